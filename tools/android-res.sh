#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aar-files/<scope>/*.aar (maven-dependency-plugin
# copy-dependencies). Does: 1) unzip each AAR; its classes.jar and libs/*.jar into target/classes (test scope:
# target/test-classes); 2) Debian's aapt: R.java for the app and every library package + target/android/resources.ap_;
# 3) target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
GEN=$T/generated-sources/r; OUT=$T/android
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/aar" "$OUT/res" "$T/classes" "$T/test-classes/com/android/tools"
S=(); PKGS=()
for sd in "$T"/aar-files/*/; do
  scope=$(basename "$sd"); dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for f in "$sd"*.aar; do
    n=$(basename "$f" .aar); d=$OUT/aar/$n
    unzip -qo "$f" -d "$d"
    # still built against the support library: jetify first, as AGP's android.enableJetifier would
    # (androidx.core itself keeps a few android/support/v4/{media,os,app} names, hence the narrow pattern)
    if [ -f "$d/classes.jar" ] && (set +o pipefail; unzip -p "$d/classes.jar" | grep -aqE 'android/support/(v4/(view|widget|content)|v7|annotation|design)/|android/arch/'); then
      mkdir -p "$OUT/jetified"; java -cp "$T/jetifier/*" "$BASE/tools/Jetify.java" "$f" "$OUT/jetified/$n.aar"
      echo "jetified $n"; rm -rf "$d"; unzip -qo "$OUT/jetified/$n.aar" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi   # keeps META-INF/*.kotlin_module: kotlinc needs them
    done
    if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  done
done
rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/META-INF/MANIFEST.MF
# aapt of Android 10 (API 29) reads neither aapt2-only syntax nor attributes newer than API 29
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$OUT/fw-attrs.txt"
RES=(); for ((i = 1; i < ${#S[@]}; i += 2)); do RES+=("${S[$i]}"); done
java "$BASE/tools/ResFix.java" "$OUT/fw-attrs.txt" "$OUT/res-fix" "${RES[@]}"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" -S "$OUT/res-fix" \
  -I "$FW" -J "$GEN" -F "$OUT/resources.ap_" --extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
echo "android-res: ${#PKGS[@]} library R packages, $(find "$GEN" -name R.java | wc -l) R.java files"
