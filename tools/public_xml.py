#!/usr/bin/env python3
"""Pins the resources that res/ defines to their numbers in the committed R.java.

usage: public_xml.py R.java RES_DIR
Writes RES_DIR/values/public.xml (one <public> for each R.java entry whose resource RES_DIR defines)
and RES_DIR/values/ids.xml (every R.java id, since aapt takes <public type="id"> only for ids declared
in values). Run by tools/aapt.sh on its copy of src/main/res, so R.java stays the one list of numbers.
"""
import os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
defined = set()
for d in os.listdir(res):
    kind = d.split("-")[0]
    for f in os.listdir(os.path.join(res, d)):
        if kind != "values":
            defined.add((kind, f.split(".")[0]))
            continue
        text = open(os.path.join(res, d, f), encoding="utf-8").read()
        for tag, name in re.findall(r'<(string|color|dimen|style|array|integer|bool|attr|declare-styleable)\s[^>]*?name="([^"]+)"', text):
            defined.add((tag, name.replace(".", "_")))
        for kind_, name in re.findall(r'<item\s[^>]*?type="([^"]+)"[^>]*?name="([^"]+)"', text):
            defined.add((kind_, name))
        for name, kind_ in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="([^"]+)"', text):
            defined.add((kind_, name))
styles = {n: n for k, n in defined if k == "style"}
for d in os.listdir(res):
    if d.startswith("values"):
        for f in os.listdir(os.path.join(res, d)):
            for name in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(os.path.join(res, d, f), encoding="utf-8").read()):
                styles[name.replace(".", "_")] = name

pub, ids, kind = [], [], None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static final int (\w+) = (\d+);", line)
    if not m or kind == "styleable":
        continue
    name, value = m.group(1), int(m.group(2))
    if kind == "id":
        ids.append(name)
    elif (kind, name) not in defined:
        continue
    if kind == "style":
        name = styles[name]
    pub.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}" />')

os.makedirs(os.path.join(res, "values"), exist_ok=True)
with open(os.path.join(res, "values", "public.xml"), "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(pub) + "\n</resources>\n")
with open(os.path.join(res, "values", "ids.xml"), "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
              + "".join(f'    <item type="id" name="{n}" />\n' for n in ids) + "</resources>\n")
