#!/usr/bin/env bash
# Runs in generate-sources: unpacks each AAR that Maven copied to target/aar, puts its classes on
# the class path (target/classes) and makes R for the app and every library with Debian's aapt.
# The old support library (com.android.support, android.arch) is there for the video player's
# classes only: its resources clash with androidx's, so it gets neither resources nor R.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res_args=()
packages=()
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$out/$name"
    if [ -f "$out/$name/classes.jar" ]; then
        unzip -qo "$out/$name/classes.jar" -d target/classes
    fi
    for jar in "$out/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    case "$name" in com.android.support.*|android.arch.*) continue ;; esac
    if [ -d "$out/$name/res" ]; then
        # aapt v1 takes no <id name="..."/> tag
        find "$out/$name/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$out/$name/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
done
rm -rf target/classes/META-INF
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -F target/resources.ap_ --extra-packages "$extra"
