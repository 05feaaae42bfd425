#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root: turns the AARs listed in target/aars.txt and
# target/test-aars.txt into classes on the class path, compiles the app's and libraries' resources with
# Debian's aapt into the .ap_ that Robolectric loads, and writes the R classes (with R.navigation).
# Usage: tools/android-prepare.sh <app package> <output .ap_>
set -euo pipefail
pkg=$1 apk=$2
T=target FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unz() { # unzip, else the JDK's (slower) jar
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else local a; a=$(realpath "$1"); mkdir -p "$2" && (cd "$2" && jar xf "$a"); fi
}

# every build starts from fresh class dirs: nothing stale from a removed source or an older library version
rm -rf "$T/aar" "$T/res-staged" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar" "$T/res-staged" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# 1. unpack each AAR; its classes.jar and libs/*.jar go to target/classes (test-only AARs: target/test-classes)
lst() { tr ':' '\n' < "$1"; echo; }
lst "$T/aars.txt" | grep . > "$T/aar/main.lst" || true
lst "$T/test-aars.txt" | grep . | grep -vxF -f "$T/aar/main.lst" > "$T/aar/test.lst" || true
libs=()
while read -r scope f; do
  [ -n "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  unz "$f" "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$out"; done
  [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libs+=("$d")
done < <(sed 's/^/main /' "$T/aar/main.lst"; sed 's/^/test /' "$T/aar/test.lst")

# 2. stage resources in a form aapt 10 (API 29) takes
fix() { # $1 = staged res dir
  find "$1" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
app=$T/res-staged/app
mkdir -p "$app"
[ -d src/main/res ] && cp -R src/main/res/. "$app/"
navs=()
if [ -d "$app/navigation" ]; then
  mkdir -p "$app/xml"
  for n in "$app"/navigation/*.xml; do [ -f "$n" ] && navs+=("$(basename "$n" .xml)") && mv "$n" "$app/xml/"; done
  rm -rf "$app/navigation"
fi
find "$app" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fix "$app"

args=() extra=()
for d in "${libs[@]}"; do
  s=$T/res-staged/$(basename "$d")
  cp -R "$d/res" "$s"
  find "$s" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\|[1-9][0-9][0-9]\)' -exec rm -rf {} +
  # a percent <dimen> is a fraction to aapt, and so are the references to it
  for n in $(grep -rhoE '<dimen name="[^"]*">[^<]*%</dimen>' "$s" | cut -d'"' -f2); do
    grep -rlE "@dimen/$n\b|<dimen name=\"$n\"" "$s" | xargs -r sed -i -E -e "s#@dimen/$n\b#@fraction/$n#g" \
      -e "s#<dimen name=\"$n\">([^<]*)</dimen>#<item name=\"$n\" type=\"fraction\">\1</item>#g"
  done
  fix "$s"
  args+=(-S "$s")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$p" != "$pkg" ] && [[ " ${extra[*]} " != *" $p "* ]] && extra+=("$p")
done

# 3. compile the resources and write the R classes
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra_pkgs=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S "$app" "${args[@]}" "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$extra_pkgs" -F "$apk"

# 4. aapt knows no navigation type: add R.navigation with the R.xml ids of the navigation graphs
r=$T/generated-sources/r/${pkg//.//}/R.java
awk -v navs=" ${navs[*]} " '
  /public static final class xml \{/ { inxml = 1 }
  inxml && /^    }/ { inxml = 0 }
  inxml && match($0, /int [A-Za-z0-9_]+=/) {
    n = substr($0, RSTART + 4, RLENGTH - 5); if (index(navs, " " n " ")) nav = nav $0 "\n" }
  { lines[NR] = $0 }
  END {
    for (i = 1; i < NR; i++) print lines[i]
    print "    public static final class navigation {"; printf "%s", nav; print "    }"
    print lines[NR]
  }' "$r" > "$r.tmp" && mv "$r.tmp" "$r"

# 5. aapt wrote every library's R as a full copy of the app's (100 MB of Java): make each one a small set of
# subclasses of the app's R classes instead; code compiled against them finds the same fields through them.
classes=$(grep -oE '^    public static final class [a-z_]+' "$r" | awk '{print $5}')
sed -i 's/^    public static final class /    public static class /' "$r"
for p in "${extra[@]}"; do
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "    public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done
