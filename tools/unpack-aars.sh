#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to TARGET/aar-files: classes.jar and libs/*.jar into
# TARGET/classes, res/ (filtered for aapt v1) into TARGET/libres/<aar>, and lists the res dirs
# (libres.txt) and the packages that need an R class (rpackages.txt).
set -euo pipefail
target=$1
tools=$(cd "$(dirname "$0")" && pwd)
rm -rf "$target/aars" "$target/libres"
mkdir -p "$target/aars" "$target/libres" "$target/classes"
: > "$target/libres.txt"
: > "$target/rpackages.txt"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$tools/res-filter.py" "$dir/res" "$target/libres/$name"
    echo "$target/libres/$name" >> "$target/libres.txt"
  fi
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$target/rpackages.txt"
  fi
done
sort -u -o "$target/rpackages.txt" "$target/rpackages.txt"
