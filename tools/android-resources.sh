#!/usr/bin/env bash
# Unpacks the support library's AARs (listed by dependency:list in target/aars.txt) onto the class
# path and makes R and the resource apk with Debian's aapt (installed here when missing).
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
out=target
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res=() pkgs=()
while IFS=: read -r group artifact type version scope file; do
  file=${file%% -- *}
  dir="$out/aar/$group.$artifact"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
  dest="$out/classes"; [ "$scope" = test ] && dest="$out/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(grep -E '^ +[^ ]+:[^ ]+:aar:' "$out/aars.txt" | sed 's/^ *//')
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I "$framework" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
