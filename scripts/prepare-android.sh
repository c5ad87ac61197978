#!/usr/bin/env bash
# Run by Maven at generate-sources, after dependency:copy-dependencies put the AARs in target/aar.
# Maven leaves AARs off every classpath, so each one's classes.jar is unpacked into target/classes
# (test-only AARs into target/test-classes). Debian's aapt then builds the resource apk that
# Robolectric reads and the libraries' R classes, which are compiled into target/classes; the
# app keeps its committed R.java, whose ids src/main/res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x $t/r-gen
mkdir -p $t/classes $t/test-classes $t/aar/x $t/r-gen
res=() pkgs=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar/x/$name
  unzip -qqo "$aar" classes.jar 'res/*' R.txt AndroidManifest.xml -d "$x" || true
  out=$t/test-classes
  [ -f $t/aar/main/$name.aar ] && out=$t/classes
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out
  if [ -d "$x/res" ]; then
    # API 29's aapt rejects <id name="x"/> and does not know android:lStar.
    find "$x/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g; /android:lStar/d' {} +
    res+=(-S "$x/res")
  fi
  [ -s "$x/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --no-crunch --max-res-version 30 -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r-gen -F $t/resources.ap_
rm -r $t/r-gen/com/example/myapplication
javac -nowarn -d $t/classes $(find $t/r-gen -name R.java)
