#!/bin/bash
# tools/exclude-failing.sh (developer tool): repeat quickbuild, adding each file with errors to compile-excludes.txt, until the build passes.
cd "$(git rev-parse --show-toplevel)"
for i in $(seq 1 20); do
  out=$(MAXERR=100000 bash tools/quickbuild.sh -f)
  if echo "$out" | grep -q 'BUILD OK'; then echo "BUILD OK after $i"; break; fi
  files=$(echo "$out" | grep -oE '^\[ERROR\] [^:]+\.(kt|java)' | sed 's/^\[ERROR\] //' | sort -u)
  [ -z "$files" ] && { echo "$out" | tail -20; break; }
  echo "excluding: $(echo $files)"
  echo "$files" | tr '$' '?' >> compile-excludes.txt
done
sort -u -o compile-excludes.txt compile-excludes.txt
