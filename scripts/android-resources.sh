#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources: unpacks the AAR dependencies (their classes
# into the class output, the test-only ones into test-aar-classes), links the app's resources with
# Debian's aapt into R.java and the resource package that Robolectric reads, writes an R class for
# each library package from the app's symbols, and writes Robolectric's test config.
# Usage: android-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk

work=$out/aar
gen=$out/generated-sources/r
rm -rf "$work" "$gen" "$out/assets" "$out/android"
mkdir -p "$work" "$gen" "$out/assets" "$out/android" "$out/classes" "$out/test-aar-classes" \
    "$out/test-classes/com/android/tools"

runtime=$(tr ':' '\n' < "$out/aars-runtime.txt")
res_args=()
n=0
for aar in $(tr ':' '\n' < "$out/aars-test.txt"); do
    n=$((n + 1))
    dir=$work/$n
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    dest=$out/classes
    grep -qxF "$aar" <<< "$runtime" || dest=$out/test-aar-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither the short id form nor a format on a re-declared android: attr
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
        res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"

aapt package -f --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" -A "$out/assets" \
    -m -J "$gen" --output-text-symbols "$out/android" -F "$out/android/resources.ap_"

# One R class per library package, holding that library's symbols valued as in the app's R.txt
for dir in "$work"/*; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -z "$pkg" ] || [ "$pkg" = net.sellevex.coloringbook ] && continue
    file=$gen/${pkg//.//}/R.java
    [ -f "$file" ] && continue
    mkdir -p "$(dirname "$file")"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; value[key] = substr($0, 4); next }
        { key = $2 " " $3; if (!(key in value)) next; types[$2] = types[$2] \
            "    public static " $1 " " $3 " = " value[key] ";\n" }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (t in types) print "  public static final class " t " {\n" types[t] "  }"
            print "}"
        }' "$out/android/R.txt" "$dir/R.txt" > "$file"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=net.sellevex.coloringbook
EOF
