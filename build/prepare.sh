#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs and the PullToRefresh apklib,
# then makes every R class with one aapt run so that their ids agree with the resource table.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-sources/pulltorefresh"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-sources/pulltorefresh"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

res_args=() packages=()
unpack() { # $1 = archive, $2 = class folder
  local name dir
  name=$(basename "$1"); name=${name%.*}
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/src" ]; }; then
    packages+=("$(pkg_of "$dir/AndroidManifest.xml")")
  fi
  return 0
}

for a in "$T"/aars/main/*.aar "$T"/aars/main/*.apklib; do unpack "$a" "$T/classes"; done
# test-scope AARs (androidx.test): classes only, and only those the app does not ship
for a in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] && continue
  mkdir -p "$T/aar/test"; unzip -q -o "$a" classes.jar -d "$T/aar/test"
  unzip -q -o "$T/aar/test/classes.jar" -d "$T/test-classes"
done

# PullToRefresh is served as sources only: compile them with the app.
cp -r "$T"/aar/com.github.chrisbanes.pulltorefresh.library-2.1.1/src/* "$T/generated-sources/pulltorefresh/"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# The project keeps its own com.cyberia.game.Manifest (the custom permission); aapt's copy would be a duplicate.
rm -f "$T/generated-sources/r/com/cyberia/game/Manifest.java"
