#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run at generate-sources):
#  1. unpack the AARs that maven-dependency-plugin copied (classes.jar and libs/*.jar go to
#     target/classes, test-only AARs to target/test-classes; of the support-library AARs in
#     aars/classes-only only the classes are used);
#  2. make R with Debian's aapt from src/main/res and each AAR's res, and the resource
#     package target/resources.ap_ that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aar
other=$target/aar-other
mkdir -p "$out" "$other" "$target/classes" "$target/test-classes"

unpack() { # <aar folder> <classes folder> <folder to unpack into>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$3/$name
    if [ ! -e "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
    done
    echo "$dir"
  done
}

main_dirs=$(unpack "$target/aars/main" "$target/classes" "$out")
unpack "$target/aars/classes-only" "$target/classes" "$other" > /dev/null
unpack "$target/aars/test" "$target/test-classes" "$other" > /dev/null

# Each AAR's res, made readable for aapt v1 (see fix-res.py), and the packages that get an R.
res_args=(-S "$base/src/main/res")
packages=()
to_fix=()
for dir in $main_dirs; do
  [ -d "$dir/res" ] || continue
  [ -e "$dir/.res-fixed" ] || to_fix+=("$dir")
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

if [ ${#to_fix[@]} -gt 0 ]; then
  python3 "$base/build/fix-res.py" "$framework" "${to_fix[@]/%//res}"
  for dir in "${to_fix[@]}"; do touch "$dir/.res-fixed"; done
fi

gen=$target/generated-sources/aapt
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" -A "$base/src/main/assets" \
  "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$target/resources.ap_"
