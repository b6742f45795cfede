#!/usr/bin/env bash
# Android build step for a plain Maven build (run by exec-maven-plugin in generate-sources).
#
# Inputs (made earlier in the same mvn run by maven-dependency-plugin:copy-dependencies):
#   target/aar/main/*.aar   AARs of compile/runtime scope (support libraries and friends)
#   target/aar/test/*.aar   AARs of test scope (androidx.test:monitor etc. brought by Robolectric)
# Outputs:
#   target/classes/...                       classes.jar (+ libs/*.jar) of every main AAR, unpacked
#   target/test-classes/...                  classes.jar of every test-only AAR, unpacked
#   target/generated-sources/r/...           R.java for the app package and for every AAR package
#   target/aapt/resources.ap_                compiled resources (resources.arsc + binary XML) for Robolectric
#   target/aapt/R.txt                        symbol list
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where all that is
set -euo pipefail

BASEDIR=$(cd "${1:?usage: android-prep.sh BASEDIR BUILD_DIR}" && pwd)
TARGET=${2:?usage: android-prep.sh BASEDIR BUILD_DIR}
mkdir -p "$TARGET"
TARGET=$(cd "$TARGET" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip not found (apt-get install unzip)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(manifest_package "$MANIFEST")
[ -n "$APP_PKG" ] || { echo "android-prep: no package= in $MANIFEST" >&2; exit 1; }

EXPLODED="$TARGET/aar-exploded"
rm -rf "$EXPLODED" "$TARGET/generated-sources/r" "$TARGET/aapt"
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$TARGET/aapt"

# unpack a jar's entries into a class directory (META-INF/services etc. kept; MANIFEST.MF removed at the end)
unpack_jar() { unzip -q -o "$1" -d "$2"; }

res_args=()                     # the app's own res first: the first -S wins on a clash
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
# attrs and resources of the replacements of outside code (stubs/)
[ -d "$BASEDIR/stubs/res" ] && res_args+=(-S "$BASEDIR/stubs/res")
lib_asset_args=()
extra_pkgs=()
shopt -s nullglob
for aar in "$TARGET"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$EXPLODED/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$TARGET/classes"
  for j in "$dir"/libs/*.jar; do unpack_jar "$j" "$TARGET/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then lib_asset_args+=(-A "$dir/assets"); fi
done
# R classes needed by library bytecode: every <pkg>/R$<type> that a class in target/classes names
# (AAR classes.jar files ship without their R classes; the app build has to make them). Package names
# start lower-case: a match that starts upper-case took in a type descriptor's L or a length byte.
while IFS= read -r pkg; do
  if [ -n "$pkg" ] && [ "$pkg" != "android" ] && [ "$pkg" != "$APP_PKG" ]; then extra_pkgs+=("$pkg"); fi
done < <(find "$TARGET/classes" -name '*.class' -print0 \
           | xargs -0 -r grep -aohE '[A-Za-z_][A-Za-z0-9_/]*/R\$[a-z]+' \
           | sed -e 's#/R\$.*##' -e 's#/#.#g' | grep -E '^[a-z]' | sort -u)
for aar in "$TARGET"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -e "$TARGET/aar/main/$name.aar" ] && continue   # already a main AAR
  dir="$EXPLODED/test-$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$TARGET/test-classes"
  for j in "$dir"/libs/*.jar; do unpack_jar "$j" "$TARGET/test-classes"; done
done

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
asset_args+=("${lib_asset_args[@]}")
extra_args=()
if [ ${#extra_pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)")
fi

# One aapt call makes R.java (app + library packages) and the resource APK, so their ids agree.
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$TARGET/generated-sources/r" \
  --output-text-symbols "$TARGET/aapt" \
  "${extra_args[@]}" \
  -F "$TARGET/aapt/resources.ap_"
{ set +x; } 2>/dev/null

rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"
cp "$MANIFEST" "$TARGET/aapt/AndroidManifest.xml"
cfg="$TARGET/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$cfg")"
cat > "$cfg" <<EOF
android_merged_manifest=$TARGET/aapt/AndroidManifest.xml
android_merged_resources=$APP_RES
android_merged_assets=$APP_ASSETS
android_resource_apk=$TARGET/aapt/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(( ${#res_args[@]} / 2 )) res dirs, ${#extra_pkgs[@]} library R packages, config in $cfg"
