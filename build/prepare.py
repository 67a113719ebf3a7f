#!/usr/bin/env python3
"""Fetches and unzips the Android libraries of build/android-libraries.txt, then makes the R classes and the resource
package with Debian's aapt.

Argument: the app's R package.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

app_package = sys.argv[1]
target = 'target'
classes, aars, gen = f'{target}/aar-classes', f'{target}/aar', f'{target}/generated-sources/r'


def unzip_classes(jar):
    with zipfile.ZipFile(jar) as z:
        z.extractall(classes, [n for n in z.namelist() if n.endswith('.class') or n.endswith('.kotlin_module')])


for path in [classes, aars, gen, f'{target}/deps']:
    shutil.rmtree(path, ignore_errors=True)
items = ''
for line in open('build/android-libraries.txt'):
    group, artifact, version, *kind = line.split()[0].split(':')
    items += (f'<artifactItem><groupId>{group}</groupId><artifactId>{artifact}</artifactId><version>{version}</version>'
              f'<type>{kind[0] if kind else "jar"}</type></artifactItem>')
with open(f'{target}/libraries.xml', 'w') as pom:
    pom.write('<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libraries</artifactId>'
              '<version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId>'
              '<version>3.6.1</version><configuration><outputDirectory>deps</outputDirectory>'
              f'<artifactItems>{items}</artifactItems></configuration></plugin></plugins></build></project>')
subprocess.run(['mvn', '-B', '-q', '-f', f'{target}/libraries.xml', 'dependency:copy'], check=True)
res_dirs, packages = [], {}
for path in sorted(glob.glob(f'{target}/deps/*')):
    if path.endswith('.jar'):
        unzip_classes(path)
        continue
    out = f'{aars}/{os.path.basename(path)[:-4]}'
    zipfile.ZipFile(path).extractall(out)
    for jar in glob.glob(f'{out}/classes.jar') + glob.glob(f'{out}/libs/*.jar'):
        unzip_classes(jar)
    package = re.search(r'package="([^"]+)"', open(f'{out}/AndroidManifest.xml').read()).group(1)
    if os.path.exists(f'{out}/R.txt'):
        packages[package] = f'{out}/R.txt'
    if os.path.isdir(f'{out}/res'):
        res_dirs.append(f'{out}/res')
        for xml in glob.glob(f'{out}/res/*/*.xml'):
            text = open(xml, encoding='utf-8').read()
            if '/values' in xml:
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr (format="[^"]*" )?(name="android:[^"]+")( format="[^"]*")?', r'<attr \2', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(xml, 'w', encoding='utf-8').write(text)

os.makedirs(gen)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', 'src/main/AndroidManifest.xml',
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', 'src/main/res', '-J', gen,
           '--output-text-symbols', target, '-F', f'{target}/resources.ap_']
if os.path.isdir('src/main/assets'):
    command += ['-A', 'src/main/assets']
for res in res_dirs:
    command += ['-S', res]
subprocess.run(command, check=True)

app_r = open(f'{gen}/{app_package.replace(".", "/")}/R.java').read()
own = ['pl.norririo.library.appReviewUiLibrary', 'pl.norririo.library.globalSearchLibrary',
       'pl.norririo.library.globalSearchUiLibrary', 'pl.norririo.library.info_pager_library',
       'pl.norririo.treespot.appGuide', 'pl.norririo.treespot.appGuideUi', 'pl.norririo.treespot.application_core']
for package in own:
    os.makedirs(f'{gen}/{package.replace(".", "/")}')
    open(f'{gen}/{package.replace(".", "/")}/R.java', 'w').write(app_r.replace(f'package {app_package};', f'package {package};'))

values = {}
for line in open(f'{target}/R.txt'):
    kind, type_, name, value = line.rstrip('\n').split(' ', 3)
    values[(type_, name)] = (kind, value)
for package, r_txt in packages.items():
    types = {}
    for line in open(r_txt):
        type_, name = line.split(' ')[1:3]
        if (type_, name) in values:
            kind, value = values[(type_, name)]
            types.setdefault(type_, []).append(f'        public static {kind} {name} = {value};')
    body = ''.join(f'    public static final class {t} {{\n' + '\n'.join(f) + '\n    }\n' for t, f in types.items())
    os.makedirs(f'{gen}/{package.replace(".", "/")}', exist_ok=True)
    open(f'{gen}/{package.replace(".", "/")}/R.java', 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')

os.makedirs(f'{target}/test-config/com/android/tools', exist_ok=True)
with open(f'{target}/test-config/com/android/tools/test_config.properties', 'w') as config:
    config.write(f'android_resource_apk={os.path.abspath(target)}/resources.ap_\n'
                 f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                 f'android_custom_package={app_package}\n')
