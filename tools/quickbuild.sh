#!/bin/bash
# tools/quickbuild.sh [-f]: compile Kotlin+Java of the current worktree fast (after one full `mvn -B -ntp compile`).
# -f: clean full build incl. resources (the fast path keeps stale classes of left-out files: check with -f).
# Prints errors (file:line msg). Developer tool, not used by CI.
cd "$(git rev-parse --show-toplevel)"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx2500m}"
if [ "$1" = -f ] || [ ! -d target/generated-sources/r ]; then
  rm -rf target/classes target/main-sources
  mvn -B -ntp -o compile > target-build.log 2>&1 || mvn -B -ntp compile > target-build.log 2>&1
else
  mvn -B -ntp -o antrun:run@stage-sources build-helper:add-source@add-r-sources kotlin:compile@compile compiler:compile@java-compile > target-build.log 2>&1
fi
if grep -q 'BUILD SUCCESS' target-build.log; then echo "BUILD OK"; else
  grep -E '^\[ERROR\] (file://)?/|^e: |^\[ERROR\].*aapt|android-res' target-build.log | sed -E 's#(file://)?'"$PWD"'/target/main-sources/##' | cut -c1-260 | head -${MAXERR:-80}
  grep -cE '^\[ERROR\] (file://)?/' target-build.log | sed 's/^/error lines: /'
  grep -q 'BUILD FAILURE' target-build.log && ! grep -qE '^\[ERROR\] (file://)?/' target-build.log && grep ERROR target-build.log | head -20
fi
