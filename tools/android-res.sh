#!/usr/bin/env bash
# Run by Maven in generate-sources, after the dependency plugin copied the AARs into
# $AAR_MAIN_DIR (compile scope) and $AAR_TEST_DIR (the rest). Unpacks each AAR, puts its
# classes into target/classes or target/test-classes (Maven puts no AAR on a class path),
# then runs Debian's aapt once: R.java for the app and every library package, and the
# resources apk that Robolectric loads.
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = class output folder
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$AAR_MAIN_DIR" "$CLASSES_DIR"
unpack "$AAR_TEST_DIR" "$TEST_CLASSES_DIR"

# aapt takes the first match from the left: the app first, then each library before those it
# depends on. An AAR's R.txt lists its dependencies' resources too, so the longest goes first.
res_args=(-S "$RES_DIR")
packages=()
while read -r _lines dir; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(for dir in "$AAR_MAIN_DIR"/*/; do
           dir="${dir%/}"
           echo "$(cat "$dir/R.txt" 2>/dev/null | wc -l) $dir"
         done | sort -k1,1nr -k2,2)

rm -rf "$R_DIR" && mkdir -p "$R_DIR"
aapt package -f -m -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
  --auto-add-overlay --no-version-vectors -J "$R_DIR" -F "$RES_APK"
