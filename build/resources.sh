#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes,
# and links their resources with the app's through Debian's aapt: target/resources.ap_ and
# one R class for the app, com.common.module, com.module and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

res=()
packages=com.common.module:com.module
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads neither <id name="x"/> in values nor android:lStar (API 31).
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"/d' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -A src/main/assets -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$packages" -S src/main/res "${res[@]}"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar; it stands for the lStar attr.
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
    's#^( *)public static final int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar=\2;#' {} +
