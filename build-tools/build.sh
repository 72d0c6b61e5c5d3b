#!/bin/sh
# One command from a clean checkout: system packages, then compile (Java + Kotlin) and the Robolectric tests.
set -eu
cd "$(dirname "$0")/.."
sh build-tools/setup.sh
exec mvn -B verify "$@"
