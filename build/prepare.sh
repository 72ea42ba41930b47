#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class
# path and has no aapt, so this script:
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar, patches what Debian's
#     aapt (v1, API 29 framework) can't read in its res/, and unzips its classes into
#     target/classes;
#  2. runs aapt once over src/main/res and every library's res/, making R.java for the app and
#     for each library package, and the resource apk that Robolectric loads;
#  3. copies src/main/java to target/src-main without the files listed in the pom's
#     <excluded.sources> (EXCLUDED_SOURCES), which is what kotlinc and javac compile;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

base="$(cd "$(dirname "$0")/.." && pwd)"
target="${1:-$base/target}"
aars="$target/aar"
unpacked="$target/aar-unpacked"
classes="$target/classes"
mkdir -p "$unpacked" "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# 1. AARs (an unpacked AAR whose file is gone, an older version, goes too)
for dir in "$unpacked"/*/; do
    [ -d "$dir" ] && [ ! -f "$aars/$(basename "$dir").aar" ] && rm -rf "$dir"
done
for aar in "$aars"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$unpacked/$name"
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    rm -f "$classes/module-info.class"
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know the resources of newer platforms.
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
        python3 "$base/build/patch_res.py" "$dir/res"
    fi
    touch "$dir/.done"
done

# 2. aapt
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$unpacked"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" 2>&1 | grep -v -e 'nothing matches overlay file' -e '^\s*$' -e 'Warning: AndroidManifest.xml already defines' >&2 || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
python3 "$base/build/patch_r.py" "$target/generated-sources/r" "$unpacked"

# 3. Sources in the build
rm -rf "$target/src-main"
cp -r "$base/src/main/java" "$target/src-main"
while IFS= read -r line; do
    line="$(echo "$line" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//')"
    [ -z "$line" ] && continue
    rm -f "$target/src-main/$line"
done <<< "${EXCLUDED_SOURCES:-}"

# 4. Robolectric
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
