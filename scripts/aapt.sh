#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and runs aapt over the app's and the AARs' resources, giving R sources for
# the app, com.calrira and each AAR's package, and the resource APK that Robolectric loads.
set -e
base="$(cd "$(dirname "$0")/.." && pwd)"
t="${1:-$base/target}"
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/aar"
res_args=(-S "$base/src/main/res")
pkgs="com.calrira"
for aar in "$t"/aars/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" -d "$t/classes" || [ $? -eq 1 ]; }
        for j in "$d"/libs/*.jar; do
            [ -f "$j" ] && { unzip -q -o "$j" -d "$t/classes" || [ $? -eq 1 ]; }
        done
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs="$pkgs:$p"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.taldedor.ri.routinginspection
PROPS
