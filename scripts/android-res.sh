#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and the tests see them,
# and runs Debian's aapt over the app's and the AARs' resources (R classes + resource APK).
# Usage: android-res.sh <build dir> <aar dir> <framework-res.apk>
set -euo pipefail
out=$1; aars=$2; framework=$3
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(); pkgs=()
for a in "$aars"/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
