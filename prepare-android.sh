#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied every AAR dependency to target/aar/<groupId>.<artifactId>.aar.
#  1. Unzips each AAR and extracts its classes.jar (and any libs/*.jar) into
#     target/classes -- target/test-classes for androidx.test.* (test scope) --
#     since Maven puts no AAR on a class path.
#  2. Runs Debian's aapt over src/main/res plus each (non-test) AAR's res/:
#     R.java for the app and for every library that has resources goes to
#     target/generated-sources/r (exec-maven-plugin adds it as a source root),
#     the binary resources to target/app.ap_.
#  3. Writes com/android/tools/test_config.properties onto the test class path:
#     it tells Robolectric where that resource apk and the manifest are.
# Needs Debian's aapt, android-framework-res and unzip.
set -e
T=$PWD/target
M=$PWD/src/main/AndroidManifest.xml
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1"; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res= pkgs=
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  case ${d##*/} in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ "$out" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(pkg "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M "$M" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res --extra-packages "${pkgs#:}" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF2
android_merged_manifest=$M
android_resource_apk=$T/app.ap_
android_custom_package=$(pkg "$M")
EOF2
