"""Puts back into every generated R.java the framework attributes that build/patch_res.py took
out of the libraries' declare-styleables (aapt links against API 29, which lacks them; the
Android that Robolectric runs has them).

Usage: patch_r.py <folder of generated R sources> <unpacked AARs folder>
"""
import glob
import os
import re
import sys

FRAMEWORK_ATTR_IDS = {"lStar": 0x01010647}

r_root, unpacked = sys.argv[1], sys.argv[2]
wanted = set()
for path in glob.glob(os.path.join(unpacked, "*", ".newer-attrs")):
    for line in open(path):
        if line.strip():
            styleable, attr = line.split()
            wanted.add((styleable, attr))

for r_java in glob.glob(os.path.join(r_root, "**", "R.java"), recursive=True):
    text = open(r_java).read()
    for styleable, attr in sorted(wanted):
        array = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
        if not array or "%s_android_%s " % (styleable, attr) in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", array.group(1))]
        new_id = FRAMEWORK_ATTR_IDS[attr]
        position = sum(1 for v in ids if v < new_id)
        ids.insert(position, new_id)
        body = "\n            " + ", ".join("0x%08x" % v for v in ids) + "\n        "
        text = text[:array.start(1)] + body + text[array.end(1):]

        def shift(match):
            index = int(match.group(2))
            return "%s%d;" % (match.group(1), index + 1 if index >= position else index)
        text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable, shift, text)
        text = text.replace(
            "public static final int[] %s = {" % styleable,
            "public static final int %s_android_%s = %d;\n        public static final int[] %s = {"
            % (styleable, attr, position, styleable), 1)
    open(r_java, "w").write(text)
