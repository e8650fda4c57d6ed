#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from the project directory, after
# maven-dependency-plugin copied every AAR into target/aar/<scope>/.
# 1. extract each AAR; put its classes.jar (+ libs/*.jar) into target/classes
#    (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes)
# 2. aapt: app res + lib res + every AAR's res -> R.java for the app and for every
#    library package (--extra-packages), and a resources APK for Robolectric
# 3. write com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA=com.evtatro.sdk.payment   # the payment SDK reads its R from the same resource table
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
# unzip is much faster than one `jar xf` JVM per archive; fall back to jar if it is missing
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
RES=()
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d" && x "$aar" "$d"
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$out"
  done
  [ "$scope" = test ] && continue
  # androidx 1.0.0 AARs (pulled in by utilcode 1.30.x) re-declare the support 28.0.0 attrs -> aapt
  # "already defined with incompatible format"; use their classes, not their res (same names).
  case "$(basename "$aar")" in androidx.*) ;; *) [ -d "$d/res" ] && RES+=(-S "$d/res") ;; esac
  if [ -s "$d/R.txt" ]; then
    EXTRA="$EXTRA:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
EXTRA=$(echo "$EXTRA" | tr ':' '\n' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.valsavia.cad
PROPS
