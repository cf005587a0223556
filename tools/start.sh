#!/usr/bin/env bash
# The app's start on this machine: the stand-in servers of stubs/ on 127.0.0.1 (Remote Config values:
# remote-config.json at the worktree root, or the file $REMOTE_CONFIG names, if present), then App and
# the manifest's launcher (SplashActivity) under Robolectric as Android starts them, following where it
# routes (onboarding on a first start, else MainActivity); writes the screen it lands on to
# target/screenshots/main.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" standin.StandInServersKt "${REMOTE_CONFIG:-remote-config.json}" &
servers=$!
trap 'kill $servers' EXIT
mvn -B -ntp test -Dtest='MainActivityTest#screenshot' -Dsurefire.failIfNoSpecifiedTests=false
ls -l target/screenshots/main.png
