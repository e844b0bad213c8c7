#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their jars into the class outputs: test-only ones into the
# test classes), then builds R.java (the app's and the libraries') and the binary resource
# package that Robolectric loads, with Debian's aapt over src/main/res and the AARs' res/.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
mkdir -p target/aar target/classes target/test-classes
for f in target/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=target/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -q -o "$f" -d "$dir"
  case "$name" in androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
done
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in target/aar/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.ralrevex.electricitylife
PROPS
