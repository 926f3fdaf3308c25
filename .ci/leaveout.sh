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
# The tests, against what compiles.
find src/test/java -name '*.java' 2>/dev/null | sort > "$out/tall.txt"
: > "$out/tleft.txt"
while [ -s "$out/tall.txt" ]; do
  grep -vxF -f "$out/tleft.txt" "$out/tall.txt" > "$out/tsrc.txt" || true
  [ -s "$out/tsrc.txt" ] || break
  rm -rf "$out/tclasses"; mkdir -p "$out/tclasses"
  if javac -nowarn -encoding ISO-8859-1 -proc:none -d "$out/tclasses" -cp "$out/classes:$(cat $out/cp.txt)" @"$out/tsrc.txt" > "$out/tjavac.txt" 2>&1; then break; fi
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$out/tjavac.txt" | sed 's/:[0-9]*: error//' | sort -u > "$out/tbad.txt"
  [ -s "$out/tbad.txt" ] || { cat "$out/tjavac.txt"; exit 1; }
  cat "$out/tbad.txt" >> "$out/tleft.txt"; sort -u -o "$out/tleft.txt" "$out/tleft.txt"
done
echo "tests left out: $(wc -l < "$out/tleft.txt")"
python3 - "$out/left.txt" "$out/tleft.txt" <<'PY'
import sys,re
p=open('pom.xml').read()
for f,mark,tag in ((sys.argv[1],'LEAVE-OUT','exclude'),(sys.argv[2],'TEST-LEAVE-OUT','testExclude')):
    left=[l.strip() for l in open(f) if l.strip()]
    ex=['            <%s>%s</%s>'%(tag,re.sub(r'^(\d+_[^/]+/src/main/java|stubs|src/test/java)/','',l),tag) for l in left]
    a=p.index('<!-- '+mark+' BEGIN'); a=p.index('\n',a)+1; b=p.index('            <!-- '+mark+' END')
    p=p[:a]+''.join(e+'\n' for e in ex)+p[b:]
open('pom.xml','w').write(p)
PY
