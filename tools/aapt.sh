#!/bin/bash
# Called by exec-maven-plugin in generate-sources as: aapt.sh ${project.basedir} ${project.build.directory}
# maven-dependency-plugin (copy-dependencies) has put every AAR into target/aars/NAME.aar
# (compile/runtime scope) and target/test-aars/NAME.aar (test scope only). This script
#  1. explodes each AAR into target/aars/NAME/ ;
#  2. runs Debian's aapt v1 on src/main/res + every AAR's res/ -> target/resources.ap_ and
#     target/generated-sources/r/**/R.java for the app package and every AAR package;
#  3. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, test-only
#     AARs into target/test-classes, which javac and surefire already have on their class paths.
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk   # API 29, Debian package android-framework-res
shopt -s nullglob

explode() { # dir-with-aars
  for aar in "$1"/*.aar; do
    rm -rf "${aar%.aar}"; mkdir -p "${aar%.aar}"; unzip -qo "$aar" -d "${aar%.aar}"
    # aapt v1 knows no <id name="x"/> shorthand
    sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' "${aar%.aar}"/res/values*/*.xml 2>/dev/null || true
  done
}
explode "$target/aars"; explode "$target/test-aars"

res_args=(); packages=(unnamed)   # the fragments in unnamed/ read the app's resources as unnamed.R
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

unpack() { # dest jars...
  local dest=$1; shift; mkdir -p "$dest"
  for jar in "$@"; do unzip -qo "$jar" -d "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unpack "$target/classes" "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar
unpack "$target/test-classes" "$target"/test-aars/*/classes.jar "$target"/test-aars/*/libs/*.jar
