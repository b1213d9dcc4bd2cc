#!/usr/bin/env bash
# Build step that Maven runs before compiling (generate-sources), from the project's root.
# With Debian's aapt it makes R and target/resources.apk (resources and assets, read by Robolectric)
# from src/main/res and the res/ of every AAR that Maven copied into target/aar, and it puts the
# AARs' classes.jar on the class path (target/classes; the test-only ones in target/test-classes).
# Usage: build/android-resources.sh <framework-res.apk>
set -euo pipefail
shopt -s nullglob
framework=$1
target=target
rm -rf "$target/aar-res" "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-res" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

unpack() { # unpack <aar> <classes dir>: leaves the AAR in target/aar-unpacked/<name>/
    local dir=$target/aar-unpacked/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    if [[ -f $dir/classes.jar ]]; then
        unzip -qq -o "$dir/classes.jar" -d "$2"
    fi
}

res=(-S src/main/res)
# Both adapters read com.ironsource.sdk.mediation.R.string.app_name: the app's own app_name.
packages=com.ironsource.sdk.mediation
for file in "$target"/aar/*.aar; do
    unpack "$file" "$target/classes"
    name=$(basename "$file" .aar)
    aar=$target/aar-unpacked/$name
    if [[ -d $aar/res ]]; then
        # Debian's aapt takes no <id name="x"/> in values: give it <item type="id" name="x"/>.
        cp -r "$aar/res" "$target/aar-res/$name"
        find "$target/aar-res/$name" -path '*/values*/*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$target/aar-res/$name")
    fi
    if [[ -s $aar/R.txt ]]; then
        packages+=:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    fi
done
for file in "$target"/aar-test/*.aar; do
    unpack "$file" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" -A src/main/assets \
    -J "$target/generated-sources/r" -F "$target/resources.apk" \
    --extra-packages "$packages"
