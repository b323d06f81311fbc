#!/usr/bin/env python3
"""Unpacks the AARs that libs/ copied into target/aar-files: their classes (classes.jar and libs/*.jar)
into target/classes, their res/, AndroidManifest.xml and R.txt into target/aar/<name>/."""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(os.path.join(target, 'aar-files'))):
    aar = zipfile.ZipFile(os.path.join(target, 'aar-files', name))
    base = os.path.join(out, name[:-4])
    os.makedirs(base)
    for entry in aar.namelist():
        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            jar = zipfile.ZipFile(io.BytesIO(aar.read(entry)))
            for member in jar.namelist():
                if member.endswith('.class') and not member.startswith('META-INF/'):
                    jar.extract(member, classes)
                elif member.startswith('META-INF/services/') or member.endswith('.kotlin_module'):
                    jar.extract(member, classes)
        elif entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
            aar.extract(entry, base)

# Debian's aapt (version 1) reads resources as AAPT2 writes them only after a few rewrites.
import re
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"|(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")')
for root, _, files in os.walk(out):
    for f in files:
        folder = os.path.basename(root)
        if not f.endswith('.xml') or not folder.startswith(('values', 'layout')):
            continue
        path = os.path.join(root, f)
        text = open(path, encoding='utf-8').read()
        if folder.startswith('layout'):  # forward references
            new = text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
            continue
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        new = ANDROID_ATTR_FORMAT.sub(lambda m: m.group(1) if m.group(1) else m.group(2) + m.group(3), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
