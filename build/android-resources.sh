#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies that
# maven-dependency-plugin listed, puts their classes on the class paths (main AARs into
# target/classes, test-only AARs into target/test-classes), and runs Debian's aapt over the
# app's and the libraries' resources. It makes R for the app and every library package, the
# resource package Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_dirs=()
packages=()
unpack() { # $1 the AAR, $2 the classes folder
    local dir="$t/aar/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$jar" && rm -rf META-INF)
    done
    return 0
}

IFS=: read -r -a main_aars < "$t/aar-main.txt" || true
IFS=: read -r -a all_aars < "$t/aar-test.txt" || true
for aar in "${main_aars[@]}"; do
    unpack "$aar" "$t/classes"
    dir="$t/aar/$(basename "$aar" .aar)"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 knows neither <id name=…/> nor a format on a redeclared android: attribute,
        # and wants an id declared before a layout refers to it with @id/.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
            -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' {} +
        mkdir -p "$dir/res/values"
        { echo '<resources>'
          { grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" || true; } | sort -u | sed 's#"@id/\(.*\)"#<item type="id" name="\1"/>#'
          echo '</resources>'; } > "$dir/res/values/declared_ids.xml"
        res_dirs+=(-S "$dir/res")
    fi
done
for aar in "${all_aars[@]}"; do
    case ":$(cat "$t/aar-main.txt"):" in
        *":$aar:"*) ;;
        *) unpack "$aar" "$t/test-classes" ;;
    esac
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^i\.corp\.vtcpanel$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=i.corp.vtcpanel
PROPS
