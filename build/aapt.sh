#!/bin/bash
# Build step run by Maven in generate-sources (see pom.xml):
# - unpacks the support-v4 25.3.1 aar parts into target/classes (an app bundles its libraries),
# - takes androidx.test monitor's classes.jar out of its aar for surefire,
# - makes R.java (app, support libraries, PowerConnect library) and resources.ap_ with Debian's aapt,
# - writes the file through which Robolectric finds those resources.
set -euo pipefail
base=$1 target=$2
aar=$target/aar gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
overlays=()
for part in support-compat support-core-utils support-core-ui support-fragment support-media-compat; do
  dir=$aar/$part
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar/$part.aar")
    (cd "$target/classes" && jar xf "$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && overlays+=(-S "$dir/res")
done
[ -d "$base/src/main/assets" ] && overlays+=(-A "$base/src/main/assets")
[ -f "$aar/monitor-classes.jar" ] || (cd "$aar" && jar xf monitor.aar classes.jar && mv classes.jar monitor-classes.jar)
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:jp.co.weltalin.android.lib.powerconnect \
  -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${overlays[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.sahsdffsdgjiuweg.ernge93
PROPS
