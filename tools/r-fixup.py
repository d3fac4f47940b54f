#!/usr/bin/env python3
"""Post-processes aapt v1's R.java files under DIR: strips javadoc and puts back the styleable
field ColorStateListItem_android_lStar (android:lStar, API 31, removed from the library res for
aapt v1 but read by androidx.core at run time), with the attr id Robolectric's SDK 35 framework has."""
import os
import re
import sys

LSTAR = 0x01010647


def fix(text):
    text = re.sub(r"/\*\*.*?\*/\s*", "", text, flags=re.S)
    text = re.sub(r"^\s*//.*\n", "", text, flags=re.M)
    m = re.search(r"public static (final )?int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};", text)
    if not m or "ColorStateListItem_android_lStar" in text:
        return text
    ids = [int(x.strip(), 0) for x in m.group(2).split(",") if x.strip()]
    pos = sorted(ids + [LSTAR]).index(LSTAR)
    old = {}
    for f in re.finditer(r"public static (final )?int ColorStateListItem_(\w+)\s*=\s*(\d+);", text):
        old[f.group(2)] = int(f.group(3))
    new_ids = ids[:pos] + [LSTAR] + ids[pos:]
    arr = ", ".join(f"0x{i:08x}" for i in new_ids)
    text = text[: m.start()] + f"public static {m.group(1) or ''}int[] ColorStateListItem = {{ {arr} }};" + text[m.end():]
    for name, idx in old.items():
        if idx >= pos:
            text = re.sub(rf"(int ColorStateListItem_{name}\s*=\s*)\d+;", rf"\g<1>{idx + 1};", text)
    text = text.replace(
        "int[] ColorStateListItem =",
        f"int ColorStateListItem_android_lStar = {pos};\n    public static int[] ColorStateListItem =", 1)
    return text


for root, _, names in os.walk(sys.argv[1]):
    for n in names:
        if n == "R.java":
            p = os.path.join(root, n)
            with open(p, encoding="utf-8") as f:
                t = f.read()
            with open(p, "w", encoding="utf-8") as f:
                f.write(fix(t))
