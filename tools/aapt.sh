#!/bin/sh
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies has put
# every AAR in target/aar/. Needs Debian's aapt + android-framework-res.
#  1. aapt: target/resources.ap_ (Robolectric's binary resources) and R.java for every AAR package
#  2. AAR classes.jar (+ libs/*.jar) extracted into target/classes, so javac/kotlinc/surefire see them
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
# The copy of res/ that aapt reads gets values/public.xml and ids.xml from tools/public_xml.py, which
# pins every resource res/ defines to its number in the committed R.java.
set -eu
B=$(pwd)
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(manifest_pkg "$MANIFEST")

rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"
unz() { # unz ZIP DIR: unzip when installed, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
# aapt (v1) aborts unless attr is type 0x01 ("First type is not attr!"); the committed R.java (aapt2) has
# attr=0x7f04.., anim=0x7f01.. . So build from a copy of res/ whose public.xml has the two type ids swapped,
# and swap them back in the APK and the generated R.java files afterwards (ResTypeSwap.java).
rm -rf "$T/app-res"; cp -r "$B/src/main/res" "$T/app-res"
python3 "$B/tools/public_xml.py" "$B/src/main/java/$(echo "$APP_PKG" | tr . /)/R.java" "$T/app-res"
PUB=$T/app-res/values/public.xml
TA=$(sed -n 's/.*type="attr".*id="0x7f\(..\).*/\1/p' "$PUB" 2>/dev/null | head -n 1)
TA=${TA:-01}
[ "$TA" = 01 ] || sed -i -e "s/id=\"0x7f01/id=\"0x7f$TA/;t" -e "s/id=\"0x7f$TA/id=\"0x7f01/" "$PUB"
RES="-S $T/app-res"
PKGS=""
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unz "$aar" "$d"
  # AAPT2-only syntax that aapt (v1) rejects: <id name=../>, a format on android: attrs in
  # styleables, and forward references to ids (@id/x before @+id/x) in layouts
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # API 30+ only (framework-res is API 29): drop -v30.. res dirs; android:lStar (API 31) -> local
    # attr android_lStar (keeps the R.styleable field name the library code uses)
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\b.*' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/ android:lStar="[^"]*"//g' {} +
    # fraction-valued <dimen> (aapt2 only) -> <item type="dimen" format="fraction">
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    # <macro> (aapt2 only): inline @macro/x references, then drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      grep -rhs '<macro ' "$d/res" | sed -n 's/.*<macro name="\([^"]*\)">\([^<]*\)<\/macro>.*/s|@macro\/\1\\([\"<]\\)|\2\\1|g/p' > "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro /d' {} +
    fi
  fi
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(manifest_pkg "$d/AndroidManifest.xml")
  [ -n "$p" ] && PKGS="$PKGS $p"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$T/classes"
  done
done
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
[ -d "$B/src/main/assets" ] && ASSETS=$B/src/main/assets || ASSETS=$T/assets

# One full R (non-final ids) in a package of its own; the app's R.java is committed (ids pinned by public.xml)
SHARED=$APP_PKG.aapt
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -I "$FW" $RES -A "$ASSETS" \
  -J "$GEN" --custom-package "$SHARED" -F "$T/resources.ap_"
[ "$TA" = 01 ] || java "$B/tools/ResTypeSwap.java" "$T/resources.ap_" "$GEN" 01 "$TA"
# Each library package gets an R whose nested classes extend the shared ones: the JVM resolves a library's
# getstatic androidx/appcompat/R$attr.x in the superclass, so javac compiles the ids once, not once per AAR.
SR=$GEN/$(echo "$SHARED" | tr . /)/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$SR"
KINDS=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$SR")
for p in $(echo "$PKGS" | tr : ' '); do
  mkdir -p "$GEN/$(echo "$p" | tr . /)"
  { echo "package $p;"; echo "public final class R {"
    for k in $KINDS; do echo "    public static final class $k extends $SHARED.R.$k {}"; done
    echo "}"; } > "$GEN/$(echo "$p" | tr . /)/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
