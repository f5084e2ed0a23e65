#!/usr/bin/env bash
# Joins the AARs that Maven copied to target/aars: their classes go into target/classes (javac and
# surefire read that folder) and their resources are linked with the app's by Debian's aapt, which
# writes the R classes and the resource package that Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
out=$target/android
stamp=$out/.stamp
mkdir -p "$out" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
if [ ! -f "$stamp" ] || [ -n "$(find "$aars" "$root/src/main/res" "$root/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  res=() pkgs=()
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "${out:?}/$name"; mkdir -p "$out/$name"
    unzip -qo "$aar" -d "$out/$name"
    if [ -f "$out/$name/classes.jar" ]; then unzip -qo "$out/$name/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
    [ -d "$out/$name/res" ] && res+=(-S "$out/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
  done
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
  touch "$stamp"
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.torratro.movieshd
PROPS
