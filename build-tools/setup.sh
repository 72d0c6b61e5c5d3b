#!/bin/sh
# Installs what the Maven build needs besides Java 17 and Maven: Debian's aapt and the framework-res.apk
# that aapt links against (-I). Does nothing when both are there; run as root (or via sudo) on Debian 12.
set -eu
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
$SUDO apt-get update -q
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends aapt android-framework-res
