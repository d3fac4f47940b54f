#!/usr/bin/env python3
"""Copies SRC to DEST, leaving out the files that EXCLUDE lists (one glob per line, relative to SRC;
'#' starts a comment; a pattern without '/' matches the file name anywhere)."""
import fnmatch
import os
import shutil
import sys

src, dest, exclude = sys.argv[1:4]
patterns = []
for line in open(exclude, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        patterns.append(line)
shutil.rmtree(dest, ignore_errors=True)
kept = left = 0
for root, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), src).replace(os.sep, "/")
        if any(fnmatch.fnmatchcase(rel if "/" in p else n, p) for p in patterns):
            left += 1
            continue
        os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, n), os.path.join(dest, rel))
        kept += 1
print(f"filter-sources: {kept} files copied, {left} left out")
