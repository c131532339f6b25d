#!/bin/sh
# Unpacks the AARs given as arguments into target/classes, then builds R and the resource APK with aapt.
set -e
t=target/aar; rm -rf $t; mkdir -p $t/r target/classes
res=; pkgs=
for a in "$@"; do
  d=$t/$(basename "$a" .aar); unzip -qo "$a" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes -x 'META-INF/*'
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res --extra-packages "${pkgs#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F target/resources.ap_
javac -nowarn -d target/classes $(find $t/r -name R.java)
