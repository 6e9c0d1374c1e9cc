#!/usr/bin/env bash
# Unzips each AAR (and the PullToRefresh apklib) under $1/aars and merges their classes into $1/classes.
set -e
out=$1
rm -rf "$out/aars" && mkdir -p "$out/aars" "$out/classes"
for f in "$out"/aar-files/*.aar "$out"/aar-files/*.apklib; do
  name=$(basename "${f%.*}")
  unzip -q -o "$f" -d "$out/aars/$name"
  for jar in "$out/aars/$name/classes.jar" "$out/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: an empty jar
  done
done
