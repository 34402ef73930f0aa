#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Links the app's sources from src/main/java into <build>/app-src, less the excluded files.
2. Unpacks the AARs that maven-dependency-plugin copied to <build>/aars/{main,test}: their classes
   go to <build>/classes (test-only ones to <build>/test-classes), their res/ and assets/ are kept.
3. Runs Debian's aapt v1 on the app's res/ and the libraries' res/: R.java for the app, a resource
   apk and R.txt; then writes each library's R class with the final ids.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where those are.
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import zipfile


def parse_args():
    p = argparse.ArgumentParser()
    p.add_argument("--project", required=True)
    p.add_argument("--build", required=True)
    p.add_argument("--framework", required=True)
    p.add_argument("--exclude", action="append", default=[])
    return p.parse_args()


def excluded(rel, patterns):
    for pat in patterns:
        if pat.endswith("/**"):
            if rel.startswith(pat[:-2]):
                return True
        elif rel == pat:
            return True
    return False


def link_sources(src, dest, patterns):
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src).replace(os.sep, "/")
            if excluded(rel, patterns):
                continue
            target = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.abspath(path), target)


def fix_values_xml(text):
    """Rewrites the aapt2-only syntax of library values files into what aapt v1 reads."""
    text = re.sub(r"<id(\s+name=)", r'<item type="id"\1', text)
    text = re.sub(r"<id(\s[^>]*?)/>", r'<item type="id"\1/>', text)
    text = re.sub(r"<id(\s[^>]*?)>\s*</id>", r'<item type="id"\1/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen(\s+name="[^"]+")>([-0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction"\1>\2</item>', text)
    return text


def unpack_aar(aar, dest, classes_dir):
    stamp = os.path.join(dest, ".stamp")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.isdir(classes_dir) and os.path.exists(os.path.join(dest, ".classes")) \
            and open(os.path.join(dest, ".classes")).read() == classes_dir:
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    os.makedirs(classes_dir, exist_ok=True)
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", entry):
                    continue
                z.extract(entry, classes_dir)
    res = os.path.join(dest, "res")
    macros = {}
    if os.path.isdir(res):
        texts = {}
        for root, _, files in os.walk(res):
            for name in files:
                if not name.endswith(".xml"):
                    continue
                path = os.path.join(root, name)
                text = texts[path] = open(path, encoding="utf-8").read()
                for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
        for path, text in texts.items():
            fixed = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", text)
            for key, value in macros.items():
                fixed = fixed.replace("@macro/" + key, value)
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                fixed = fix_values_xml(fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)
    open(os.path.join(dest, ".classes"), "w").write(classes_dir)
    open(stamp, "w").close()


def manifest_package(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def collect_ids(res_dirs, out_dir):
    ids = set()
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml"):
                    text = open(os.path.join(root, name), encoding="utf-8", errors="replace").read()
                    ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", text))
    values = os.path.join(out_dir, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "generated_ids.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for i in sorted(ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, lib_symbols, app_symbols, out_root):
    by_type = {}
    for (rtype, name) in lib_symbols:
        if (rtype, name) in app_symbols:
            by_type.setdefault(rtype, []).append(name)
    if not by_type:
        return
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for name in sorted(by_type[rtype]):
            kind, value = app_symbols[(rtype, name)]
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = {value};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_root, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    args = parse_args()
    project, build = os.path.abspath(args.project), os.path.abspath(args.build)
    link_sources(os.path.join(project, "src/main/java"), os.path.join(build, "app-src"), args.exclude)

    libs = []  # (name, unpacked dir)
    main_aars = sorted(os.listdir(os.path.join(build, "aars/main")))
    test_aars = [n for n in sorted(os.listdir(os.path.join(build, "aars/test"))) if n not in main_aars]
    for kind, names, classes in (("main", main_aars, "classes"), ("test", test_aars, "test-classes")):
        for name in names:
            dest = os.path.join(build, "aar", name[:-4])
            unpack_aar(os.path.join(build, "aars", kind, name), dest, os.path.join(build, classes))
            if kind == "main":
                libs.append((name[:-4], dest))

    manifest = os.path.join(project, "src/main/AndroidManifest.xml")
    app_package = manifest_package(manifest)
    res_dirs = [os.path.join(project, "src/main/res")] if os.path.isdir(os.path.join(project, "src/main/res")) else []
    res_dirs += [os.path.join(d, "res") for _, d in libs if os.path.isdir(os.path.join(d, "res"))]
    ids_dir = os.path.join(build, "generated-res")
    shutil.rmtree(ids_dir, ignore_errors=True)
    collect_ids(res_dirs, ids_dir)

    assets = os.path.join(build, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(d, "assets") for _, d in libs] + [os.path.join(project, "src/main/assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    r_src = os.path.join(build, "generated-sources/r")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    symbols_dir = os.path.join(build, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest]
    for res in res_dirs + [ids_dir]:
        cmd += ["-S", res]
    cmd += ["-A", assets, "-I", args.framework, "-J", r_src, "--output-text-symbols", symbols_dir,
            "-F", os.path.join(build, "resources.ap_")]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit("aapt failed")

    app_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for _, d in libs:
        r_txt = os.path.join(d, "R.txt")
        package = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        if package and package != app_package and os.path.exists(r_txt) and os.path.getsize(r_txt):
            write_library_r(package, read_symbols(r_txt), app_symbols, r_src)

    config_dir = os.path.join(build, "test-classes/com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_resource_apk={os.path.join(build, 'resources.ap_')}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={app_package}\n")


if __name__ == "__main__":
    main()
