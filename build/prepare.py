#!/usr/bin/env python3
"""Prepares the app module's sources (run by app/pom.xml at generate-sources, from the project root).

1. Sources: every .kt/.java file under src/main/java, less the R$*.java tables (data) and the files
   and folders that build/excluded-sources.txt names, and the stand-ins under stubs/*/ (not
   stubs/server, which runs beside the app), linked into one source folder for both compilers.
2. Resources: src/main/res and the AARs' resources (libs/target/aar) linked by Debian's aapt into
   one table (target/resources.ap_, with src/main/assets) and one R class in the manifest's package.
3. R in every other package that the code takes R or ButterKnife's R2 from: classes that extend
   the one R's, so that all share its numbers; R of each AAR package from its R.txt.
4. Kotlin synthetic views: for each layout that a source imports them from, the properties that kotlinx.android.synthetic gives
   (`kotlinx.android.synthetic.main.<layout>` on Activity, Fragment and Dialog, `.view` on View).
5. Robolectric's test_config.properties, pointing at the linked resources and manifest.
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'app', 'target')
GEN = os.path.join(TARGET, 'generated-sources', 'app')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
AARS = os.path.join(ROOT, 'libs', 'target', 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def excluded_list():
    items = []
    for line in open(os.path.join(ROOT, 'build', 'excluded-sources.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            items.append(line)
    return tuple(items)


def link_sources():
    shutil.rmtree(GEN, ignore_errors=True)
    excluded = excluded_list()
    roots = [(os.path.join(ROOT, 'src', 'main', 'java'), excluded)]  # stubs/... paths name stand-in files
    stubs = os.path.join(ROOT, 'stubs')
    if os.path.isdir(stubs):
        roots += [(os.path.join(stubs, d), ()) for d in sorted(os.listdir(stubs))
                  if d != 'server' and os.path.isdir(os.path.join(stubs, d))]
    sources = []
    for base, skip in roots:
        for folder, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.kt', '.java')) or f.startswith('R$'):
                    continue
                path = os.path.join(folder, f)
                rel = os.path.relpath(path, base)
                # a tree path names a file of the tree; a stubs/... path names a stand-in
                names = (rel,) if skip else (os.path.relpath(path, ROOT),)
                if any(n == s or (s.endswith('/') and n.startswith(s)) for s in excluded for n in names):
                    continue
                dest = os.path.join(GEN, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if os.path.exists(dest):
                    sys.exit('prepare.py: two sources for ' + rel)
                os.symlink(path, dest)
                sources.append(path)
    return sources


def link_resources():
    out = os.path.join(TARGET, 'aapt')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', RES]
    for aar in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, aar, 'res')
        if os.path.isdir(res):
            cmd += ['-S', res]
    cmd += ['-A', ASSETS, '-I', FRAMEWORK, '-J', out, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--output-text-symbols', out]
    subprocess.run(cmd, check=True)
    package = ET.parse(MANIFEST).getroot().get('package')
    r_java = os.path.join(out, *package.split('.'), 'R.java')
    text = open(r_java, encoding='utf-8').read().replace('public static final class', 'public static class')
    dest = os.path.join(GEN, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, 'w', encoding='utf-8').write(text)
    symbols = {}
    for line in open(os.path.join(out, 'R.txt'), encoding='utf-8'):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(rtype, name)] = (kind, value)
    return package, symbols


R_USE = re.compile(r'(?<![\w.])(R2?)\.(\w+)\.\w+')
R_IMPORT = re.compile(r'^import\s+([\w.]+)\.(R2?)(?:\.\w+)?\s*;?\s*$', re.M)
PACKAGE = re.compile(r'^\s*package\s+([\w.]+)', re.M)


def write_app_r_classes(sources, package, symbols):
    """R and R2 in each package the code names, extending the one R's nested classes."""
    types = sorted({t for t, _ in symbols})
    wanted = set()
    for path in sources:
        text = open(path, encoding='utf-8', errors='replace').read()
        for pkg, cls in R_IMPORT.findall(text):
            wanted.add((pkg, cls))
        m = PACKAGE.search(text)
        if m:
            for cls in set(c for c, _ in R_USE.findall(text)):
                wanted.add((m.group(1), cls))
    for pkg, cls in sorted(wanted):
        if pkg == package and cls == 'R':
            continue
        dest = os.path.join(GEN, *pkg.split('.'), cls + '.java')
        if os.path.exists(dest):
            continue
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, package, t) for t in types)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, 'w', encoding='utf-8').write(
            '/* Generated by build/prepare.py: the app\'s one resource table. */\npackage %s;\n\n'
            'public final class %s {\n%s}\n' % (pkg, cls, body))


