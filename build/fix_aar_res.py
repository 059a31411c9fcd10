#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied and readies their resources for Debian's aapt (v1).

usage: fix_aar_res.py TARGET_DIR

- TARGET/aars/*.aar: classes.jar and libs/*.jar go into TARGET/classes, so that the compilers and
  the tests see them; TARGET/test-aars/*.aar likewise into TARGET/test-classes.
- res/ of each main AAR is copied to TARGET/aar-res/NAME/ with the fixes that aapt v1 and the
  API 29 framework-res.apk need (shared/BUILD-NOTES.md): <id> tags become <item type="id">,
  <macro>s are inlined, android: attributes that API 29 lacks are dropped (also from styleables,
  styles and XML files), android: attrs in styleables lose their format, percentage dimens become
  fractions, -v30 and newer folders are dropped, and "@id/" in layouts becomes "@+id/".
- TARGET/aar-packages.txt lists the package of each AAR whose R.txt names resources (aapt writes an
  R class for it, trimmed to its R.txt: TARGET/aar-rtxt/NAME.txt), its name and whether it has res/.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
# AARs built on the Android support library: Jetifier (build/Jetify.java, its jars in TARGET/jetifier)
# rewrites them to AndroidX first, as android.enableJetifier does in a Gradle build.
JETIFY = ('refresh-layout-kernel-', 'refresh-header-classics-', 'refresh-footer-classics-')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', entry):
                            continue
                        jar.extract(entry, dest)


def jetify(target, aar, name):
    out = os.path.join(target, 'jetified', name + '.aar')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tool = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'Jetify.java')
    subprocess.run(['java', '-cp', os.path.join(target, 'jetifier', '*'), tool, aar, out], check=True)
    return out


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > MAX_API


def fix_values(text, known, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # styleable entries and style items that name android: attributes
    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="android:(\w+)"', tag).group(1)
        if name not in known:
            return ''
        return re.sub(r'\s+format="[^"]*"', '', tag)
    text = re.sub(r'<attr\s[^>]*name="android:\w+"[^>]*/>', attr, text)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_xml(text, known, macros, layout):
    # attributes such as android:lStar="..." that API 29 does not know
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return replace_macros(text, macros)


def copy_res(aar, dest, known):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        macros = {}
        for n in names:
            if n.endswith('.xml') and n.split('/')[1].startswith('values'):
                for k, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                    macros[k] = v.strip()
        count = 0
        for n in names:
            folder = n.split('/')[1]
            if too_new(folder):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = fix_values(text, known, macros)
                else:
                    text = fix_xml(text, known, macros, folder.startswith('layout'))
                data = text.encode('utf-8')
            path = os.path.join(dest, n[len('res/'):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
            count += 1
        return count


def package_and_symbols(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        symbols = z.read('R.txt') if 'R.txt' in z.namelist() else b''
    return re.search(r'package="([^"]+)"', manifest).group(1), symbols


def main():
    target = sys.argv[1]
    stamps = os.path.join(target, 'aar-stamps')
    os.makedirs(stamps, exist_ok=True)
    known = None
    packages = []
    for folder, classes, with_res in (('aars', 'classes', True), ('test-aars', 'test-classes', False)):
        src = os.path.join(target, folder)
        if not os.path.isdir(src):
            continue
        for aar_name in sorted(os.listdir(src)):
            if not aar_name.endswith('.aar'):
                continue
            aar = os.path.join(src, aar_name)
            name = aar_name[:-len('.aar')]
            stamp = os.path.join(stamps, folder + '-' + name)
            res_dir = os.path.join(target, 'aar-res', name)
            if not os.path.exists(stamp):
                if name.startswith(JETIFY):
                    aar = jetify(target, aar, name)
                extract_classes(aar, os.path.join(target, classes))
                if with_res:
                    shutil.rmtree(res_dir, ignore_errors=True)
                    if known is None:
                        known = framework_attrs()
                    copy_res(aar, res_dir, known)
                open(stamp, 'w').close()
            if with_res:
                package, symbols = package_and_symbols(aar)
                if symbols.strip():
                    os.makedirs(os.path.join(target, 'aar-rtxt'), exist_ok=True)
                    with open(os.path.join(target, 'aar-rtxt', name + '.txt'), 'wb') as f:
                        f.write(symbols)
                    packages.append('%s\t%s\t%d' % (package, name, os.path.isdir(res_dir)))
    listing = os.path.join(target, 'aar-packages.txt')
    text = '\n'.join(packages) + '\n'
    if not os.path.exists(listing) or open(listing).read() != text:  # aapt.py reruns when it changes
        with open(listing, 'w') as f:
            f.write(text)


if __name__ == '__main__':
    main()
