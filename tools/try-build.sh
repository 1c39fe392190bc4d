#!/usr/bin/env bash
# Compile the build as it stands plus the left-out files under the given prefixes, in a build tree of
# its own, so that several people can try their parts side by side without touching target/.
#
#   tools/try-build.sh NAME [PREFIX...]      e.g. tools/try-build.sh bt com/dornevik/speedhive/nfc/
#
# PREFIX: a path relative to src/main/java (a file, or a folder ending in '/'). left-out.txt itself
# is not changed. KEEP_OUT="path ..." keeps those files out all the same. GOAL=test-compile|test
# (default compile); TESTS=Pattern runs only those tests (with GOAL=test).
# Output: the error lines, then the files that have errors, in /work/build/NAME/errors.txt too.
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
NAME=$1; shift
OUT=/work/build/$NAME
mkdir -p "$OUT"
python3 - "$BASE/left-out.txt" "$OUT/left-out.txt" "$@" <<'PY'
import sys, os
src, dst, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:]
keep = os.environ.get('KEEP_OUT', '').split()
with open(dst, 'w') as out:
    for line in open(src):
        p = line.split('#', 1)[0].strip()
        if p and any(p == x or (x.endswith('/') and p.startswith(x)) for x in prefixes):
            continue
        out.write(line)
    for k in keep:
        out.write(k + '\n')
PY
GOAL=${GOAL:-compile}
ARGS=(-B ${OFFLINE:+-o} "$GOAL" -Dbuild.dir="$OUT")
[ -n "${TESTS:-}" ] && ARGS+=(-Dtest="$TESTS" -Dsurefire.failIfNoSpecifiedTests=false)
LEFT_OUT="$OUT/left-out.txt" mvn "${ARGS[@]}" > "$OUT/build.log" 2>&1
rc=$?
grep -E '^\[ERROR\] (file:|/)' "$OUT/build.log" | sed -E "s#file://##; s#$OUT/mirror/##; s#$BASE/stubs/#stubs/#" | sort -u > "$OUT/errors.txt"
cat "$OUT/errors.txt" | head -${MAX_LINES:-300}
echo "---- files with errors:"
sed -E 's#^\[ERROR\] ([^:]+):.*#\1#' "$OUT/errors.txt" | sort | uniq -c | sort -rn | head -100
if [ "$GOAL" = test ]; then grep -E 'Tests run:|FAIL' "$OUT/build.log" | tail -20; fi
grep -E 'BUILD (SUCCESS|FAILURE)' "$OUT/build.log"
[ $rc -ne 0 ] && ! grep -q '^\[ERROR\] file' "$OUT/build.log" && grep -E '^\[ERROR\]' "$OUT/build.log" | head -20
exit $rc
