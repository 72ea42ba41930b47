"""Rewrites what Debian's aapt (v1) can't read in an unpacked AAR's res/ folder, in place.

Called by build/prepare.sh with the res/ folder as its argument.
"""
import os
import re
import sys

res = sys.argv[1]
# Framework attributes newer than API 29 that a declare-styleable names: aapt can't find them, so
# they are taken out here and put back into R by build/patch_r.py, under their real ids.
NEWER_FRAMEWORK_ATTRS = ["lStar"]
dropped = []
for folder in os.listdir(res):
    path = os.path.join(res, folder)
    for name in os.listdir(path):
        if not name.endswith(".xml"):
            continue
        file = os.path.join(path, name)
        with open(file, encoding="utf-8") as f:
            text = f.read()
        new = text
        if folder.startswith("values"):
            for attr in NEWER_FRAMEWORK_ATTRS:
                for styleable in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', new, re.S):
                    if '<attr name="android:%s"/>' % attr in styleable.group(2):
                        dropped.append("%s %s" % (styleable.group(1), attr))
                new = new.replace('<attr name="android:%s"/>' % attr, "")
            # aapt2 writes ids as <id name="x"/>
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            # android: attributes redeclared with a format inside a declare-styleable
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            # fractions written as dimens
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(file, "w", encoding="utf-8") as f:
                f.write(new)

if dropped:
    with open(os.path.join(os.path.dirname(res), ".newer-attrs"), "w") as f:
        f.write("\n".join(sorted(set(dropped))) + "\n")
