#!/usr/bin/env python3
"""Runs Debian's aapt over the app's and the AARs' resources.

usage: aapt.py BASEDIR TARGET_DIR

Writes TARGET/resources.ap_ (the resource APK that Robolectric loads), TARGET/assets and the R
classes in TARGET/generated-sources/r: one for the manifest's package and one for each package of
--extra-packages (the AARs' packages, see fix_aar_res.py, and the app's packages below). A package
that has its own R.java under src/main/java keeps that one: its generated R.java is deleted.
"""
import os
import re
import shutil
import subprocess
import sys

import type_ids

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# app packages whose code imports an R of its own that no R.java under src/main/java gives
APP_PACKAGES = ['com.melranix.widget', 'com.galdatec.settings', 'com.galdatec.pet.inbox', 'com.melranix.common.framework']
# attributes that the API 29 framework lacks, put back into the styleables of the generated R:
# (styleable, attribute, id)
NEWER_ATTRS = [('ColorStateListItem', 'android_lStar', 0x01010647)]


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for root, dirs, files in os.walk(p):
            t = max([t, os.path.getmtime(root)] + [os.path.getmtime(os.path.join(root, f)) for f in files])
    return t


def given_r_packages(java_dir):
    """Folders (relative to src/main/java) that hold an R.java of their own."""
    found = set()
    for root, dirs, files in os.walk(java_dir):
        if 'R.java' in files:
            found.add(os.path.relpath(root, java_dir))
    return found


def add_newer_attrs(r_java):
    with open(r_java) as f:
        text = f.read()
    changed = False
    for styleable, attr, value in NEWER_ATTRS:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
        if not m or ('%s_%s ' % (styleable, attr)) in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        index = sum(1 for i in ids if i < value)
        ids.insert(index, value)
        array = m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(3)
        text = text[:m.start()] + array + text[m.end():]

        def shift(n):
            i = int(n.group(2))
            return n.group(1) + str(i + 1 if i >= index else i) + ';'
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable, shift, text)
        text = text.replace('public static final int %s_' % styleable,
                            'public static final int %s_%s = %d;\n        public static final int %s_'
                            % (styleable, attr, index, styleable), 1)
        changed = True
    if changed:
        with open(r_java, 'w') as f:
            f.write(text)


def read_symbols(r_txt):
    """{(type, name)} of an AAR's R.txt: lines such as 'int attr actionBarSize 0x7f040003'."""
    with open(r_txt) as f:
        return {tuple(line.split()[1:3]) for line in f if line.strip()}


def trim_r(r_java, keep):
    """Keeps the fields of R.java that are in keep, as AGP's R of a library holds what its R.txt lists."""
    with open(r_java) as f:
        text = re.sub(r'/\*.*?\*/', '', f.read(), flags=re.S)
    package = re.search(r'package ([\w.]+);', text).group(1)
    out = ['package %s;\n\npublic final class R {' % package]
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        fields = [m.group(0) for m in re.finditer(r'public static final int(?:\[\])? (\w+)\s*=.*?;', body, re.S)
                  if (cls, m.group(1)) in keep]
        if fields:
            out.append('    public static final class %s {' % cls)
            out += ['        ' + f for f in fields]
            out.append('    }')
    out.append('}\n')
    with open(r_java, 'w') as f:
        f.write('\n'.join(out))


def stage_app_res(res, staged):
    """A copy of src/main/res that aapt v1 takes; returns the type ids that public.xml gives.
    aapt v1 knows no res/navigation: the graphs go to res/xml, and values alias each as a
    navigation resource (<item type="navigation">@xml/NAME</item>), so R.navigation stays.
    public.xml gets attr as its first type (see type_ids.py)."""
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(res, staged, ignore=lambda d, names: ['navigation'] if d == res else [])
    given = {}
    public = os.path.join(staged, 'values', 'public.xml')
    if os.path.exists(public):
        with open(public) as f:
            text = f.read()
        given = type_ids.given_type_ids(text)
        with open(public, 'w') as f:
            f.write(type_ids.v1_public_xml(text, given))
    nav = os.path.join(res, 'navigation')
    graphs = sorted(f[:-len('.xml')] for f in os.listdir(nav) if f.endswith('.xml')) if os.path.isdir(nav) else []
    if graphs:
        os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
        os.makedirs(os.path.join(staged, 'values'), exist_ok=True)
        for name in graphs:
            shutil.copy(os.path.join(nav, name + '.xml'), os.path.join(staged, 'xml', name + '.xml'))
        with open(os.path.join(staged, 'values', 'navigation_graphs.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('    <item type="navigation" name="%s">@xml/%s</item>\n' % (n, n)
                                              for n in graphs) + '</resources>\n')
    return given


