#!/usr/bin/env python3
"""A small manifest merger (what AGP does when it builds an app): the app's manifest plus the
<application> entries and permissions of every library manifest, so that the libraries' providers,
services and component registrars (Firebase, androidx.startup, MSAL, ...) are declared as they would
be in a real build. ${applicationId} is filled in; tools:node="remove" in the app manifest removes an
entry (or a meta-data inside one); elements that Debian's aapt2 can't read (<queries>) are dropped.

Usage: merge_manifest.py APP_MANIFEST OUT_MANIFEST AAR_DIR...
"""
import os, sys, xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])
ENTRIES = ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data', 'uses-library')

app_path, out_path, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path)
root = tree.getroot()
pkg = root.get('package')
app = root.find('application')


def key(e):
    return (e.tag, e.get(A + 'name'))


removed = set()          # (parent key or None, entry key) marked tools:node="remove"
for e in list(app):
    if e.get(T + 'node') == 'remove':
        removed.add((None, key(e))); app.remove(e)
    for c in list(e):
        if c.get(T + 'node') == 'remove':
            removed.add((key(e), key(c))); e.remove(c)
present = {key(e): e for e in app}
perms = {e.get(A + 'name') for e in root.findall('uses-permission')}


def fill(e):
    for el in e.iter():
        for k, v in el.attrib.items():
            if '${applicationId}' in v:
                el.set(k, v.replace('${applicationId}', pkg))
    return e


for d in sorted(aar_dirs):
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(man):
        continue
    lib = ET.parse(man).getroot()
    for p in lib.findall('uses-permission'):
        if p.get(A + 'name') not in perms:
            perms.add(p.get(A + 'name')); root.insert(list(root).index(app), fill(p))
    la = lib.find('application')
    if la is None:
        continue
    for e in la:
        if e.tag not in ENTRIES or (None, key(e)) in removed:
            continue
        fill(e)
        mine = present.get(key(e))
        if mine is None:
            for c in list(e):
                if (key(e), key(c)) in removed:
                    e.remove(c)
            app.append(e); present[key(e)] = e
        else:  # same entry twice (e.g. androidx.startup's provider): merge the children
            have = {key(c) for c in mine}
            for c in e:
                if key(c) not in have and (key(e), key(c)) not in removed:
                    mine.append(c)

for q in root.findall('queries'):
    root.remove(q)
for el in root.iter():
    for k in [k for k in el.attrib if k.startswith(T)]:
        del el.attrib[k]
os.makedirs(os.path.dirname(out_path), exist_ok=True)
tree.write(out_path, encoding='utf-8', xml_declaration=True)
