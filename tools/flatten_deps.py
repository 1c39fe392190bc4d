#!/usr/bin/env python3
"""Flatten the transitive Android dependency graph into an explicit Maven list.

Why: many Google/AndroidX POMs name AAR-only dependencies without <type>aar</type>
(Maven then looks for a .jar that does not exist) and some use hard version ranges
like [1.7.1] that make Maven's collector fail ("Could not resolve version conflict").
So we resolve the graph ourselves, Gradle-style (highest version wins, optional
family alignment), and emit every artifact as a direct dependency with the right
<type> and a *:* exclusion, so Maven resolves nothing transitively.

Usage: flatten_deps.py direct-deps.txt > deps-fragment.xml
POMs are downloaded with Maven itself (dependency:get -Dtransitive=false).
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from functools import cmp_to_key

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
# Families that Gradle module metadata keeps at one version (dependency constraints).
ALIGN = ['androidx.lifecycle', 'androidx.compose.runtime', 'androidx.compose.ui',
         'androidx.compose.foundation', 'androidx.compose.animation', 'androidx.compose.material',
         'androidx.compose.material3', 'androidx.activity',
         'androidx.navigation', 'androidx.fragment', 'androidx.savedstate', 'androidx.work',
         'androidx.core:core', 'androidx.core:core-ktx', 'androidx.arch.core', 'androidx.emoji2',
         'androidx.appcompat', 'androidx.databinding', 'androidx.room', 'org.jetbrains.kotlinx:kotlinx-coroutines',
         'org.jetbrains.kotlin:kotlin-stdlib']
SKIP_SCOPES = {'test', 'provided', 'system', 'import'}


def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                        '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:  # qualifiers (alpha, beta, rc) sort below release
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1).lower() if m else p, 0) if m else 0
            out.append((0, q, p))
    return out


def vcmp(a, b):
    ka, kb = vkey(a), vkey(b)
    n = max(len(ka), len(kb))
    ka += [(1, 0, '')] * (n - len(ka)); kb += [(1, 0, '')] * (n - len(kb))
    return (ka > kb) - (ka < kb)


def txt(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default


_cache = {}


def model(g, a, v):
    """Effective-ish model: packaging, properties, depMgmt, dependencies (with parent merge)."""
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = fetch(g, a, v)
    if not p:
        raise SystemExit(f'cannot get POM {g}:{a}:{v}')
    root = ET.parse(p).getroot()
    props, dm = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pm = model(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
        props.update(pm['props']); dm.update(pm['dm'])
    gid = txt(root, 'groupId') or (txt(par, 'groupId') if par is not None else g)
    ver = txt(root, 'version') or (txt(par, 'version') if par is not None else v)
    props.update({'project.version': ver, 'pom.version': ver, 'project.groupId': gid,
                  'version': ver, 'groupId': gid})
    if par is not None:
        props['project.parent.version'] = txt(par, 'version')
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()

    def sub(s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    def deps_of(container):
        out = []
        if container is None:
            return out
        for d in container.findall(NS + 'dependency'):
            out.append(dict(g=sub(txt(d, 'groupId')), a=sub(txt(d, 'artifactId')),
                            v=sub(txt(d, 'version')), type=sub(txt(d, 'type', 'jar')),
                            classifier=sub(txt(d, 'classifier')), scope=sub(txt(d, 'scope', 'compile')),
                            optional=sub(txt(d, 'optional', 'false')) == 'true'))
        return out

    dme = root.find(NS + 'dependencyManagement')
    for d in deps_of(dme.find(NS + 'dependencies') if dme is not None else None):
        if d['scope'] == 'import' and d['type'] == 'pom':
            bom = model(d['g'], d['a'], d['v'])
            for k, val in bom['dm'].items():
                dm.setdefault(k, val)
        else:
            dm[(d['g'], d['a'])] = d
    deps = []
    for d in deps_of(root.find(NS + 'dependencies')):
        if not d['v'] and (d['g'], d['a']) in dm:
            d['v'] = dm[(d['g'], d['a'])]['v']
        if d['scope'] == 'compile' and (d['g'], d['a']) in dm and dm[(d['g'], d['a'])].get('scope') not in (None, 'compile'):
            d['scope'] = dm[(d['g'], d['a'])]['scope']
        deps.append(d)
    m = dict(packaging=sub(txt(root, 'packaging', 'jar')), props=props, dm=dm, deps=deps)
    _cache[key] = m
    return m


EXCLUDE = []


def excluded(g, a):
    for e in EXCLUDE:
        if e.endswith('*') and g.startswith(e[:-1]) or e == f'{g}:{a}':
            return True
    return False


def clean_version(v):
    m = re.fullmatch(r'\[([^,\]]+)\]', v)  # hard range [x]
    if m:
        return m.group(1)
    m = re.fullmatch(r'[\[(]([^,]*),([^\])]*)[\])]', v)  # range: take lower bound
    if m:
        return m.group(1) or m.group(2)
    return v


def family(g, a):
    for f in ALIGN:
        if ':' in f:
            fg, fa = f.split(':')
            if g == fg and a.startswith(fa) and (a == fa or a.startswith(fa + '-')):
                return f
        elif g == f:
            return f
    return None


def main():
    direct = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line.startswith('!'):  # !group:artifact or !group.prefix.*: never taken (not served)
            EXCLUDE.append(line[1:])
        elif line:
            g, a, v = line.split(':')
            direct.append((g, a, v))
    pinned = {(g, a): v for g, a, v in direct}
    chosen = dict(pinned)
    changed = True
    while changed:
        changed = False
        # Walk the graph from the direct deps using currently chosen versions.
        seen, stack = set(), list(pinned)
        want = {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            m = model(ga[0], ga[1], chosen[ga])
            for d in m['deps']:
                if d['scope'] in SKIP_SCOPES or d['optional'] or not d['v']:
                    continue
                dga = (d['g'], d['a'])
                if excluded(*dga):
                    continue
                dv = clean_version(d['v'])
                want.setdefault(dga, set()).add(dv)
                if dga not in chosen or (dga not in pinned and vcmp(dv, chosen[dga]) > 0):
                    chosen[dga] = dv
                    changed = True
                stack.append(dga)
        # Family alignment: lift members to the family's highest version if that version exists.
        fam_max = {}
        for (g, a), v in chosen.items():
            f = family(g, a)
            if f and (f not in fam_max or vcmp(v, fam_max[f]) > 0):
                fam_max[f] = v
        for (g, a), v in list(chosen.items()):
            f = family(g, a)
            if f and (g, a) not in pinned and vcmp(fam_max[f], v) > 0 and fetch(g, a, fam_max[f]):
                chosen[(g, a)] = fam_max[f]
                changed = True
        chosen = {ga: v for ga, v in chosen.items() if ga in seen}
    rows = []
    for (g, a), v in sorted(chosen.items()):
        m = model(g, a, v)
        pk = m['packaging']
        if pk == 'pom':
            # KMP root module or BOM-like: check for a jar beside it; else nothing to put on a class path
            t = None
        elif pk == 'aar':
            t = 'aar'
        else:
            t = 'jar'
        rows.append((g, a, v, t, pk))
    print('<!-- generated by tools/flatten_deps.py from tools/direct-deps.txt: do not edit by hand -->')
    for g, a, v, t, pk in rows:
        if t is None:
            print(f'<!-- {g}:{a}:{v} (packaging {pk}: metadata-only root, skipped) -->')
            continue
        ty = '' if t == 'jar' else f'<type>{t}</type>'
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')


if __name__ == '__main__':
    main()
