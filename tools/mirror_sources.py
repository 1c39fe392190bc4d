#!/usr/bin/env python3
"""Mirror the sources that the build compiles into one tree (kotlin-maven-plugin has no excludes).

What is compiled: src/main/java less the files named in left-out.txt, plus stubs/ (the stand-ins)
less stubs/robolectric, the stand-ins that plug into Robolectric, which are compiled with the tests.
Files are copied only when they changed (mtime kept), and files no longer wanted are removed, so
Kotlin's and javac's up-to-date checks keep working.

left-out.txt: one path relative to src/main/java per line; '#' starts a comment.
LEFT_OUT=<file> (environment) reads another list instead.

The tests (src/test/java and src/test/kotlin, with stubs/robolectric) are mirrored the same way into
TEST_MIRROR_DIR; left-out-tests.txt (LEFT_OUT_TESTS=<file>) names the test files that don't compile yet,
relative to src/test/java or src/test/kotlin; TEST_INCLUDE="prefix ..." (environment) takes exactly the
test files under those paths (and stubs/robolectric) instead.

Usage: mirror_sources.py BASEDIR MIRROR_DIR TEST_MIRROR_DIR
"""
import os, shutil, sys

base, mirror, test_mirror = sys.argv[1], sys.argv[2], sys.argv[3]
listing = os.environ.get('LEFT_OUT') or os.path.join(base, 'left-out.txt')
left_out = set()
if os.path.exists(listing):
    for line in open(listing, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            left_out.add(line)

wanted = {}
for root, rel_skip in ((os.path.join(base, 'src', 'main', 'java'), True), (os.path.join(base, 'stubs'), False)):
    if not os.path.isdir(root):
        continue
    for d, dirs, files in os.walk(root):
        if not rel_skip and d == root and 'robolectric' in dirs:
            dirs.remove('robolectric')
        for f in files:
            if not (f.endswith('.java') or f.endswith('.kt')):
                continue
            src = os.path.join(d, f)
            rel = os.path.relpath(src, root)
            if rel_skip and rel in left_out:
                continue
            if rel in wanted:
                sys.exit(f'mirror_sources: {rel} is both in src/main/java and in stubs/')
            wanted[rel] = src



def sync(wanted, mirror):
    """Make MIRROR hold exactly WANTED (rel -> source path); returns (copied, removed)."""
    os.makedirs(mirror, exist_ok=True)
    removed = 0
    for d, _, files in os.walk(mirror):
        for f in files:
            p = os.path.join(d, f)
            if os.path.relpath(p, mirror) not in wanted:
                os.remove(p)
                removed += 1
    copied = 0
    for rel, src in wanted.items():
        dst = os.path.join(mirror, rel)
        st = os.stat(src)
        if os.path.exists(dst):
            dt = os.stat(dst)
            if dt.st_mtime == st.st_mtime and dt.st_size == st.st_size:
                continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
        copied += 1
    return copied, removed


copied, removed = sync(wanted, mirror)
if copied or removed:
    # tells android-prepare.sh to drop the app's old class files, so that none outlives its source
    open(os.path.join(os.path.dirname(mirror), 'mirror.changed'), 'w').close()
tests = {}
include = os.environ.get('TEST_INCLUDE', '').split()
test_listing = os.environ.get('LEFT_OUT_TESTS') or os.path.join(base, 'left-out-tests.txt')
tests_out = set()
if not include and os.path.exists(test_listing):
    for line in open(test_listing, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            tests_out.add(line)
for root in (os.path.join(base, 'src', 'test', 'java'), os.path.join(base, 'src', 'test', 'kotlin'),
             os.path.join(base, 'stubs', 'robolectric')):
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(d, f), root)
                if rel in tests_out:
                    continue
                if not include or root.endswith('robolectric') or any(rel.startswith(i) for i in include):
                    if rel in tests:
                        sys.exit(f'mirror_sources: {rel} is both in the tests and in stubs/robolectric')
                    tests[rel] = os.path.join(d, f)
if any(sync(tests, test_mirror)):
    open(os.path.join(os.path.dirname(test_mirror), 'test-mirror.changed'), 'w').close()
print(f'mirror_sources: {len(wanted)} files to compile ({copied} copied), {len(left_out)} left out, {len(tests)} test files')
