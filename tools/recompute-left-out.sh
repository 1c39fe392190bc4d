#!/usr/bin/env bash
# Recompute left-out.txt: start from an empty list, compile, add every file that an error names,
# and repeat until the build compiles. Runs in its own build tree (/work/build/recompute by default).
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-/work/build/recompute}
mkdir -p "$OUT"
LIST=$OUT/left-out.txt
grep '^#' "$BASE/left-out.txt" > "$LIST"
for i in $(seq 1 40); do
  LEFT_OUT=$LIST mvn -B -o compile -Dbuild.dir="$OUT" > "$OUT/round.log" 2>&1
  if grep -q "BUILD SUCCESS" "$OUT/round.log"; then
    echo "round $i: compiles with $(grep -vc '^#' "$LIST") left out"
    cp "$LIST" "$BASE/left-out.txt"
    exit 0
  fi
  before=$(grep -vc '^#' "$LIST")
  python3 - "$LIST" "$OUT/round.log" <<'PY'
import re, sys, os
lst, log = sys.argv[1], sys.argv[2]
src = os.path.join(os.path.dirname(os.path.abspath(os.environ.get('BASE_DIR', '.'))), '')
lines = open(lst).read().splitlines()
items = set(l for l in lines if l and not l.startswith('#'))
pat = re.compile(r'mirror/([\w/$.\-]+\.(?:kt|java))')
crash = re.compile(r"while generating code for.*|declared in ([\w.]+?)(Kt)?[.']")
text = open(log, errors='replace').read()
for line in text.splitlines():
    if line.startswith('[ERROR]'):
        for m in pat.finditer(line):
            items.add(m.group(1))
# a compiler crash names no file: take the first class of the crash report and its source
if 'Exception while generating code' in text:
    mirror = os.path.join(os.path.dirname(lst), 'mirror')
    for m in re.finditer(r"declared in ([\w.]+)", text.split('Exception while generating code', 1)[1]):
        parts = m.group(1).split('.')
        while parts and not parts[-1][:1].isupper():
            parts.pop()
        if not parts:
            continue
        cls = parts[-1][:-2] if parts[-1].endswith('Kt') else parts[-1]
        d = os.path.join(mirror, *parts[:-1])
        hit = [f for f in (os.listdir(d) if os.path.isdir(d) else []) if f in (cls + '.kt', cls + '.java')]
        if hit:
            items.add(os.path.relpath(os.path.join(d, hit[0]), mirror))
            break
with open(lst, 'w') as f:
    f.write('\n'.join(l for l in lines if l.startswith('#')) + '\n')
    f.write(''.join(i + '\n' for i in sorted(items)))
PY
  after=$(grep -vc '^#' "$LIST")
  echo "round $i: $before -> $after left out"
  if [ "$before" = "$after" ]; then grep '^\[ERROR\]' "$OUT/round.log" | head -30; exit 1; fi
done
exit 1
