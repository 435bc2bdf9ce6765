#!/bin/bash
# generate-sources: AAR classes onto the class path, R and the resource table from aapt,
# and the file that points Robolectric at them.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-classes
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  if [ ! -f $T/aar-classes/$name.done ]; then
    unzip -q -o "$aar" classes.jar -d $T/aar-classes/$name 2>/dev/null || true
    [ -f $T/aar-classes/$name/classes.jar ] && unzip -q -o $T/aar-classes/$name/classes.jar -d $T/classes -x 'META-INF/*' || true
    touch $T/aar-classes/$name.done
  fi
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --auto-add-overlay
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
