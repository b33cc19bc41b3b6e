#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs it lists (classes into target/classes,
# test-only ones into target/test-classes) and links the app's res/ and assets/ with the AARs'
# resources through Debian's aapt2, giving R and the resource apk that Robolectric loads.
set -euo pipefail
T=target
A=$T/aar
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=()
pkgs=()

unpack() {
    local d=$A/$(basename "$1" .aar)
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ "$2" = $T/classes ] && [ -d "$d/res" ]; then
        $AAPT2 compile --dir "$d/res" -o "$d/res.zip"
        res+=(-R "$d/res.zip")
    fi
    if [ "$2" = $T/classes ] && [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
}

main=$(tr ':' ' ' < $A/main.txt)
for f in $main; do unpack "$f" $T/classes; done
for f in $(tr ':' ' ' < $A/test.txt); do
    case " $main " in *" $f "*) ;; *) unpack "$f" $T/test-classes ;; esac
done

$AAPT2 compile --dir src/main/res -o $A/app.zip
$AAPT2 link -I $FW --manifest src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
    -R $A/app.zip --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -A src/main/assets -o $T/resources.apk
