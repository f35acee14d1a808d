#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes on the
# class path (target/classes), and runs Debian's aapt once over the app's res/ and theirs to make R and the
# resource package that Robolectric reads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
tgt=${1:-$top/target}
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$tgt/classes" "$tgt/generated-sources/r" "$tgt/test-classes/com/android/tools" "$tgt/aar-x"
res_args=() pkgs=()
for aar in "$tgt"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$tgt/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # aapt can't resolve android:lStar against Debian's framework: R gets it back below.
    [ -f "$dir/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$tgt/classes" && jar xf "$j")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
rm -rf "$tgt/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I "$fw" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  $( [ -d "$top/src/main/assets" ] && echo -A "$top/src/main/assets" ) \
  -J "$tgt/generated-sources/r" -F "$tgt/resources.ap_"
# Debian's framework-res lacks android:lStar, so aapt saw core's ColorStateListItem without it: put it back into
# each R with its framework id (0x01010647, after the other framework ids), as androidx.core's inflater reads it.
for r in $(grep -rl 'int\[\] ColorStateListItem = {' "$tgt/generated-sources/r"); do
  grep -q ColorStateListItem_android_lStar "$r" || perl -0pi -e '
    s/(int\[\] ColorStateListItem = \{\s*)((?:0x0101\w+, )*)/my ($head, $framework) = ($1, $2); $n = () = $framework =~ m{0x}g; "$head${framework}0x01010647, "/e;
    s/(ColorStateListItem_(\w+) = )(\d+);/$1 . ($3 >= $n ? $3 + 1 : $3) . ";"/ge;
    s/(\n(\s*)public static final int ColorStateListItem_alpha)/\n$2public static final int ColorStateListItem_android_lStar = $n;$1/;' "$r"
done
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$tgt/resources.ap_
android_custom_package=com.dortarel.foodybuddy
PROPS