def write_aar_r_classes(symbols):
    for aar in sorted(os.listdir(AARS)):
        manifest = os.path.join(AARS, aar, 'AndroidManifest.xml')
        rtxt = os.path.join(AARS, aar, 'R.txt')
        if not (os.path.exists(manifest) and os.path.exists(rtxt)) or os.path.getsize(rtxt) == 0:
            continue
        pkg = ET.parse(manifest).getroot().get('package')
        by_type = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) < 4:
                continue
            rtype, name = parts[1], parts[2]
            if (rtype, name) in symbols:
                kind, value = symbols[(rtype, name)]
                by_type.setdefault(rtype, {})[name] = (kind, value)
        dest = os.path.join(GEN, *pkg.split('.'), 'R.java')
        if os.path.exists(dest):
            continue
        lines = ['/* Generated by build/prepare.py from %s\'s R.txt and the app\'s table. */' % aar,
                 'package %s;' % pkg, '', 'public final class R {']
        for rtype in sorted(by_type):
            lines.append('    public static final class %s {' % rtype)
            for name, (kind, value) in sorted(by_type[rtype].items()):
                value = value if kind == 'int' else value.replace('{', 'new int[] {', 1)
                lines.append('        public static %s %s = %s;' % (kind, name, value))
            lines.append('    }')
        lines.append('}')
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def view_class(tag):
    if tag in ('include', 'merge', 'fragment', 'requestFocus', 'tag'):
        return 'android.view.View'
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


SYNTHETIC = re.compile(r'^import\s+kotlinx\.android\.synthetic\.main\.(\w+)', re.M)


def generic(cls):
    """A generic view class (declared in the sources or stand-ins) gets star projections."""
    roots = [os.path.join(ROOT, 'src', 'main', 'java')] + glob.glob(os.path.join(ROOT, 'stubs', '*'))
    name = cls.rsplit('.', 1)[-1]
    for root in roots:
        for ext in ('.java', '.kt'):
            path = os.path.join(root, *cls.split('.')) + ext
            if os.path.exists(path):
                m = re.search(r'class\s+%s\s*<([^>{(]*)>' % name, open(path, encoding='utf-8', errors='replace').read())
                if m:
                    return cls + '<' + ', '.join('*' for _ in m.group(1).split(',')) + '>'
    return cls


def write_synthetic(sources, package):
    wanted = set()
    for path in sources:
        if path.endswith('.kt'):
            wanted.update(SYNTHETIC.findall(open(path, encoding='utf-8', errors='replace').read()))
    for folder in sorted(os.listdir(RES)):
        if not folder.startswith('layout'):
            continue
        for f in sorted(os.listdir(os.path.join(RES, folder))):
            if not f.endswith('.xml'):
                continue
            layout = f[:-4]
            if layout not in wanted:
                continue
            ids = {}
            for el in ET.parse(os.path.join(RES, folder, f)).iter():
                vid = el.get(ANDROID_NS + 'id', '')
                if vid.startswith('@+id/') or vid.startswith('@id/'):
                    ids.setdefault(vid.split('/', 1)[1], generic(view_class(el.tag)))
            base = os.path.join(GEN, 'kotlinx', 'android', 'synthetic', 'main', layout)
            os.makedirs(os.path.join(base, 'view'), exist_ok=True)
            head = '/* Generated by build/prepare.py from layout %s. */\n@file:Suppress("UNCHECKED_CAST")\n' % layout
            top, view = [head + 'package kotlinx.android.synthetic.main.%s\n\nimport %s.R\n' % (layout, package)], \
                [head + 'package kotlinx.android.synthetic.main.%s.view\n\nimport %s.R\n' % (layout, package)]
            for name, cls in sorted(ids.items()):
                top.append('val android.app.Activity.%s: %s get() = kotlinx.android.synthetic.cachedView(this, R.id.%s) { findViewById(it) } as %s' % (name, cls, name, cls))
                top.append('val androidx.fragment.app.Fragment.%s: %s get() = kotlinx.android.synthetic.cachedView(view!!, R.id.%s) { view!!.findViewById(it) } as %s' % (name, cls, name, cls))
                top.append('val android.app.Dialog.%s: %s get() = findViewById<android.view.View>(R.id.%s) as %s' % (name, cls, name, cls))
                view.append('val android.view.View.%s: %s get() = findViewById<android.view.View>(R.id.%s) as %s' % (name, cls, name, cls))
            open(os.path.join(base, 'Layout.kt'), 'w', encoding='utf-8').write('\n'.join(top) + '\n')
            open(os.path.join(base, 'view', 'Layout.kt'), 'w', encoding='utf-8').write('\n'.join(view) + '\n')
    # Like the plugin, an activity (or a fragment's view) keeps the view that its first look-up of an id finds.
    open(os.path.join(GEN, 'kotlinx', 'android', 'synthetic', 'Cache.kt'), 'w', encoding='utf-8').write(
        '/* Generated by build/prepare.py: the views that synthetic properties found, per activity or fragment view. */\n'
        'package kotlinx.android.synthetic\n\n'
        'private val caches = java.util.WeakHashMap<Any, HashMap<Int, java.lang.ref.WeakReference<android.view.View>>>()\n\n'
        'fun cachedView(owner: Any, id: Int, find: (Int) -> android.view.View?): android.view.View? {\n'
        '    val cache = caches.getOrPut(owner) { HashMap() }\n'
        '    return cache[id]?.get() ?: find(id)?.also { cache[id] = java.lang.ref.WeakReference(it) }\n'
        '}\n')


def write_test_config(package):
    folder = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'test_config.properties'), 'w', encoding='utf-8').write(
        'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
        % (os.path.join(TARGET, 'resources.ap_'), MANIFEST, package))


if __name__ == '__main__':
    sources = link_sources()
    package, symbols = link_resources()
    write_app_r_classes(sources, package, symbols)
    write_aar_r_classes(symbols)
    write_synthetic(sources, package)
    write_test_config(package)
    print('prepare.py: %d sources, %d resources' % (len(sources), len(symbols)))
