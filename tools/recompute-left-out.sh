#!/usr/bin/env bash
# Recompute left-out.txt: start from the files kept out on purpose (the first part of the list),
# compile, add every file that an error names, and repeat until the build compiles; then the same for
# the tests (left-out-tests.txt). Runs in its own build tree (/work/build/recompute by default).
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-/work/build/recompute}
mkdir -p "$OUT"
LIST=$OUT/left-out.txt
# the header and the part kept out on purpose: everything up to the "Not compiling yet" line
sed -n '1,/^# == Not compiling yet ==/p' "$BASE/left-out.txt" > "$LIST"
for i in $(seq 1 80); do
  LEFT_OUT=$LIST mvn -B -o compile -Dbuild.dir="$OUT" > "$OUT/round.log" 2>&1
  if grep -q "BUILD SUCCESS" "$OUT/round.log"; then
    echo "round $i: compiles with $(sed -n '/^# == Not compiling yet ==/,$p' "$LIST" | grep -vc '^#') not compiling"
    cp "$LIST" "$BASE/left-out.txt"
    break
  fi
  before=$(grep -vc '^#' "$LIST")
  python3 - "$LIST" "$OUT/round.log" <<'PY'
import re, sys, os
lst, log = sys.argv[1], sys.argv[2]
lines = open(lst).read().splitlines()
cut = lines.index('# == Not compiling yet ==') + 1
head, items = lines[:cut], set(lines[cut:])
pat = re.compile(r'mirror/([\w/$.\-]+\.(?:kt|java))')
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
kept = {l.split('#')[0].strip() for l in head if not l.startswith('#')}
with open(lst, 'w') as f:
    f.write('\n'.join(head) + '\n')
    f.write(''.join(i + '\n' for i in sorted(items - kept) if i))
PY
  after=$(grep -vc '^#' "$LIST")
  echo "round $i: $before -> $after left out"
  if [ "$before" = "$after" ]; then grep '^\[ERROR\]' "$OUT/round.log" | head -30; exit 1; fi
done
grep -q "BUILD SUCCESS" "$OUT/round.log" || exit 1
# the tests the same way: left-out-tests.txt names the test files that don't compile yet
TLIST=$OUT/left-out-tests.txt
echo "# Test files that don't compile yet (relative to src/test/java or src/test/kotlin)." > "$TLIST"
for i in $(seq 1 20); do
  LEFT_OUT=$LIST LEFT_OUT_TESTS=$TLIST mvn -B -o test-compile -Dbuild.dir="$OUT" > "$OUT/round.log" 2>&1
  if grep -q "BUILD SUCCESS" "$OUT/round.log"; then
    echo "tests compile with $(grep -vc '^#' "$TLIST") left out"
    cp "$TLIST" "$BASE/left-out-tests.txt"
    exit 0
  fi
  before=$(grep -vc '^#' "$TLIST")
  grep '^\[ERROR\]' "$OUT/round.log" | grep -oE 'test-mirror/[^:]+\.(kt|java)' | sed 's#test-mirror/##' | sort -u >> "$TLIST"
  sort -u -o "$TLIST.tmp" "$TLIST" && { grep '^#' "$TLIST.tmp"; grep -v '^#' "$TLIST.tmp"; } > "$TLIST" && rm "$TLIST.tmp"
  after=$(grep -vc '^#' "$TLIST")
  echo "test round $i: $before -> $after left out"
  if [ "$before" = "$after" ]; then grep '^\[ERROR\]' "$OUT/round.log" | head -30; exit 1; fi
done
exit 1
