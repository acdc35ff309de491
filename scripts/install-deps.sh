#!/usr/bin/env bash
# Installs what the build calls besides Maven and the JDK: Debian's aapt and framework-res.apk
# (for R and the resource package), unzip, and Node.js/npm (for the jetifier the build fetches).
set -euo pipefail
PACKAGES="aapt android-framework-res unzip nodejs npm"
missing=""
for p in $PACKAGES; do
    dpkg -s "$p" >/dev/null 2>&1 || missing="$missing $p"
done
command -v npm >/dev/null && missing=$(echo "$missing" | sed 's/ nodejs//; s/ npm//')
if [ -n "${missing// }" ]; then
    SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
    $SUDO apt-get update -qq
    $SUDO apt-get install -y -qq $missing
fi
