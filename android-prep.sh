#!/usr/bin/env bash
# android-prep.sh BASEDIR BUILDDIR [LOCAL_REPO] -- run by exec-maven-plugin in generate-sources.
# Reads BUILDDIR/aar/main.list and BUILDDIR/aar/test.list (written by dependency:build-classpath:
# the AAR files in Maven class-path order, a library before the libraries it depends on), then
#  1. unpacks each AAR to BUILDDIR/aar/<groupId>_<artifactId>-<version>/ and its classes.jar
#     (+ libs/*.jar) into BUILDDIR/classes (main) or BUILDDIR/test-classes (test);
#  2. runs Debian's aapt over src/main/res + every main AAR's res/ (app first: highest priority)
#     -> R.java of the app package (all resources) and the resource apk BUILDDIR/resources.ap_;
#     each library package gets an R.java holding the symbols of its own R.txt, with the app's values
#     (as the Android Gradle plugin does); an AAR without R.txt gets a full copy;
#     R files are only rewritten when their text changed, so javac is not rerun for nothing;
#  3. writes BUILDDIR/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
REPO=${3:-$HOME/.m2/repository}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip; do
  command -v "$t" >/dev/null || { echo "android-prep: $t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-prep: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

AAR=$OUT/aar
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes" "$GEN"

# unpack LIST DEST: unpacks the AARs of LIST, prints their dirs in list order
unpack() {
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | while read -r f; do
    [ -n "$f" ] || continue
    rel=${f#"$REPO"/}
    g=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .)
    d=$AAR/${g}_$(basename "$f" .aar)
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ] || [ ! -f "$2/.aar-classes" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      touch "$d/.unpacked"
    fi
    echo "$d"
  done
}
unpack "$AAR/main.list" "$OUT/classes" > "$AAR/main.dirs"
unpack "$AAR/test.list" "$OUT/test-classes" > "$AAR/test.dirs"
mapfile -t MAIN < "$AAR/main.dirs"
touch "$OUT/classes/.aar-classes" "$OUT/test-classes/.aar-classes"

SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP_PKG=$(pkg_of "$SRC_MANIFEST")
# A Gradle project keeps minSdk/targetSdk/versionCode/versionName in build.gradle, not in the manifest.
# Robolectric takes targetSdkVersion from the manifest file (absent: it assumes an old one), so put
# <uses-sdk> in (pom properties android.minSdk / android.targetSdk) when the manifest has none.
MANIFEST=$OUT/AndroidManifest.xml
if grep -q '<uses-sdk' "$SRC_MANIFEST" || [ -z "${ANDROID_MIN_SDK:-}" ]; then
  cp "$SRC_MANIFEST" "$MANIFEST.new"
else
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$ANDROID_MIN_SDK\" android:targetSdkVersion=\"${ANDROID_TARGET_SDK:-$ANDROID_MIN_SDK}\" \/>\n    <application/" \
    "$SRC_MANIFEST" > "$MANIFEST.new"
fi
cmp -s "$MANIFEST.new" "$MANIFEST" && rm "$MANIFEST.new" || mv "$MANIFEST.new" "$MANIFEST"
MF_ARGS=()
grep -q 'android:versionCode' "$MANIFEST" || [ -z "${ANDROID_VERSION_CODE:-}" ] || MF_ARGS+=(--version-code "$ANDROID_VERSION_CODE")
grep -q 'android:versionName' "$MANIFEST" || [ -z "${ANDROID_VERSION_NAME:-}" ] || MF_ARGS+=(--version-name "$ANDROID_VERSION_NAME")

# aapt (v1) resolves @id/x only after an @+id/x earlier in the same file; aapt2 does not care.
# Declare every @+id of the app's res as a value resource, so forward references work.
IDS=$AAR/_app-ids/res/values
mkdir -p "$IDS"
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" 2>/dev/null || true; } | cut -d/ -f2 | sort -u \
    | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/ids.xml"

RES=(-S "$BASE/src/main/res")
for d in "${MAIN[@]}"; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
RES+=(-S "$AAR/_app-ids/res")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

TMP=$AAR/_r
rm -rf "$TMP"; mkdir -p "$TMP/java"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  "${MF_ARGS[@]}" -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$TMP/java" --output-text-symbols "$TMP" -F "$OUT/resources.ap_"

# R.java of each library package: its R.txt symbols (all AARs of that package), app values
declare -A SYMS=()
for d in "${MAIN[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  if [ -f "$d/R.txt" ]; then SYMS[$p]="${SYMS[$p]:-} $d/R.txt"; else SYMS[$p]="${SYMS[$p]:-} $TMP/R.txt"; fi
done
for p in "${!SYMS[@]}"; do
  mkdir -p "$TMP/java/${p//.//}"
  # shellcheck disable=SC2086
  cat ${SYMS[$p]} | awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    NF >= 3 {
      k = $2 " " $3
      if ((k in seen) || !(k in val)) next
      seen[k] = 1
      if (!($2 in body)) { types[++nt] = $2; body[$2] = "" }
      body[$2] = body[$2] "        public static final " kind[k] " " $3 " = " val[k] ";\n"
    }
    END {
      print "/* generated by android-prep.sh from the library R.txt with the app values */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= nt; i++) printf "    public static final class %s {\n%s    }\n", types[i], body[types[i]]
      print "}"
    }' "$TMP/R.txt" - > "$TMP/java/${p//.//}/R.java"
done

# sync TMP/java -> GEN, touching only changed files
(cd "$TMP/java" && find . -name '*.java') | while read -r f; do
  cmp -s "$TMP/java/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$TMP/java/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$TMP/java/$f" ] || rm -f "$GEN/$f"
done

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
EOF
