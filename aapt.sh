#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar, puts their
# classes on the class paths, makes R with aapt and tells Robolectric where the manifest and resources are.
set -euo pipefail
t=target; res=(); pkgs=com.pelletix.myadslibrary
for aar in $t/aar/*/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar); out=$t/classes
  [ "$(basename "$(dirname "$aar")")" = test ] && out=$t/test-classes
  rm -rf "$d"; mkdir -p "$d" "$out"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = $t/test-classes ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
