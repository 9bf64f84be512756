#!/usr/bin/env python3
"""AAR helpers for build-res.sh.

  aar.py unpack AAR DIR            unzip an AAR into DIR
  aar.py unpack-all AARS JETIFIED OUT CLASSES   unpack every AAR (the jetified copy if any) and its classes
  aar.py classes DIR OUT           unzip DIR/classes.jar and DIR/libs/*.jar into OUT
  aar.py patch RES                 patch a library res folder (in place) for aapt v1
  aar.py package DIR               print the AAR's package if its R.txt is not empty
"""
import glob
import os
import re
import sys
import zipfile


def unpack(aar, out):
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)


def classes(d, out):
    jars = [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar')))
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith('/') or n.startswith('META-INF/') or n.endswith('module-info.class'):
                    continue
                z.extract(n, out)


ID_RE = re.compile(r'<id\s+name="([^"]*)"\s*(/>|>\s*</id>)')
ANDROID_ATTR_FORMAT_RE = re.compile(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"')
ANDROID_ATTR_FORMAT_FIRST_RE = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")')


def unpack_all(aar_dir, jetified_dir, out_dir, classes_out):
    """Unpack every AAR of aar_dir (its jetified copy when there is one) and its classes."""
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        jetified = os.path.join(jetified_dir, name + '.aar')
        d = os.path.join(out_dir, name)
        unpack(jetified if os.path.isfile(jetified) else aar, d)
        classes(d, classes_out)


def patch(res):
    for sub in os.listdir(res):
        subdir = os.path.join(res, sub)
        if not os.path.isdir(subdir):
            continue
        for f in os.listdir(subdir):
            if not f.endswith('.xml'):
                continue
            path = os.path.join(subdir, f)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            if sub == 'values' or sub.startswith('values-'):
                new = ID_RE.sub(r'<item type="id" name="\1"/>', text)
                new = ANDROID_ATTR_FORMAT_RE.sub(r'\1', new)
                new = ANDROID_ATTR_FORMAT_FIRST_RE.sub(r'<attr \1', new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, 'w', encoding='utf-8') as fh:
                    fh.write(new)


def package(d):
    rtxt = os.path.join(d, 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        return
    with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    if m:
        print(m.group(1))


if __name__ == '__main__':
    cmd = sys.argv[1]
    if cmd == 'unpack':
        unpack(sys.argv[2], sys.argv[3])
    elif cmd == 'unpack-all':
        unpack_all(sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5])
    elif cmd == 'classes':
        classes(sys.argv[2], sys.argv[3])
    elif cmd == 'patch':
        patch(sys.argv[2])
    elif cmd == 'package':
        package(sys.argv[2])
    else:
        sys.exit('unknown command ' + cmd)
