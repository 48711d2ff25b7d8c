#!/usr/bin/env bash
# Runs at generate-sources: puts the classes of the Android libraries (AARs) on the classpath, and
# makes R and the resource apk with Debian's aapt for the app and each library that has resources.
set -euo pipefail
base="$1"
t="$base/target"
rm -rf "$t/aar" "$t/generated-sources/r" "$t/android"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/android/assets" "$t/classes" "$t/test-classes/com/android/tools"

res=(); packages=()
for scope in main test; do
  for aar in "$t/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$t/aar/$name"
    [ -d "$dir" ] && continue          # a main AAR is also on the test list
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/android/assets/"
    if [ -d "$dir/res" ] && [ "$scope" = main ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
      res+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
own=(); [ -d "$base/src/main/res" ] && own=(-S "$base/src/main/res")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${own[@]}" "${res[@]}" -A "$t/android/assets" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/android/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/android/assets
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.trex.bookmarkspss
PROPS
