#!/usr/bin/env bash
# Android build steps Maven cannot do, run from the project base dir (antrun, generate-sources)
# after maven-dependency-plugin copied the aars to target/aar-files/{main,all}/<groupId>.<artifactId>.aar:
#  1. unzip each aar; its classes.jar (+ libs/*.jar) -> target/classes (main scope)
#     or target/test-classes (test-only aars)
#  2. target/main-src: src/main/java less the first-commit files not yet built (tools/not-built.txt),
#     plus the stand-ins in stubs/java and the greenDAO classes GeneratorPokamax makes
#  3. Debian's aapt (Android 10 / API 29): R.java for the app + every library package,
#     compiled resource apk target/app.ap_, Robolectric's test_config.properties
set -euo pipefail
T=target
rm -rf "$T/aar"
mkdir -p "$T/aar/main" "$T/classes" "$T/test-classes"
for f in "$T"/aar-files/all/*.aar; do
  name=$(basename "$f" .aar)
  if [ -f "$T/aar-files/main/$name.aar" ]; then dest="$T/aar/main/$name"; out="$T/classes"
  else dest="$T/aar/test/$name"; out="$T/test-classes"; fi
  mkdir -p "$dest"
  unzip -q -o "$f" -d "$dest"
  for j in "$dest/classes.jar" "$dest"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
done
rm -rf "$T/main-src"
cp -rs "$(pwd)/src/main/java" "$T/main-src"
grep -v '^#' tools/not-built.txt | while read -r f; do [ -n "$f" ] && rm -f "$T/main-src/$f"; done
# stand-ins for outside code the app links against (stubs/java) are compiled with it
[ -d stubs/java ] && cp -rs "$(pwd)/stubs/java/." "$T/main-src/"
# greenDAO classes the old database code names and the tree lacks (DaoSession, DaoMaster, the other
# entities and DAOs): the output of the tree's own generator, database/GeneratorPokamax, run on the
# compile classpath (COMPILE_CP, set by the pom); an in-tree copy in the build wins over its generated twin
G="$T/greendao"; GD=com/wellevex/pokamax/database
rm -rf "$G"; mkdir -p "$G/classes" "$G/src"
javac -nowarn -d "$G/classes" -cp "${COMPILE_CP:?}" "src/main/java/$GD/GeneratorPokamax.java"
java -cp "$G/classes:$COMPILE_CP" com.wellevex.pokamax.database.GeneratorPokamax "$G/src" > /dev/null
for f in "$G/src/$GD"/*.java; do [ -e "$T/main-src/$GD/$(basename "$f")" ] || cp "$f" "$T/main-src/$GD/"; done

FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=29                      # what Debian's framework-res.apk knows
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)

rm -rf "$T/aar-res" "$T/app-res" "$T/generated-sources/r" "$T/generated-test-resources/aapt"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/generated-test-resources/aapt/com/android/tools"

cp -r src/main/res "$T/app-res"   # sanitized copy (aapt v1 quirks, see sanitize_res.py)
RES_ARGS=(-S "$T/app-res")
PKGS=()
for d in "$T"/aar/main/*/; do
  name=$(basename "$d")
  # library package = package attribute of the aar's manifest; only libs with resources need an R
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$name"
  # drop resource dirs qualified for API > 29 (-v30 ... -v36): they reference framework
  # resources that the API 29 framework-res.apk does not have
  for q in "$T/aar-res/$name"/*; do
    v=$(basename "$q" | grep -oE -- '-v[0-9]+$' | tr -dc 0-9 || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then rm -rf "$q"; fi
  done
  RES_ARGS+=(-S "$T/aar-res/$name")
done
# framework attrs known to the API 29 framework-res.apk (cached)
KNOWN="$T/framework-attrs.txt"
[ -s "$KNOWN" ] || aapt dump resources "$FW" | grep -oE 'android:attr/[A-Za-z0-9_]+' | cut -d/ -f2 | sort -u > "$KNOWN"
python3 "$(dirname "$0")/sanitize_res.py" "$KNOWN" "$T/app-res" "$T"/aar-res/*

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/app.ap_"

B=$(pwd)
cat > "$T/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/app.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: R for $APP_PKG + ${#PKGS[@]} library packages, $((${#RES_ARGS[@]}/2)) res dirs -> $T/app.ap_"
