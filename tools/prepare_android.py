#!/usr/bin/env python3
"""Build step that Maven runs before compiling (pom.xml, exec-maven-plugin):

1. stages src/main/java into target/stage/java, leaving out what tools/excludes.txt lists;
2. unpacks each AAR of target/libraries.txt once: its classes.jar and libs/*.jar go into
   target/classes, its res/ is rewritten where aapt v1 rejects aapt2 syntax;
3. builds a small extra `android` package with the framework names newer than the API 29
   framework-res.apk that Debian's aapt knows (their ids read from android-all's android.R);
4. runs aapt: R.java and R.txt for the app, a resources .apk, and R.java for every library
   package with the app's values;
5. writes com/android/tools/test_config.properties for Robolectric.

Usage: prepare_android.py <android-all jar>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "de.miritra.melitta.connect"
NS = {"android": "http://schemas.android.com/apk/res/android",
      "app": "http://schemas.android.com/apk/res-auto",
      "aapt": "http://schemas.android.com/aapt",
      "tools": "http://schemas.android.com/tools"}
for prefix, uri in NS.items():
    ET.register_namespace(prefix, uri)


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit(f"{' '.join(cmd[:3])} failed:\n{result.stdout}{result.stderr}")
    return result.stdout


def ant_regex(pattern):
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif pattern.startswith("**", i):
            out, i = out + ".*", i + 2
        elif pattern[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif pattern[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    return re.compile(out + "$")


def stage():
    patterns = [ant_regex(line.strip()) for line in open(os.path.join(ROOT, "tools", "excludes.txt"))
                if line.strip() and not line.startswith("#")]
    source, dest = os.path.join(ROOT, "src", "main", "java"), os.path.join(TARGET, "stage", "java")
    shutil.rmtree(dest, ignore_errors=True)
    for folder, _, files in os.walk(source):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), source).replace(os.sep, "/")
            if not any(p.match(rel) for p in patterns):
                os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
                shutil.copy2(os.path.join(source, rel), os.path.join(dest, rel))


# The support-library classes that VerticalViewPager (com.github.castorflex.verticalviewpager, built
# against support-v4) uses, and the AndroidX classes that took their place: its class files are
# rewritten to them when unpacked, as Gradle's jetifier does.
JETIFIED = {"android/support/v4/view/PagerAdapter": "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
            "android/support/v4/widget/EdgeEffectCompat": "androidx/core/widget/EdgeEffectCompat",
            "android/support/v4/os/ParcelableCompat": "androidx/core/os/ParcelableCompat",
            "android/support/v4/os/ParcelableCompatCreatorCallbacks": "androidx/core/os/ParcelableCompatCreatorCallbacks"}
for name in ("AccessibilityDelegateCompat", "KeyEventCompat", "MotionEventCompat", "VelocityTrackerCompat",
             "ViewCompat", "ViewConfigurationCompat", "accessibility/AccessibilityNodeInfoCompat",
             "accessibility/AccessibilityRecordCompat"):
    JETIFIED["android/support/v4/view/" + name] = "androidx/core/view/" + name
JETIFY = re.compile(rb"(" + b"|".join(re.escape(k.encode()) for k in JETIFIED) + rb")(?=[;$<]|$)")


def jetify(data):
    """The class file with the JETIFIED names rewritten in its constant pool."""
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    index = 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = JETIFY.sub(lambda m: JETIFIED[m.group(1).decode()].encode(), data[i + 3:i + 3 + length])
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
                    18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            index += 1 if tag in (5, 6) else 0
        index += 1
    return bytes(out + data[i:])


def extract_jar(jar, classes):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/") and not (
                    entry.endswith(".kotlin_module") or entry.startswith("META-INF/services/")):
                continue
            data = z.read(entry)
            if entry.endswith(".class") and b"android/support/v4/" in data:
                data = jetify(data)
            out = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            mode = "ab" if entry.startswith("META-INF/services/") else "wb"
            with open(out, mode) as f:
                f.write(data if mode == "wb" else data.rstrip(b"\n") + b"\n")


def unpack(aars):
    """Unpacks the AARs; returns [(package, folder)]."""
    classes = os.path.join(TARGET, "classes")
    stamp = os.path.join(TARGET, "aars", "unpacked")
    key = hashlib.sha1("\n".join(aars + ["jetified"]).encode()).hexdigest()
    fresh = not os.path.exists(stamp) or open(stamp).read() != key
    if fresh:
        shutil.rmtree(os.path.join(TARGET, "aars"), ignore_errors=True)
    libs = []
    for aar in aars:
        folder = os.path.join(TARGET, "aars", os.path.basename(aar)[:-4])
        if fresh:
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
                if os.path.exists(jar):
                    extract_jar(jar, classes)
        manifest = open(os.path.join(folder, "AndroidManifest.xml")).read()
        package = re.search(r'package="([^"]+)"', manifest)
        libs.append((package.group(1) if package else None, folder))
    if fresh:
        fix_resources([os.path.join(f, "res") for _, f in libs if os.path.isdir(os.path.join(f, "res"))])
        with open(stamp, "w") as f:
            f.write(key)
    return libs


def xml_files(res_dirs):
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            yield path


def fix_resources(res_dirs):
    """Rewrites the aapt2 syntax that aapt v1 rejects."""
    macros = {}
    for path in xml_files(res_dirs):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path).read()):
            macros[name] = value.strip()
    for path in xml_files(res_dirs):
        text = original = open(path).read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        if text != original:
            with open(path, "w") as f:
                f.write(text)
        if "<aapt:attr" in text:
            split_inline(path)


def split_inline(path):
    """Moves each inline <aapt:attr> into a file of its own beside it."""
    tree = ET.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    folder = os.path.dirname(path)
    kind = os.path.basename(folder).split("-")[0]
    count = 0
    for parent in list(tree.iter()):
        for child in list(parent):
            if child.tag != "{%s}attr" % NS["aapt"]:
                continue
            count += 1
            name = f"{base}__{count}"
            ET.ElementTree(list(child)[0]).write(os.path.join(folder, name + ".xml"), xml_declaration=True, encoding="utf-8")
            prefix, attr = child.get("name").split(":")
            parent.set("{%s}%s" % (NS[prefix], attr), f"@{kind}/{name}")
            parent.remove(child)
    tree.write(path, xml_declaration=True, encoding="utf-8")


def framework_names():
    names = set()
    for line in run("aapt", "dump", "resources", FRAMEWORK).splitlines():
        m = re.match(r"\s*spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x([0-9a-f]+)", line)
        if m and int(m.group(3), 16) & 0x40000000:
            names.add((m.group(1), m.group(2)))
    return names


def extra_package(android_all, res_dirs):
    """An `android` package with the newer framework names that the resources use."""
    apk = os.path.join(TARGET, "android-extra", "extra.apk")
    if os.path.exists(apk):
        return apk
    used = set()
    for path in xml_files(res_dirs):
        text = open(path).read()
        used |= {("attr", n) for n in re.findall(r'(?<![\w/])android:([A-Za-z_][\w.]*)', text)}
        used |= set(re.findall(r'[@?]android:(\w+)/([\w.]+)', text))
    known = framework_names()
    ids = {}
    classes = " ".join("android.R$" + t for t in sorted({t for t, _ in used}))
    out = run("javap", "-constants", "-cp", android_all, *classes.split())
    kind = None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line.strip())
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2))
    values, public = [], []
    for kind, name in sorted(used):
        key = (kind, name.replace(".", "_"))
        if (kind, name) in known or key not in ids:
            continue
        values.append({"attr": f'<attr name="{name}"/>', "color": f'<color name="{name}">#00000000</color>',
                       "dimen": f'<dimen name="{name}">0dp</dimen>', "style": f'<style name="{name}" parent=""/>',
                       "string": f'<string name="{name}"></string>', "integer": f'<integer name="{name}">0</integer>',
                       "bool": f'<bool name="{name}">false</bool>', "drawable": f'<drawable name="{name}">#0000</drawable>',
                       "id": f'<item type="id" name="{name}"/>'}[kind])
        public.append(f'<public type="{kind}" name="{name}" id="0x{ids[key] & 0xffffffff:08x}"/>')
    folder = os.path.dirname(apk)
    os.makedirs(os.path.join(folder, "res", "values"), exist_ok=True)
    with open(os.path.join(folder, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values + public) + "\n</resources>\n")
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
        "-S", os.path.join(folder, "res"), "-F", apk)
    return apk


def declare_ids(res_dirs):
    """aapt v1 rejects forward references to @id/x: declare every id up front."""
    names = set()
    for path in xml_files(res_dirs):
        names |= set(re.findall(r'@\+?id/([\w.]+)', open(path).read()))
    folder = os.path.join(TARGET, "ids", "res", "values")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'<item type="id" name="{n}"/>\n' for n in sorted(names)) + "</resources>\n")
    return os.path.dirname(folder)


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries, out):
    by_type = {}
    for (kind, name), (java, value) in sorted(entries.items()):
        by_type.setdefault(kind, []).append(f"    public static final {java} {name} = {value};")
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind, lines in by_type.items():
            f.write(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")


def resources(android_all, libs):
    app_res = os.path.join(ROOT, "src", "main", "res")
    lib_res = [os.path.join(f, "res") for _, f in libs if os.path.isdir(os.path.join(f, "res"))]
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + lib_res
    extra = extra_package(android_all, res_dirs)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(TARGET, "symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", extra, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.apk"),
           "--output-text-symbols", symbols]
    for res in res_dirs + [declare_ids(res_dirs)]:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(*cmd)
    app = read_symbols(os.path.join(symbols, "R.txt"))
    wanted = {}
    for package, folder in libs:
        txt = os.path.join(folder, "R.txt")
        if package and package != PACKAGE and os.path.exists(txt):
            wanted.setdefault(package, {}).update(
                {key: app[key] for key in read_symbols(txt) if key in app})
    for package, entries in wanted.items():
        if entries:
            write_r(package, entries, gen)


def test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.apk')}\n"
                f"android_custom_package={PACKAGE}\n")


def main():
    android_all = sys.argv[1]
    stage()
    paths = open(os.path.join(TARGET, "libraries.txt")).read().strip().split(os.pathsep)
    libs = unpack(sorted(p for p in paths if p.endswith(".aar")))
    resources(android_all, libs)
    test_config()


if __name__ == "__main__":
    main()
