#!/usr/bin/env bash
# Compiles the app's manifest and res/ with the filtered library res/ overlaid (aapt v1, Debian),
# writes R.java for the app's packages and every library package, and packages resources.ap_.
# usage: aapt-app.sh REPO_DIR LIBS_TARGET APP_TARGET
set -euo pipefail
repo=$1 libs=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/android"
mkdir -p "$out/android/r"
args=(-S "$repo/src/main/res")
while read -r dir; do args+=(-S "$dir"); done < "$libs/libres.txt"
packages=com.dorritro.common:com.dorritro.core:com.dorritro.player:com.dorritro.android.player
while read -r pkg; do packages+=":$pkg"; done < "$libs/rpackages.txt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$repo/src/main/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  -J "$out/android/r" --extra-packages "$packages" \
  --output-text-symbols "$out/android" -F "$out/android/resources.ap_"
python3 "$repo/tools/r-fixup.py" "$out/android/r"
