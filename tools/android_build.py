#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR's classes into target/classes (test-scope AARs into target/test-classes);
- copies each AAR's res/ into target/aar-res with the rewrites Debian's aapt v1 needs;
- runs aapt over the app's and the libraries' resources: the app's R.java, an R.java per library package,
  the resource package and the test_config.properties that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith('/') or n.endswith('module-info.class') or n.startswith('META-INF/versions'):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(n))


def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt or None)] for the runtime AARs."""
    libs = []
    main = set(os.listdir(os.path.join(T, 'aars')))
    for folder, classes, is_main in (('aars', 'classes', True), ('aars-test', 'test-classes', False)):
        for aar in sorted(os.listdir(os.path.join(T, folder))):
            if not is_main and aar in main:
                continue
            name = aar[:-4]
            ex = os.path.join(T, 'aar', name)
            if not os.path.isdir(ex):
                with zipfile.ZipFile(os.path.join(T, folder, aar)) as z:
                    z.extractall(ex)
            stamp = os.path.join(T, classes, '.unpacked-' + name)
            if not os.path.exists(stamp):
                libdir = os.path.join(ex, 'libs')
                for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libdir))
                                                                    if os.path.isdir(libdir) else [])]:
                    if os.path.exists(os.path.join(ex, jar)):
                        unpack_jar(os.path.join(ex, jar), os.path.join(T, classes))
                open(stamp, 'w').close()
            if is_main:
                m = open(os.path.join(ex, 'AndroidManifest.xml'), encoding='utf-8').read()
                pkg = re.search(r'package="([^"]+)"', m).group(1)
                res = os.path.join(ex, 'res')
                rtxt = os.path.join(ex, 'R.txt')
                libs.append((name, pkg, res if os.path.isdir(res) else None,
                             rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    return libs


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/(\w+)', dump)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


NEW_QUALIFIER = re.compile(r'-v(\d+)$')
ANDROID_XML_ATTR = re.compile(r'\s+android:(\w+)="[^"]*"')
ITEM = re.compile(r'\s*<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
STYLEABLE_ATTR = re.compile(r'\s*<attr (?:format="[^"]*" )?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)', re.S)


def rewrite_res(name, src, attrs):
    """Copies a library's res/ with the rewrites aapt v1 needs; returns the copy's path."""
    dst = os.path.join(T, 'aar-res', name)
    shutil.rmtree(dst, ignore_errors=True)
    macros, files = {}, []
    for d in sorted(os.listdir(src)):
        m = NEW_QUALIFIER.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        for f in sorted(os.listdir(os.path.join(src, d))):
            files.append((d, f))
            if d.startswith('values') and f.endswith('.xml'):
                text = open(os.path.join(src, d, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', text))
    new_ids, declared = set(), set()
    for d, f in files:
        s, o = os.path.join(src, d, f), os.path.join(dst, d, f)
        os.makedirs(os.path.dirname(o), exist_ok=True)
        if not f.endswith('.xml'):
            shutil.copyfile(s, o)
            continue
        text = open(s, encoding='utf-8').read()
        text = re.sub(r'\s*<macro name="\w+">[^<]*</macro>', '', text)
        for _ in range(3):
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="(\w+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>',
                      text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = STYLEABLE_ATTR.sub(lambda m: '' if m.group(1) not in attrs else
                                  re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
        text = ITEM.sub(lambda m: '' if m.group(1) not in attrs else m.group(0), text)
        text = ANDROID_XML_ATTR.sub(lambda m: '' if m.group(1) not in attrs else m.group(0), text)
        if d.startswith('values'):
            declared.update(re.findall(r'<item (?:type="id" name="(\w+)"|name="(\w+)" type="id")', text))
        else:
            new_ids.update(re.findall(r'"@\+id/(\w+)"', text))
        open(o, 'w', encoding='utf-8').write(text)
    if new_ids:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'zz_generated_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(new_ids - {n for p in declared for n in p}))
                    + '</resources>\n')
    return dst


def parse_rtxt(path):
    """R.txt lines 'int[] styleable X { ... }' / 'int type name value' keyed by (type, name)."""
    out = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(pkg, symbols, merged, gen):
    body = {}
    for (typ, name), (jtype, _) in symbols.items():
        jtype, value = merged.get((typ, name), (jtype, '{ }' if jtype == 'int[]' else '0'))
        body.setdefault(typ, []).append(f'    public static {jtype} {name} = {value};\n')
    d = os.path.join(gen, pkg.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ in sorted(body):
            f.write(f'  public static final class {typ} {{\n' + ''.join(body[typ]) + '  }\n')
        f.write('}\n')


def main():
    libs = unpack_aars()
    attrs = framework_attrs()
    res_dirs = [rewrite_res(n, res, attrs) for n, _, res, _ in libs if res]
    with open(os.path.join(T, 'aapt-libs.txt'), 'w') as f:
        f.write(' '.join('-S ' + r for r in res_dirs))
    gen, rtxt_dir = os.path.join(T, 'gen-r'), os.path.join(T, 'rtxt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(rtxt_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-S', APP_RES]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-J', gen, '--output-text-symbols', rtxt_dir, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    merged = parse_rtxt(os.path.join(rtxt_dir, 'R.txt'))
    for _, pkg, _, rtxt in libs:
        if rtxt and pkg != 'com.belvetec.ang':
            write_r(pkg, parse_rtxt(rtxt), merged, gen)
    props = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={T}/resources.ap_\n'
                'android_custom_package=com.belvetec.ang\n')


if __name__ == '__main__':
    main()
