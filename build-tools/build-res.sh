#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project folder, after the dependency plugin
# copied the AARs to target/aar/main and target/aar/test and jetifier to target/jetifier-lib.
# 1. jetify the AARs that are not androidx or material (they use the old support library)
# 2. unpack the AARs; library classes go to target/classes (test AARs: target/test-classes)
# 3. copy and patch the libraries' res for aapt v1
# 4. aapt first pass (no pins) to list the resources, public.xml pins from the committed R.java
# 5. aapt second pass: target/resources.ap_ and the library R classes in target/generated-sources/r
# 6. check the committed ids against aapt's table, then drop aapt's app R.java
set -euo pipefail

T=target
TOOLS=build-tools
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/beldalia/smoking/R.java
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# steps 1-3 are redone only when the AARs changed (mvn clean removes the stamp)
STAMP=$T/aar-x/.done
if [ ! -f $STAMP ] || [ -n "$(find $T/aar -newer $STAMP -name '*.aar' | head -1)" ]; then
    # 1. jetify
    mkdir -p $T/aar-jetified
    jet_args=()
    for aar in $T/aar/main/*.aar; do
        name=$(basename "$aar")
        case "$name" in
            androidx.*|com.google.android.material.*) continue ;;
        esac
        jet_args+=("$aar" "$T/aar-jetified/$name")
    done
    echo "jetifier: $(( ${#jet_args[@]} / 2 )) AARs"
    java -cp "$(echo $T/jetifier-lib/*.jar | tr ' ' ':')" $TOOLS/Jetify.java "${jet_args[@]}"

    # 2. unpack; classes of the app's AARs to target/aar-classes, of the test AARs to target/aar-test-classes
    rm -rf $T/aar-x $T/aar-classes $T/aar-test-classes $T/res-lib
    python3 $TOOLS/aar.py unpack-all $T/aar/main $T/aar-jetified $T/aar-x/main $T/aar-classes
    python3 $TOOLS/aar.py unpack-all $T/aar/test $T/aar-jetified $T/aar-x/test $T/aar-test-classes

    # 3. library res, patched for aapt v1; the packages that get an R class
    mkdir -p $T/res-lib
    : > $T/aar-x/packages.txt
    for d in $T/aar-x/main/*/; do
        name=$(basename "$d")
        if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
            cp -r "$d/res" "$T/res-lib/$name"
            python3 $TOOLS/aar.py patch "$T/res-lib/$name"
        fi
        python3 $TOOLS/aar.py package "$d" >> $T/aar-x/packages.txt
    done
    touch $STAMP
fi
mkdir -p $T/classes $T/test-classes $T/aar-classes $T/aar-test-classes
cp -r $T/aar-classes/. $T/classes/
cp -r $T/aar-test-classes/. $T/test-classes/

lib_res=()
for d in $T/res-lib/*; do
    lib_res+=(-S "$d")
done
extra=$(paste -sd: $T/aar-x/packages.txt)

rm -rf $T/res-pins $GEN $T/r-pass1
mkdir -p $T/res-pins/values $GEN $T/r-pass1

app_res=(-S src/main/res)
[ -d stubs/res ] && app_res+=(-S stubs/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

# 4. first pass: which resources exist
aapt package -f -m -I "$FRAMEWORK" --auto-add-overlay -M "$MANIFEST" \
    "${app_res[@]}" "${lib_res[@]}" -J $T/r-pass1
python3 $TOOLS/rpins.py pins "$APP_R" $T/r-pass1/com/beldalia/smoking/R.java $T/res-pins/values/public.xml

# 5. second pass with the pins
aapt package -f -m -I "$FRAMEWORK" --auto-add-overlay -M "$MANIFEST" \
    "${app_res[@]}" -S $T/res-pins "${lib_res[@]}" \
    --extra-packages "$extra" "${assets[@]}" -J $GEN -F $T/resources.ap_

# 6. check, then the committed R.java is the app's R
cp $GEN/com/beldalia/smoking/R.java $T/aapt-app-R.java
rm $GEN/com/beldalia/smoking/R.java
python3 $TOOLS/rpins.py check "$APP_R" $T/aapt-app-R.java
