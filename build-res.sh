#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with aapt; writes R, R2 and BuildConfig of com.common_client
# and target/resources.ap_; puts the AARs' classes into target/aar-classes and target/classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target; mkdir -p $T/generated-sources/r $T/classes $T/aar-classes
S_ARGS=(-S src/main/res); PKGS=()
for a in $T/aar/*.aar; do d=$T/aar/$(basename "$a" .aar); [ "$d" -nt "$a" ] || (rm -rf "$d" && mkdir -p "$d" && cd "$d" && unzip -qo "../$(basename "$a")"); done
for d in $T/aar/*/; do d=${d%/}
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # exit 11: a jar without META-INF
    [ -f "$j" ] && { (cd $T/aar-classes && unzip -qo "../../$j" -x 'META-INF/*' >/dev/null 2>&1) || [ $? -eq 11 ]; }
  done
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
cp -r $T/aar-classes/. $T/classes/
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  ${EXTRA:+--extra-packages "$EXTRA"}
# R2: the same ids under another class name, for the annotations that name R2.
G=$T/generated-sources/r/com/common_client
sed 's/public final class R {/public final class R2 {/' $G/R.java > $G/R2.java
cat > $G/BuildConfig.java <<JAVA
package com.common_client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.common_client";
    public static final boolean ENABLE_NTOCC = true;
}
JAVA
