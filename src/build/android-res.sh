#!/usr/bin/env bash
# Build step run by exec-maven-plugin in generate-sources (cwd = project basedir).
#  1. expand classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes (test AARs -> target/test-classes)
#  2. aapt: R.java for the app package and every library package + binary resource apk
#  3. com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=scan.qrscanner.barcodereader.qrcodereader
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

expand() { # $1 = aar dir, $2 = dest
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]   # 11 = nothing matched the exclusion
    # kotlinc finds a library's top-level functions (viewModels, viewModelScope ...) through its module file
    unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$2" >/dev/null 2>&1 || [ $? -eq 11 ]
  done
}
NEW=()
# unzip each AAR once into target/aar/<artifactId>-<version>/ (and target/aar-test/ for test-only AARs)
for kind in main test; do
  dest=$T/aar; [ $kind = test ] && dest=$T/aar-test
  mkdir -p "$dest"
  for f in "$T"/aar-files/$kind/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    if [ ! -d "$dest/$n" ]; then unzip -qq -o "$f" -d "$dest/$n"; NEW+=("$dest/$n"); fi
  done
done
# patch aapt2-only syntax in freshly unpacked res/ folders (see AarResFix.java)
[ ${#NEW[@]} -eq 0 ] || java "$(dirname "$0")/AarResFix.java" "${NEW[@]}"
S_ARGS=(); PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  expand "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
if [ -d "$T/aar-test" ]; then
  for d in "$T"/aar-test/*/; do d=${d%/}; [ -d "$T/aar/$(basename "$d")" ] || expand "$d" "$T/test-classes"; done
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
B=$(pwd)
# Robolectric 4.18.1 DefaultManifestFactory reads only these three keys
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$T"/aar | wc -l) AARs, extra packages: $(echo "$EXTRA" | tr ':' ' ' | wc -w)"
