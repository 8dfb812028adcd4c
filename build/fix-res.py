#!/usr/bin/env python3
"""Makes an AAR's res readable for Debian's aapt v1, which links against framework-res of API 29.

usage: fix-res.py <framework-res.apk> <res folder>...
- folders for API 30 and above go, since their values name framework resources aapt lacks;
- `<id name="x"/>` in values becomes `<item type="id" name="x"/>`;
- a styleable attr `android:X` that the framework lacks becomes a local attr `android_X` with a
  catch-all format, so the R.styleable field that the library reads keeps its name;
- a fraction `<dimen>` becomes an `<item type="dimen" format="fraction">`;
- a styleable's `android:X` attr carries no format (the framework defines it);
- `@id/x` in a layout becomes `@+id/x`, since aapt v1 takes no forward reference;
- style items, XML attributes and `?android:attr/X` references naming such an attr are dropped.
"""
import os, re, shutil, subprocess, sys

framework, dirs = sys.argv[1], sys.argv[2:]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+):", dump))
FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction"

def unknown(name):
    return name not in known

def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([\d.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<attr\s+(?:format=\"[^\"]*\"\s+)?name=\"android:(\w+)\"(?:\s+format=\"[^\"]*\")?\s*/>",
                  lambda m: '<attr name="android:%s"/>' % m.group(1) if not unknown(m.group(1)) else
                  '<attr name="android_%s" format="%s"/>' % (m.group(1), FORMAT), text)
    text = re.sub(r"\s*<item\s+name=\"android:(\w+)\"[^>]*?(/>|>.*?</item>)",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text, flags=re.S)
    text = re.sub(r"\s*<item\s+name=\"[^\"]+\"[^>]*>\s*\?android:attr/(\w+)\s*</item>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text

def fix_xml(text):
    text = re.sub(r"\"@id/", '"@+id/', text)
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text

for res in dirs:
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) > 29:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            f = os.path.join(path, name)
            with open(f, encoding="utf-8") as h:
                text = h.read()
            new = fix_values(text) if folder.startswith("values") else fix_xml(text)
            if new != text:
                with open(f, "w", encoding="utf-8") as h:
                    h.write(new)
