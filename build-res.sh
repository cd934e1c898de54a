# Unpacks the AARs that Maven copied to target/aar (classes onto the class path, res/ for aapt)
# and makes R with Debian's aapt; run by the pom in generate-sources.
set -eu
t=target; res=(); a=(); pkgs=com.selmetix.base
[ -d src/main/assets ] && a=(-A src/main/assets)
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"); [ -n "$pk" ] && pkgs="$pkgs:$pk"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${a[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$pkgs"
