#!/usr/bin/env bash
# Recomputes the pom's leave-out list: compiles every part and stubs/ with javac, leaves out each file
# with an error, and repeats until the rest compiles; then writes the list between the LEAVE-OUT marks
# of pom.xml. Run from the project's root: bash .ci/leaveout.sh
set -eu
out=/tmp/leaveout; rm -rf "$out"; mkdir -p "$out/classes"
mvn -o -q -B dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" >/dev/null
find [0-9][0-9][0-9]_*/src/main/java stubs -name '*.java' 2>/dev/null | sort > "$out/all.txt"
: > "$out/left.txt"
while :; do
  grep -vxF -f "$out/left.txt" "$out/all.txt" > "$out/src.txt" || true
  rm -rf "$out/classes"; mkdir -p "$out/classes"
  if javac -nowarn -encoding ISO-8859-1 -Xmaxerrs 100000 -proc:none -d "$out/classes" -cp "$(cat $out/cp.txt)" @"$out/src.txt" > "$out/javac.txt" 2>&1; then break; fi
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$out/javac.txt" | sed 's/:[0-9]*: error//' | sort -u > "$out/bad.txt"
  [ -s "$out/bad.txt" ] || { cat "$out/javac.txt"; exit 1; }
  cat "$out/bad.txt" >> "$out/left.txt"; sort -u -o "$out/left.txt" "$out/left.txt"
done
echo "compiles: $(wc -l < "$out/src.txt"); left out: $(wc -l < "$out/left.txt")"
python3 - "$out/left.txt" <<'PY'
import sys,re
left=[l.strip() for l in open(sys.argv[1]) if l.strip()]
ex=['            <exclude>%s</exclude>'%re.sub(r'^(\d+_[^/]+/src/main/java|stubs)/','',l) for l in left]
p=open('pom.xml').read()
a=p.index('<!-- LEAVE-OUT BEGIN'); a=p.index('\n',a)+1; b=p.index('            <!-- LEAVE-OUT END')
open('pom.xml','w').write(p[:a]+''.join(e+'\n' for e in ex)+p[b:])
PY
