#!/usr/bin/env bash
# Android side of the Maven build (run by Maven in generate-sources, after the aars are copied):
# - jetifies the libraries built on the old support library (mosby3, RoundCornerProgressBar, paginate);
# - unpacks each aar's classes into target/classes (test aars into target/test-classes);
# - runs Debian's aapt over src/main/res and every aar's res: R for the app and each library
#   package, and target/resources.ap_ that Robolectric reads (via com/android/tools/test_config.properties);
# - writes BuildConfig from the Maven properties given as arguments (server host, debug mode).
set -euo pipefail
cd "$(dirname "$0")/.."
SERVER_HOST=$1
DEBUG_MODE=$2
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/android
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN/pl/rennovel/msc/android

JETIFIER=$T/jetifier
if [ ! -d $JETIFIER/node_modules/jetifier/lib ]; then
    npm install --silent --no-audit --no-fund --prefix $JETIFIER jetifier@1.6.8 >/dev/null
fi

unpack() { # aar, dir for its classes
    local aar=$1 out=$T/aar/$(basename "$1" .aar)
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    true
}

RES_ARGS=()
PACKAGES=()
for aar in $T/aars/*.aar; do
    case $(basename "$aar") in
        mvp-*|viewstate-*|presentermanager-*|utils-fragment-*|RoundCornerProgressBar-*|paginate-*)
            jetified=$T/jetified/$(basename "$aar")
            if [ ! -f "$jetified" ] || [ "$aar" -nt "$jetified" ]; then
                mkdir -p $T/jetified
                java -cp "$JETIFIER/node_modules/jetifier/lib/*" \
                    com.android.tools.build.jetifier.standalone.Main -i "$aar" -o "$jetified" >/dev/null
            fi
            aar=$jetified ;;
    esac
    unpack "$aar" $T/classes
    dir=$T/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/test-aars/*.aar; do
    unpack "$aar" $T/test-classes
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    -I $FRAMEWORK -J $GEN -F $T/resources.ap_

cat > $GEN/pl/rennovel/msc/android/BuildConfig.java <<JAVA
/** Made by the build (scripts/android-prepare.sh) from the Maven properties of the pom. */
package pl.rennovel.msc.android;

public final class BuildConfig {
    public static final String SERVER_HOST = "$SERVER_HOST";
    public static final boolean DEBUG_MODE_ENABLED = $DEBUG_MODE;
}
JAVA

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=pl.rennovel.msc.android
PROPS