def main():
    base, target = sys.argv[1], sys.argv[2]
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    res = os.path.join(base, 'src/main/res')
    assets = os.path.join(base, 'src/main/assets')
    java = os.path.join(base, 'src/main/java')
    gen = os.path.join(target, 'generated-sources/r')
    apk = os.path.join(target, 'resources.ap_')
    aar_res = os.path.join(target, 'aar-res')

    aars = []
    with open(os.path.join(target, 'aar-packages.txt')) as f:
        for line in f:
            if line.strip():
                aars.append(line.strip().split('\t'))

    # a given R.java that the build leaves out gives way to aapt's R of the same package, which
    # holds the same pinned ids and every resource besides
    given_r = sorted(given_r_packages(os.path.join(target, 'app-src')))
    given_file = os.path.join(target, 'r-given.txt')
    same_given = os.path.exists(given_file) and open(given_file).read() == '\n'.join(given_r)
    inputs = [manifest, res, assets, aar_res, os.path.join(target, 'aar-packages.txt'), os.path.dirname(os.path.abspath(__file__))]
    if same_given and os.path.exists(apk) and os.path.isdir(gen) and newest(inputs) < os.path.getmtime(apk):
        return

    if os.path.exists(given_file):
        os.remove(given_file)  # written again last: a run that stops halfway is not taken as done
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    extra = []
    for pkg in [a[0] for a in aars] + APP_PACKAGES + [d.replace(os.sep, '.') for d in sorted(given_r_packages(java))]:
        if pkg != app_package and pkg not in extra:
            extra.append(pkg)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-M', manifest]
    given = {}
    if os.path.isdir(res):
        staged = os.path.join(target, 'app-res')
        given = stage_app_res(res, staged)
        cmd += ['-S', staged]
    for _, name, has_res in aars:
        if has_res == '1':
            cmd += ['-S', os.path.join(aar_res, name)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(extra), '-I', FRAMEWORK,
            '-m', '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)

    # Robolectric's android_merged_assets must name a folder that exists
    merged_assets = os.path.join(target, 'assets')
    shutil.rmtree(merged_assets, ignore_errors=True)
    if os.path.isdir(assets):
        shutil.copytree(assets, merged_assets)
    else:
        os.makedirs(merged_assets)

    for rel in given_r:
        generated = os.path.join(gen, rel, 'R.java')
        if os.path.exists(generated):
            os.remove(generated)
    retyper = type_ids.retype_apk(apk, given) if given else None
    for root, dirs, files in os.walk(gen):
        if 'R.java' in files:
            r_java = os.path.join(root, 'R.java')
            if retyper:
                with open(r_java) as f:
                    text = retyper.fix_r_java(f.read())
                with open(r_java, 'w') as f:
                    f.write(text)
            add_newer_attrs(r_java)
    symbols = {}
    for pkg, name, _ in aars:
        symbols.setdefault(pkg, set()).update(read_symbols(os.path.join(target, 'aar-rtxt', name + '.txt')))
    for pkg, keep in symbols.items():
        r_java = os.path.join(gen, pkg.replace('.', '/'), 'R.java')
        if pkg not in APP_PACKAGES and os.path.exists(r_java):
            trim_r(r_java, keep)
    with open(given_file, 'w') as f:
        f.write('\n'.join(given_r))


if __name__ == '__main__':
    main()
