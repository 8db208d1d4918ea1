#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; pom.xml calls this script.
# main: unpacks the AARs Maven copied to target/aar, puts their classes on the class path, and makes
#       R and the resource package with Debian's aapt. test: the same for test-only AARs, and tells
#       Robolectric where the resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
unpack() { # aar, class folder
  local d=${1%.aar}
  rm -rf "$d" && unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
}
if [ "$1" = main ]; then
  mkdir -p $T/classes $T/gen
  pkgs=() res=()
  for a in $T/aar/*.aar; do
    d=${a%.aar}
    unpack "$a" $T/classes
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
    if [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      # Debian's aapt knows none of these aapt2-era forms.
      find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    fi
  done
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/gen -F $T/resources.ap_
  javac -nowarn -d $T/classes $(find $T/gen -name R.java)
else
  for a in $T/test-aar/*.aar; do
    if [ ! -e "$T/aar/${a##*/}" ]; then unpack "$a" $T/test-classes; fi
  done
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralterix.android.moneysavehelper
PROPS
fi
