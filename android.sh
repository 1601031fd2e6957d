#!/usr/bin/env bash
# Run by Maven at generate-sources: puts each AAR's classes on the class path (test-only AARs
# on the test class path), makes R and the resource table with aapt, and writes Robolectric's
# test config. Needs Debian's aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar-test/*.aar; do
  name=$(basename "$aar" .aar) dir="$t/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  dest="$t/classes"; [ -e "$t/aar/$name.aar" ] || dest="$t/test-classes"
  if [ -f "$dir/classes.jar" ]; then  # exit 11: the jar holds nothing but META-INF
    unzip -qq -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  fi
  if [ -e "$t/aar/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.solravan.gamerepurchase
PROPS
