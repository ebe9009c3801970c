#!/usr/bin/env python3
"""Keeps one definition of each <attr> across res dirs, as the Android build's resource merger does.

usage: merge-attrs.py <res dir> ...   (in link order; only dirs under a target/ folder are rewritten)
aapt refuses an attr that two libraries both define (the support library and AndroidX do); the
first definition in link order stays and later ones become plain references. The first definition
takes the enum and flag values that only a later one has (material's iconGravity="textEnd").
"""
import glob, os, sys
import xml.etree.ElementTree as ET

seen = set()
values = {}  # attr name -> [(tag, value name, value)] of every definition, in link order
for res in sys.argv[1:]:
    for path in sorted(glob.glob(os.path.join(res, 'values*', '*.xml'))):
        with open(path, encoding='utf-8') as f:
            if '<attr' not in f.read():
                continue
        for attr in ET.parse(path).getroot().iter('attr'):
            for child in attr:
                values.setdefault(attr.get('name', ''), []).append((child.tag, child.get('name'), child.get('value')))
for res in sys.argv[1:]:
    writable = '/target/' in os.path.abspath(res)
    for path in sorted(glob.glob(os.path.join(res, 'values*', '*.xml'))):
        with open(path, encoding='utf-8') as f:
            if '<attr' not in f.read():
                continue
        tree = ET.parse(path)
        changed = False
        root = tree.getroot()
        for parent in [root] + root.findall('declare-styleable'):
            for attr in list(parent.findall('attr')):
                name = attr.get('name', '')
                if name.startswith('android:') and writable and 'format' in attr.attrib:
                    del attr.attrib['format']  # a framework attr is only referenced; aapt refuses its redefinition
                    changed = True
                if name.startswith('android:') or (parent is not root and not attr.get('format') and len(attr) == 0):
                    continue
                if name not in seen:
                    seen.add(name)
                    have = {child.get('name') for child in attr}
                    for tag, vname, value in values.get(name, []):
                        if len(attr) and writable and vname not in have and tag == attr[0].tag:
                            ET.SubElement(attr, tag, {'name': vname, 'value': value})
                            have.add(vname)
                            changed = True
                elif writable:
                    changed = True
                    if parent is root:
                        parent.remove(attr)
                    else:
                        for child in list(attr):
                            attr.remove(child)
                        attr.attrib = {'name': name}
        if changed:
            tree.write(path, encoding='utf-8', xml_declaration=True)
