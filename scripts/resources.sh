#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into TARGET/aars, puts their classes where javac and
# surefire see them, and makes R and resources.ap_ with aapt from the app's and the libraries' res.
# Usage: resources.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # unpack AAR_DIR UNPACK_DIR CLASSES_DIR
  rm -rf "$2"
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    dir="$2/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
  done
}
unpack "$target/aars/main" "$target/aar" "$target/classes"
unpack "$target/aars/test" "$target/aar-test" "$target/test-classes"

# aapt1 rejects three things in these libraries' res; their unpacked copies are rewritten.
find "$target/aar" -path '*/res/values*' -name '*.xml' \
  -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
find "$target/aar/constraintlayout/res" -path '*/values*' -name '*.xml' \
  -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$target/aar/material/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
  -exec sed -i 's#"@id/#"@+id/#g' {} +

res=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && res+=(-S "${dir}res")
  if [ -s "$dir/R.txt" ] && [ "$name" != cardview ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" \
  -F "$target/resources.ap_"
