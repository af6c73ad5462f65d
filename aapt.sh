#!/bin/bash
# Generates R.java for the app, the bundled SDK and the AAR libraries, packs the resources for
# Robolectric, and puts the AARs' classes on the class path (target/classes).
set -e
t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
# com.qq.e: the GDT stand-in has no resources; WechatShareClickListener reads app_name from its R
res=(-S src/main/res) pkgs=(com.renvetia.sdk cn.net.dalralor.adsdk com.qq.e)
for a in $t/aar/*.aar; do
  d=${a%.aar}; [ -d $d ] || unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x "META-INF/*" || [ $? = 11 ]
  if [ -d $d/res ] && [ -s $d/R.txt ]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -A src/main/assets -F $t/resources.ap_ --extra-packages $extra
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.game.strategy
P
