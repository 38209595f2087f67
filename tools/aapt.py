#!/usr/bin/env python3
"""Build step: compiles the app's resources with the AARs' resources through Debian's aapt.

Unzips each AAR under target/aar*/, makes its res/ digestible by aapt 1 (API 29 framework), runs
aapt to write R.java for the app and every library package plus target/resources.ap_, and puts
the AARs' classes into target/classes (test-only AARs into target/test-classes).
Usage: python3 tools/aapt.py <project dir> <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")


def unpack(folder):
    dirs = []
    for aar in sorted(glob.glob(os.path.join(target, folder, "*", "*.aar"))):
        d = os.path.dirname(aar)
        marker = os.path.join(d, ".unpacked")
        if not os.path.exists(marker) or os.path.getmtime(marker) < os.path.getmtime(__file__):
            zipfile.ZipFile(aar).extractall(d)
            open(marker, "w").close()
        dirs.append(d)
    return dirs


def known_android_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


# Framework attrs newer than API 29 whose styleable index a library reads: each is declared as an app attr named
# android_<name> in their place, so that R keeps the field (<Styleable>_android_<name>) under the same name.
NEWER_ATTRS = {"lStar": "float"}


def patch(res, known):
    """aapt 1 knows API 29: drop folders for later APIs and what names newer framework attrs, write ids the old way and
    put each <macro> in place of its uses; a styleable's entry for a framework attr of NEWER_ATTRS becomes android_<name>."""
    unknown = lambda m: m.group(1) not in known
    for folder in glob.glob(os.path.join(res, "*")):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            shutil.rmtree(folder)
    paths = glob.glob(os.path.join(res, "*", "*.xml"))
    macros = {}
    for path in paths:
        macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
    for path in paths:
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<macro name="\w+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], new)
        if folder.startswith("values"):
            new = re.sub(r"<id(\s)", r'<item type="id"\1', new)
            new = new.replace("</id>", "</item>")
            new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            new = re.sub(r'(<attr\s[^>]*?)\s*format="[^"]*"([^>]*?name="android:)', r"\1\2", new)
            new = re.sub(r'(<attr\s[^>]*?name="android:[^>]*?)\s*format="[^"]*"', r"\1", new)
            new = re.sub(r'<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                         lambda m: "" if unknown(m) else m.group(0), new, flags=re.S)
            new = re.sub(r'<attr name="android:(%s)"\s*/>' % "|".join(NEWER_ATTRS),
                         lambda m: '<attr name="android_%s" format="%s"/>' % (m.group(1), NEWER_ATTRS[m.group(1)]), new)
            new = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: "" if unknown(m) else m.group(0), new)
            new = re.sub(r'<item[^>]*>\?android:attr/(\w+)</item>', lambda m: "" if unknown(m) else m.group(0), new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
            new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), new)
            new = re.sub(r'\s+\w+="\?android:attr/(\w+)"', lambda m: "" if unknown(m) else m.group(0), new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


libs = unpack("aar")
tests = unpack("aar-test")
known = known_android_attrs()
packages, resdirs = [], []
for d in libs:
    manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
    packages.append(re.search(r'\spackage="([^"]+)"', manifest).group(1))
    res = os.path.join(d, "res")
    if os.path.isdir(res):
        patch(res, known)
        resdirs += ["-S", res]
rdir = os.path.join(target, "generated-sources", "r")
assets = os.path.join(base, "src/main/assets")
os.makedirs(rdir, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "--extra-packages", ":".join(sorted(set(packages))),
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res"),
       *resdirs, *(["-A", assets] if os.path.isdir(assets) else []), "-I", framework, "-J", rdir, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(cmd, check=True)
for dirs, out in ((libs, "classes"), (tests, "test-classes")):
    for d in dirs:
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                zipfile.ZipFile(jar).extractall(os.path.join(target, out))
