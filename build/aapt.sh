#!/usr/bin/env bash
# Makes R.java and the resource APK with Debian's aapt from src/main/res and the unpacked AARs,
# puts the AARs' classes on the class path (target/classes) and tells Robolectric where all is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/assets $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for file in $t/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && (cd $t/classes && unzip -qo "../../$aar/classes.jar")
    [ -d "$aar/assets" ] && cp -r "$aar/assets/." $t/assets/
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# Test-only AARs (androidx.test for Robolectric): their classes go on the test class path.
for file in $t/test-aar/*.aar; do
    [ -f "$t/aar/$(basename "$file")" ] || unzip -p "$file" classes.jar > $t/test.jar
    [ -s $t/test.jar ] && (cd $t/test-classes && unzip -qo ../test.jar) && rm $t/test.jar
done
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -A $t/assets -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.sydaria.shanda
PROPS
