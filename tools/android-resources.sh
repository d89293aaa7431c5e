#!/bin/bash
# Unpacks the AndroidX AARs, runs Debian's aapt over the app's and the AARs' resources (R classes and the
# resource APK that Robolectric reads) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; out=$2
aar=$out/aar; x=$out/aar-x
mkdir -p "$x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/aapt" "$out/android" "$out/tmp"
unpack() { # $1 folder of .aar files, $2 where their classes go
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$x/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$f" -d "$d"
      # aapt1 rejects the shorthand <id name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="/<item type="id" name="/g' {} + 2>/dev/null || true
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$aar/main" "$out/classes"
unpack "$aar/test" "$out/test-classes"
res=(-S "$base/src/main/res"); pkgs=app.picker
for f in "$aar/main"/*.aar; do
  d=$x/$(basename "$f" .aar)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$out/generated-sources/aapt" --custom-package co.april2019.icom --extra-packages "$pkgs" \
  -F "$out/android/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=co.april2019.icom
PROPS
