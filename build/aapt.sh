#!/usr/bin/env bash
# Unpacks the AAR dependencies and builds R and the binary resources with aapt (see README).
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
t="${1:-$root/target}"
mkdir -p "$t/aars" "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); d="$t/aar-x/$name"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# AARs of the tests (Robolectric's androidx.test): their classes go on the test class path only
for aar in "$t"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$t/aar-x/test-$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" "$t/test-aar-classes"; (cd "$d" && jar xf "$aar")
    if [ -f "$d/classes.jar" ]; then (cd "$t/test-aar-classes" && jar xf "$d/classes.jar"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.tallanex.shbhhr
PROPS
