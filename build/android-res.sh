#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes, and target/test-classes for test AARs), links the app's and the libraries'
# resources in one run of Debian's aapt (v1), and writes the library R classes and the
# test_config.properties that Robolectric reads.
set -euo pipefail
B=$(cd "$1" && pwd)
T=${2:-$B/target}
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/r-all" "$T/generated-sources/r"
mkdir -p "$A" "$T/classes" "$T/test-classes" "$T/r-all" "$T/generated-sources/r" "$T/assets"
RES=()
PKGS=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$A/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest=$T/classes
  case "$name" in monitor-*) dest=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rm -rf "$dir/unpacked"
    unzip -q -o "$jar" -d "$dir/unpacked"
    # SmartRefreshLayout's classes were built against the support library: rewritten to androidx,
    # as Jetifier does in an Android build
    if [[ "$name" == refresh-* ]]; then
      find "$dir/unpacked" -name '*.class' -print0 | xargs -0 python3 "$B/build/jetify.py"
    fi
    rm -f "$dir/unpacked/META-INF/MANIFEST.MF"
    cp -r "$dir/unpacked/." "$dest/"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not take some forms newer AARs use; rewrite the copies
    find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e '/android:lStar/d'
    find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    # the same attr twice in one declare-styleable: keep the first
    find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r python3 "$B/build/dedupe-styleable.py"
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$B/src/main/assets/." "$T/assets/" 2>/dev/null || true
EXTRA=$(IFS=:; echo "${PKGS[*]}")
python3 "$B/build/public-xml.py" "$B" "$T/res-public"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" -S "$T/res-public" "${RES[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" -J "$T/r-all" -F "$T/resources.ap_"
# the app's own R.java is the one in src/main/java; only the library R classes are compiled
(cd "$T/r-all" && find . -name R.java ! -path './com/velrelin/sp/R.java' -exec cp --parents {} "$T/generated-sources/r/" \;)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.velrelin.sp
PROPS
# the sources that are built: src/main/java less the leftovers named in build/leftovers.txt
rm -rf "$T/src-view"
mkdir -p "$T/src-view"
grep -v '^#' "$B/build/leftovers.txt" | sed '/^$/d; s#^#^\\./#' > "$T/leftovers.re"
(cd "$B/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | grep -v -f "$T/leftovers.re") |
while read -r f; do
  mkdir -p "$T/src-view/$(dirname "$f")"
  ln -s "$B/src/main/java/$f" "$T/src-view/$f"
done
