#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes, merges assets (AARs' assets/ first, then
# src/main/assets on top, then the database built from src/main/sql), compiles resources and
# assets with Debian's aapt into R classes and target/resources.ap_, and tells Robolectric where
# they are.
set -e
T=$PWD/target
A=$T/merged-assets
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-x
rm -rf "$A"; mkdir -p "$A"
res=(-S src/main/res); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -R "$d/assets/." "$A/"
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
[ -d src/main/assets ] && cp -R src/main/assets/. "$A/"
# the database asset that SQLiteAssetHelper copies on first open
mkdir -p "$A/databases"
sqlite3 "$A/databases/duas_database.db" < src/main/sql/duas_database.sql
# assets also sit at the root of the class path, as they do in an APK
mkdir -p $T/classes/assets && cp -R "$A/." $T/classes/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$A" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dranonor.muslim.duas
P
