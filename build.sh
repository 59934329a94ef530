#!/usr/bin/env bash
# ./build.sh [mvn args]            clean build + all tests
# ./build.sh run [-Dactivity=.X]   build, start the app under Robolectric with the backend stand-in,
#                                  write screenshots to target/screenshots/
# (./build.sh res                  is called by the pom in generate-sources)
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

tools() {  # Debian's aapt v1 and the API 29 framework resources
  command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] && return
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
}

jetify() {  # album, emojicon, jzvd and SmartRefresh 2.0.5 are built on the support library: rewrite them to androidx
  local d=target/aars/compile j=target/jetifier args=()
  mkdir -p $j/out
  cat > $j/Jet.java <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
public class Jet {
  public static void main(String[] a) {
    Set<FileMapping> files = new HashSet<>();
    for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
        .transform2(files, true, false);
  }
}
JAVA
  for f in $d/album-*.aar $d/emojicon-*.aar $d/jiaozivideoplayer-*.aar $d/refresh-*.aar; do args+=("$f" "$j/out/$(basename "$f")"); done
  java -cp "$JETIFIER_CP" $j/Jet.java "${args[@]}"
  mv $j/out/*.aar $d/
}

res() {  # the pom copied the AARs to target/aars/{compile,runtime,test}/
  local aar x jar out res=() pkgs=""
  jetify
  for aar in target/aars/{compile,runtime,test}/*.aar; do
    [ -e "$aar" ] || continue
    out=target/classes; [[ $aar == */test/* ]] && out=target/test-classes
    x=target/aars/x/$(basename "$aar" .aar); rm -rf "$x"; mkdir -p "$x" $out; unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    [[ $aar == */test/* ]] && continue          # test-only AARs: classes only
    if [ -d "$x/res" ]; then                    # aapt v1 knows no <id name=".."/> (an AAPT2 shorthand)
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$x"/res/values*/*.xml 2>/dev/null || true
      res+=(-S "$x/res")
    fi
    pkgs+=:$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  done
  mkdir -p target/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res[@]}" --extra-packages "${pkgs#:}" \
    -J target/generated-sources/r -F target/app-resources.ap_
  rm target/generated-sources/r/com/torvirex/bussiness/Manifest.java   # committed in src/main/java
}

case "${1:-}" in
  res) tools; res ;;
  run) shift; mvn -B -q test -Dtest=LaunchAppTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
       ls -l target/screenshots/ ;;
  *)   tools; mvn -B clean verify "$@" ;;
esac
