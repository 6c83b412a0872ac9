#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (exec-maven-plugin).

1. Copies src/main/java, less the files listed in excluded-sources.txt, to target/src-main:
   the only source root that the compilers see.
2. Unpacks each aar that maven-dependency-plugin copied to target/aars/main: its classes.jar
   and libs/*.jar into target/classes (on every classpath), its res into target/aar-res with
   the three aapt2-era forms that aapt v1 rejects rewritten. Test-only aars (target/aars/test)
   go into target/test-classes.
3. Runs Debian's aapt over src/main/res and the aars' res: R.java for the app and each
   package that uses R, and the resources apk target/resources.ap_ that Robolectric loads.
4. Writes the flat per-kind R aliases that build/r-aliases.tsv names (StringRes2 = R.string...).
5. Writes com/android/tools/test_config.properties, by which Robolectric finds the app.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
OUT_SRC = os.path.join(T, "src-main")
GEN = os.path.join(T, "generated-sources", "r")
CLASSES = os.path.join(T, "classes")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.torlanix"


def copy_sources():
    excluded = set()
    path = os.path.join(ROOT, "excluded-sources.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    shutil.rmtree(OUT_SRC, ignore_errors=True)
    count = 0
    for d, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, SRC)
            if rel in excluded or not f.endswith((".kt", ".java")):
                continue
            dest = os.path.join(OUT_SRC, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
            count += 1
    print(f"prepare: {count} source files in the build, {len(excluded)} left out")


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        def drop_format(a):
            tag = a.group(0)
            return re.sub(r'\s+format="[^"]*"', "", tag) if 'name="android:' in tag else tag
        return re.sub(r"<attr\b[^>]*>", drop_format, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def unpack_aars():
    aar_dir = os.path.join(T, "aars", "main")
    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages = [], []
    os.makedirs(CLASSES, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        for item in jar.namelist():
                            if item.endswith("/") or item == "META-INF/MANIFEST.MF":
                                continue
                            jar.extract(item, CLASSES)
                elif entry == "AndroidManifest.xml":
                    m = re.search(r'package="([^"]+)"', z.read(entry).decode("utf-8"))
                    if m:
                        packages.append(m.group(1))
                elif entry.startswith("res/") and not entry.endswith("/"):
                    dest = os.path.join(res_root, base, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        text = data.decode("utf-8")
                        if entry.split("/")[1].startswith("values"):
                            text = fix_values(text)
                        else:
                            text = re.sub(r'="@id/', '="@+id/', text)
                        data = text.encode("utf-8")
                    with open(dest, "wb") as out:
                        out.write(data)
        if os.path.isdir(os.path.join(res_root, base, "res")):
            res_dirs.append(os.path.join(res_root, base, "res"))
    return res_dirs, packages


def unpack_test_aars():
    """Test-only aars (androidx.test for Robolectric): their classes go into target/test-classes."""
    main = set(os.listdir(os.path.join(T, "aars", "main"))) if os.path.isdir(os.path.join(T, "aars", "main")) else set()
    test_dir = os.path.join(T, "aars", "test")
    out = os.path.join(T, "test-classes")
    for name in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        if not name.endswith(".aar") or name in main:
            continue
        with zipfile.ZipFile(os.path.join(test_dir, name)) as z:
            if "classes.jar" in z.namelist():
                with z.open("classes.jar") as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for item in jar.namelist():
                        if not item.endswith("/") and item != "META-INF/MANIFEST.MF":
                            jar.extract(item, out)


def read_aliases():
    aliases = []
    for line in open(os.path.join(ROOT, "build", "r-aliases.tsv"), encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            fqn, kind = line.split("\t")
            aliases.append((fqn, kind))
    return aliases


def run_aapt(res_dirs, packages, aliases):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    extra = set(packages)
    extra.update(fqn.rsplit(".", 1)[0] for fqn, kind in aliases if kind == "R")
    extra.discard(APP_PACKAGE)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", GEN, "-F", os.path.join(T, "resources.ap_"), "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(sorted(extra))]
    subprocess.run(cmd, check=True)


def kind_body(r_java, kind):
    m = re.search(r"public static (?:final )?class " + re.escape(kind) + r" \{(.*?)\n    \}", r_java, re.S)
    return m.group(1) if m else None


def write_aliases(aliases):
    r_java = open(os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    for fqn, kind in aliases:
        if kind == "R":
            continue
        body = kind_body(r_java, kind)
        if body is None:
            continue
        pkg, name = fqn.rsplit(".", 1)
        dest = os.path.join(GEN, *pkg.split("."), name + ".java")
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "w", encoding="utf-8") as out:
            out.write(f"/* Generated by build/prepare.py: R.{kind} under the name the sources use. */\n")
            out.write(f"package {pkg};\n\npublic final class {name} {{{body}\n}}\n")


def write_test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as out:
        out.write(f"android_merged_manifest={MANIFEST}\n")
        out.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        out.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    copy_sources()
    res_dirs, packages = unpack_aars()
    unpack_test_aars()
    aliases = read_aliases()
    run_aapt(res_dirs, packages, aliases)
    write_aliases(aliases)
    write_test_config()


if __name__ == "__main__":
    sys.exit(main())
