#!/usr/bin/env bash
# Takes the AARs that Maven copied to target/aar-files apart: classes.jar (and libs/*.jar) into
# target/aar-classes (test AARs into target/test-aar-classes; kotlinc misreads nested library
# classes that stand in its own output folder), res/ rewritten for Debian's aapt v1, then
# links src/main/res with them into R.java (app and every library package) and the resource
# package that Robolectric reads through com/android/tools/test_config.properties.
# usage: build/link-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
shopt -s nullglob
T="$1"; FW="$2"; ROOT="$(pwd)"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/aars" "$T/aar-classes" "$T/test-aar-classes" "$T/classes" "$T/generated-sources/r"

unpack() { # aar, classes dir
  local aar="$1" out="$2" name; name=$(basename "$aar" .aar); local d="$T/aars/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -qo "$j"); done
    if [ -d "$d/res" ]; then
      mkdir -p "$d/res2"
      for sub in "$d"/res/*; do
        case "$(basename "$sub")" in *-v3[0-9]*) continue;; esac   # that framework is API 29
        cp -r "$sub" "$d/res2/"
      done
    fi
    touch "$d/.done"
  fi
}
for a in "$T"/aar-files/*.aar; do unpack "$a" "$T/aar-classes"; done
for a in "$T"/aar-files/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-aar-classes"; done

# rewrites for aapt v1, once per unpacked AAR
MACROS="$T/aars/macros.txt"
cat "$T"/aars/*/res2/values*/*.xml 2>/dev/null | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' > "$MACROS"
for d in "$T"/aars/*/; do
  [ -d "$d/res2" ] && [ ! -f "$d/.rewritten" ] || continue
  find "$d/res2" -name '*.xml' -print0 | MACROS="$MACROS" xargs -0 -r perl -i -e '
    BEGIN { open(M, "<", $ENV{MACROS}); while (<M>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
    while (<>) {
      s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/\@macro\/([A-Za-z0-9_]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
      next if /^\s*<macro name=/;
      next if /<attr name="android:lStar"\s*\/>/;
      s/<dimen name="m3_fab_corner_size">([^<]*)<\/dimen>/<item name="m3_fab_corner_size" type="dimen" format="fraction">$1<\/item>/;
      s/\@id\//\@+id\// if $ARGV =~ m{/layout[^/]*/};
      print;
    }'
  touch "$d/.rewritten"
done

# link
args=(); pkgs=()
for d in "$T"/aars/*/; do
  [ -d "$d/res2" ] && args+=(-S "$d/res2")
  if [ -s "$d/R.txt" ] || [ -d "$d/res2" ]; then
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${args[@]}" \
  $([ -d "$ROOT/src/main/assets" ] && echo -A "$ROOT/src/main/assets") \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
# android:lStar (API 31) is not in this framework, so its styleable index was dropped above; core's
# ColorStateListInflaterCompat still reads ColorStateListItem_android_lStar: give it the index of the
# libraries' own lStar attribute.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e \
  's/(public static final int ColorStateListItem_lStar = (\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/ unless /ColorStateListItem_android_lStar =/'

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=document.scanner.scan.pdf.image.text
P
