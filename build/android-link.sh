#!/usr/bin/env bash
# Links an Android module's resources the way the Android build links them, with Debian's aapt.
#   android-link.sh <module dir> <app|library> [<res dir>:<package> ...]
# - Every AAR that Maven copied into target/aar-files is unpacked into target/aars and gives its classes.jar (and libs/*.jar) to
#   target/classes, and its res/ and manifest package to the link.
# - The module's own src/main/res and AndroidManifest.xml come first, then the res dirs given
#   on the command line (a library module taken like an AAR), then the AARs' res.
# - app: R classes with final ids for the app and every library package, and the resource apk
#   that Robolectric loads (target/resources.ap_). library: R classes with non-final ids.
set -euo pipefail
module=$(cd "$1" && pwd); mode=$2; shift 2
target=$module/target
mkdir -p "$target/classes" "$target/generated-sources/r"
stamp=$target/aars/.unpacked
if [ -d "$target/aar-files" ] && { [ ! -e "$stamp" ] || [ -n "$(find "$target/aar-files" -newer "$stamp")" ]; }; then
  rm -rf "$target/aars"; mkdir -p "$target/aars"
  for aar in "$target"/aar-files/*.aar; do
    unzip -qo "$aar" -d "$target/aars/$(basename "$aar" .aar)"
  done
  # aapt2's short form <id name=".."/> is <item type="id" name=".."/> to aapt
  find "$target/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
  # aapt2 takes an @id/ that is declared further on; aapt wants it declared where it is first named
  find "$target/aars" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  touch "$stamp"
fi
manifest=$module/src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0
package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
own=$(package "$manifest")
args=(); extra=()
[ -d "$module/src/main/res" ] && args+=(-S "$module/src/main/res")
for pair in "$@"; do
  [ -n "$pair" ] || continue
  dir=${pair%%:*}; pkg=${pair##*:}
  [ -d "$dir" ] && args+=(-S "$dir"); extra+=("$pkg")
done
# aapt takes a resource from the first -S that has it: AARs named by ANDROID_LINK_FIRST (folder
# prefixes, e.g. the support library beside AndroidX) come first, so their same-named layouts win.
ordered=()
for prefix in ${ANDROID_LINK_FIRST:-}; do
  for aar in "$target"/aars/"$prefix"*/; do [ -d "$aar" ] && ordered+=("$aar"); done
done
for aar in "$target"/aars/*/; do
  case " ${ordered[*]} " in *" $aar "*) ;; *) ordered+=("$aar") ;; esac
done
for aar in "${ordered[@]}"; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(package "$aar/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != "$own" ] && extra+=("$pkg")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && args+=(-S "$aar/res")
done
packages=$(printf '%s\n' "${extra[@]}" | grep -vx "$own" | sort -u | paste -sd: -)
opts=(package -f -m --auto-add-overlay --no-version-vectors -M "$manifest"
      -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r")
[ -n "$packages" ] && opts+=(--extra-packages "$packages")
if [ "$mode" = app ]; then
  [ -d "$module/src/main/assets" ] && opts+=(-A "$module/src/main/assets")
  opts+=(-F "$target/resources.ap_")
else
  opts+=(--non-constant-id)
fi
dirs=(); for ((i = 1; i < ${#args[@]}; i += 2)); do dirs+=("${args[i]}"); done
python3 "$(dirname "$0")/merge-attrs.py" "${dirs[@]}"
aapt "${opts[@]}" "${args[@]}"
# a library module's tests: the same link in app mode gives the resource apk Robolectric loads
if [ "$mode" != app ] && [ -f "$module/src/test/AndroidManifest.xml" ]; then
  aapt package -f --auto-add-overlay --no-version-vectors -M "$module/src/test/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/test-resources.ap_" "${args[@]}"
fi
