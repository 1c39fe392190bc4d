#!/usr/bin/env python3
"""Edit left-out.txt (the first-commit files that the build does not compile yet).

  leftout.py remove PATH...      PATHs join the build
  leftout.py add PATH...         PATHs leave the build again
  leftout.py from-log LOG...     add every src/main/java file that a compile log names in an error
  leftout.py list [PREFIX]       print the left-out files (under PREFIX)

PATH: relative to src/main/java, or a directory prefix ending in '/' (every listed file under it).
The file is rewritten under a lock, so parallel edits don't clash.
"""
import fcntl, os, re, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, 'left-out.txt')
SRC = os.path.join(BASE, 'src', 'main', 'java')


def norm(p):
    p = p.strip()
    for pre in (SRC + '/', 'src/main/java/'):
        if p.startswith(pre):
            p = p[len(pre):]
    return p


def main():
    cmd, args = sys.argv[1], [norm(a) for a in sys.argv[2:]]
    with open(LIST + '.lock', 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        header, items = [], []
        if os.path.exists(LIST):
            for line in open(LIST, encoding='utf-8'):
                line = line.rstrip('\n')
                (items if line and not line.startswith('#') else header).append(line)
        items = set(items)
        if cmd == 'list':
            for i in sorted(items):
                if not args or i.startswith(args[0]):
                    print(i)
            return
        if cmd == 'remove':
            for a in args:
                hit = {i for i in items if i == a or (a.endswith('/') and i.startswith(a))}
                if not hit:
                    print(f'not listed: {a}', file=sys.stderr)
                items -= hit
        elif cmd == 'add':
            for a in args:
                if a.endswith('/'):
                    d = os.path.join(SRC, a)
                    for r, _, fs in os.walk(d):
                        items.update(os.path.relpath(os.path.join(r, f), SRC) for f in fs
                                     if f.endswith(('.kt', '.java')))
                elif os.path.exists(os.path.join(SRC, a)):
                    items.add(a)
                else:
                    print(f'no such file: {a}', file=sys.stderr)
        elif cmd == 'from-log':
            pat = re.compile(r'(?:mirror|src/main/java)/([\w/$.\-]+\.(?:kt|java))')
            found = set()
            for log in sys.argv[2:]:
                for line in open(log, encoding='utf-8', errors='replace'):
                    if 'ERROR' in line or ': error:' in line or line.startswith('e: '):
                        for m in pat.finditer(line):
                            if os.path.exists(os.path.join(SRC, m.group(1))):
                                found.add(m.group(1))
            print(f'{len(found - items)} files added', file=sys.stderr)
            items |= found
        else:
            sys.exit(__doc__)
        tmp = LIST + '.tmp'
        with open(tmp, 'w', encoding='utf-8') as f:
            f.write('\n'.join(header).rstrip('\n') + '\n' if header else '')
            for i in sorted(items):
                f.write(i + '\n')
        os.replace(tmp, LIST)


if __name__ == '__main__':
    main()
