#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (the classes folder), and runs
# Debian's aapt over the app's and the AARs' resources: R.java for the app and for each AAR package, and the
# resource apk that Robolectric reads through com/android/tools/test_config.properties.
# Args: AAR_DIR R_DIR CLASSES_DIR FRAMEWORK_RES
set -euo pipefail
aar_dir=$1; r_dir=$2; classes=$3; framework=$4
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
mkdir -p "$aar_dir/x" "$r_dir" "$classes" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aar_dir"/files/*.aar; do
  name=$(basename "$aar" .aar)
  out="$aar_dir/x/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    packages+=("$package")
    # androidx (under firebase) repeats the support library's attributes: its classes get an R, not its res
    case "$package" in androidx.*) ;; *) res_args+=(-S "$out/res") ;; esac
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$extra" \
  -J "$r_dir" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.minebex.android
PROPS
