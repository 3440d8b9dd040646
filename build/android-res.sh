#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes, resources for aapt) and runs aapt:
# R classes for the app and each library package, and the resource APK that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 knows neither <id>, <macro>, a format on android: attrs, nor forward @id references.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g; /<macro /d; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $([ -d src/main/assets ] && echo -A src/main/assets) "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dortanix.multimedia.videodlpro
EOP
# The stand-in servers' key pair (every name in stubs/server/hosts) and the trust store the tests use.
mkdir -p $T/empty-path
if [ ! -f $T/trust.jks ]; then
  SAN=$(awk '!/^#/ {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/server/hosts)
  keytool -genkeypair -keystore $T/server.jks -storepass changeit -keypass changeit -alias server -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=stubs.local -ext "SAN=$SAN" >/dev/null 2>&1
  keytool -exportcert -keystore $T/server.jks -storepass changeit -alias server -file $T/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/trust.jks -storepass changeit -alias server -file $T/server.cer >/dev/null 2>&1
fi
