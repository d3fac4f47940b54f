#!/usr/bin/env python3
"""Copies a library's res/ dir so that aapt v1 (Debian, API 29 framework) can read it.

usage: res-filter.py SRC_RES DEST_RES
Rewrites what aapt v1 refuses: <id> tags, <macro>s, format on redeclared android: attrs,
@id/ references before their @+id, fraction dimens, inline <aapt:attr> drawables, resource
dirs of API 30+, and android:lStar (API 31).
"""
import os
import re
import shutil
import sys

src, dest = sys.argv[1], sys.argv[2]
MAX_API = 29

macros = {}
for root, _, names in os.walk(src):
    for n in names:
        if n.endswith(".xml") and os.path.basename(root).startswith("values"):
            text = open(os.path.join(root, n), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()


def too_new(dirname):
    m = re.search(r"-v(\d+)(-|$)", dirname)
    return m is not None and int(m.group(1)) > MAX_API


def split_inline(text, base, out_dir):
    """Moves each innermost <aapt:attr> child into its own file NAME__N.xml."""
    count = 0
    pattern = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>', re.S)
    while True:
        m = pattern.search(text)
        if not m:
            return text
        attr, child = m.group(1), m.group(2).strip()
        name = f"{base}__{count}"
        count += 1
        ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
        if "aapt:" in child:
            ns += ' xmlns:aapt="http://schemas.android.com/aapt"'
        if "app:" in child:
            ns += ' xmlns:app="http://schemas.android.com/apk/res-auto"'
        child = re.sub(r"^<([\w:.]+)", lambda t: f"<{t.group(1)}{ns}", child, count=1)
        with open(os.path.join(out_dir, name + ".xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child + "\n")
        # find the enclosing start tag of the aapt:attr
        stack = []
        for t in re.finditer(r"<(/?)([\w:.]+)([^>]*?)(/?)>", text[: m.start()]):
            if t.group(2).startswith("?") or t.group(2).startswith("!"):
                continue
            if t.group(1):
                stack.pop()
            elif not t.group(4):
                stack.append(t)
        parent = stack[-1]
        insert_at = parent.end() - 1
        text = (text[:insert_at] + f' {attr}="@drawable/{name}"' + text[insert_at: m.start()]
                + text[m.end():])


for root, dirs, names in os.walk(src):
    rel = os.path.relpath(root, src)
    if rel != "." and too_new(rel.split(os.sep)[0]):
        continue
    out_dir = os.path.join(dest, rel)
    os.makedirs(out_dir, exist_ok=True)
    is_values = rel.startswith("values")
    for n in names:
        path = os.path.join(root, n)
        if not n.endswith(".xml"):
            shutil.copy(path, os.path.join(out_dir, n))
            continue
        text = open(path, encoding="utf-8").read()
        if is_values:
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        else:
            text = text.replace('"@id/', '"@+id/')
            if "<aapt:attr" in text:
                text = split_inline(text, n[:-4], out_dir)
        for k, v in macros.items():
            text = text.replace(f"@macro/{k}", v)
        text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        with open(os.path.join(out_dir, n), "w", encoding="utf-8") as f:
            f.write(text)
