#!/usr/bin/env bash
# Makes R.java (app + each library package) and the resources .ap_ that Robolectric loads, with Debian's aapt.
# usage: aapt.sh <src/main> <exploded aars dir> <build dir>
set -e
main=$1; aars=$2; out=$3
args=(-S "$main/res"); pkgs=()
for lib in "$aars"/*/; do
  [ -f "$lib/AndroidManifest.xml" ] || continue
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] || continue
  args+=(-S "$lib/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
rm -f "$out/generated-sources/r/com/evmerex/smartcontrol/Manifest.java"   # the app keeps its own Manifest.java
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.evmerex.smartcontrol
PROPS
