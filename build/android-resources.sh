#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): unpacks the AARs onto the class paths, makes R for the app
# and every library package with resources, and the binary resources apk that Robolectric reads.
# Args: <basedir> <target> <framework-res.apk> "<main aars>" "<test aars>" <jetifier class path>
set -euo pipefail
base=$1 target=$2 framework=$3 main_aars=$4 test_aars=$5 jetifier=$6
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # <aar> <classes dir>
  local name dir src=$1
  name=$(basename "$1" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    if grep -qs '<groupId>com.android.support</groupId>' "${1%.aar}.pom"; then
      # built on the old support library (uCrop): rewritten to AndroidX, as Android's Gradle plugin does with Jetifier
      src=$aars/$name-androidx.aar
      java -cp "$jetifier" "$base/build/Jetify.java" "$1" "$src"
    fi
    unzip -qo "$src" -d "$dir"
    # aapt v1 rejects aapt2-only syntax
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g'
      find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

res_args=() pkgs=()
for aar in $main_aars; do
  unpack "$aar" "$target/classes"
  dir=$aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $test_aars; do
  unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" \
  > "$target/test-classes/com/android/tools/test_config.properties"

# The vendor's native-lib (.so that StartEcgPpgActivity loads) isn't to be had: an empty host library stands in
# for it (surefire's java.library.path), and its work is done by the EcgNative stand-in under stubs/.
mkdir -p "$target/native"
gcc -shared -x c /dev/null -o "$target/native/libnative-lib.so"
