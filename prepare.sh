#!/bin/sh
# Unpacks the AARs (classes into target/classes, res to aapt), makes R with Debian's aapt, and lays the
# app's sources and the stand-ins in stubs/ out together in target/src for the compilers.
set -e
t=target
rm -rf $t/aar $t/src; mkdir -p $t/aar $t/classes $t/generated-sources/r $t/src
pkgs=""; res=""
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d
  (cd $d && jar xf ../../../$a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar)
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages ${pkgs#:}
cp -r src/main/java/. $t/src/
cp -r stubs/. $t/src/
