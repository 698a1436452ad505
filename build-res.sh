#!/usr/bin/env bash
# Unpacks the support library's aars into target/classes and makes R and the resource apk with
# Debian's aapt (called by Maven at generate-sources).
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r $t/aar-x $t/test-classes/com/android/tools
res=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar-x/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
p=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$p/$t/resources.ap_
android_merged_manifest=$p/src/main/AndroidManifest.xml
android_merged_assets=$p/src/main/assets
PROPS
