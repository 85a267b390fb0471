#!/usr/bin/env python3
"""Build step run by maven-antrun (generate-sources), from the project root; see ../shared/BUILD.md.
1. Unpacks the AARs that maven-dependency-plugin copied to target/aar (target/aar-test): their classes.jar and
   libs/*.jar into target/classes (target/test-classes), their res/ into target/aar-res with the aapt2-only syntax
   that aapt 1 rejects rewritten.
2. Pins the committed R.java's ids for the resources src/main/res defines (a values file of <public>), runs
   Debian's aapt 1 into target/resources.ap_ and the libraries' R.java, and checks the app's R against R.java.
3. Writes Robolectric's test_config.properties pointing at target/resources.ap_."""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

T, RES, ASSETS, MANIFEST, RJAVA = 'target', 'src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml', 'src/main/java/uk/valtavo/ip/R.java'
GEN, APK, FW = T + '/generated-sources/r', os.path.abspath(T + '/resources.ap_'), '/usr/share/android-framework-res/framework-res.apk'

def fix(path, layout):
    s = open(path, encoding='utf-8').read()
    if layout:
        s = s.replace('"@id/', '"@+id/')  # forward references
    else:
        s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
    open(path, 'w', encoding='utf-8').write(s)

def unpack(src, classes, res=True):
    aars, stamp = sorted(glob.glob(src + '/*.aar')), classes + '/.aars'
    if os.path.exists(stamp) and open(stamp).read() == str(aars):
        return
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for j in [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                zipfile.ZipFile(z.open(j)).extractall(classes)
            if res and z.read('R.txt').strip() and any(n.startswith('res/') and n[-1] != '/' for n in z.namelist()):
                out = T + '/aar-res/' + name
                shutil.rmtree(out, ignore_errors=True)
                z.extractall(out, [n for n in z.namelist() if n.startswith('res/') or n == 'AndroidManifest.xml'])
                for f in glob.glob(out + '/res/*/*.xml'):
                    d = os.path.basename(os.path.dirname(f))
                    if d.startswith('values') or d.startswith('layout'):
                        fix(f, d.startswith('layout'))
    os.makedirs(classes, exist_ok=True)
    open(stamp, 'w').write(str(aars))

def newest(*paths):
    return max([os.path.getmtime(p) for p in paths if os.path.exists(p)]
               + [os.path.getmtime(os.path.join(r, f)) for p in paths for r, ds, fs in os.walk(p) for f in ds + fs])

def defined():  # (type, field name) -> resource name, for each resource src/main/res defines
    out = {}
    for d in glob.glob(RES + '/*/'):
        t = os.path.basename(d[:-1]).split('-')[0]
        for f in glob.glob(d + '*'):
            if t != 'values':
                n = os.path.basename(f).split('.')[0]
                out[(t, n)] = n
                continue
            for e in ET.parse(f).getroot():
                t2 = e.get('type') if e.tag == 'item' else {'string-array': 'array', 'integer-array': 'array'}.get(e.tag, e.tag)
                if e.get('name') and t2 != 'declare-styleable':
                    out[(t2, e.get('name').replace('.', '_'))] = e.get('name')
    return out

def rjava(path):  # {(type, field): id}
    out, t = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line) or re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and m.lastindex == 1:
            t = m.group(1)
        elif m:
            out[(t, m.group(1))] = int(m.group(2), 16)
    return out

unpack(T + '/aar', T + '/classes')
unpack(T + '/aar-test', T + '/test-classes', False)
os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
open(T + '/test-classes/com/android/tools/test_config.properties', 'w').write('android_resource_apk=%s\n' % APK)

libs = sorted(glob.glob(T + '/aar-res/*/'))
if os.path.exists(APK) and os.path.isdir(GEN) and os.path.getmtime(APK) > newest(RES, ASSETS, MANIFEST, RJAVA, __file__, T + '/aar-res'):
    sys.exit(0)
committed = rjava(RJAVA)
res = defined()
pins = {k: v for k, v in committed.items() if k in res or k[0] == 'id'}
os.makedirs(T + '/res-pins/values', exist_ok=True)
with open(T + '/res-pins/values/public.xml', 'w') as f:
    f.write('<resources>\n')
    f.writelines('<item type="id" name="%s"/>\n' % n for t, n in committed if t == 'id')
    f.writelines('<public type="%s" name="%s" id="0x%08x"/>\n' % (t, res.get((t, n), n), i) for (t, n), i in sorted(pins.items()))
    f.write('</resources>\n')
pkgs = {re.search(r'package="([^"]+)"', open(lib + 'AndroidManifest.xml').read()).group(1) for lib in libs}
shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', T + '/res-pins']
cmd += ['-S', RES] if os.path.isdir(RES) else []
cmd += [a for lib in libs for a in ('-S', lib + 'res')]
cmd += ['-I', FW, '-F', APK, '-J', GEN, '--extra-packages', ':'.join(sorted(pkgs))]
cmd += ['-A', ASSETS] if os.path.isdir(ASSETS) else []
if subprocess.call(cmd):
    if os.path.exists(APK):
        os.remove(APK)
    sys.exit('aapt failed (command: %s)' % ' '.join(cmd))
app = GEN + '/uk/valtavo/ip/R.java'
got = rjava(app)
os.remove(app)
os.removedirs(os.path.dirname(app))
bad = ['R.%s.%s: aapt 0x%08x, R.java 0x%08x' % (t, n, got.get((t, n), 0), i) for (t, n), i in sorted(pins.items()) if got.get((t, n)) != i]
if bad:
    os.remove(APK)
    sys.exit('aapt ids differ from the committed R.java:\n' + '\n'.join(bad))
missing = sorted(set(committed) - set(pins))
if missing:
    print('aapt.py: %d R.java entries not defined in src/main/res yet: %s' % (len(missing), ' '.join('%s/%s' % k for k in missing[:20])))
