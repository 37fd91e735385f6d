// Runs in process-sources (gmavenplus): copies the files named in sources.txt and stubs/java to target/selected-src,
// points each AAR dependency at its unpacked classes.jar (and libs/*.jar), mends copies of the AARs'
// res/ for Debian's aapt 1, makes R.java with aapt, and writes Robolectric's test_config.properties.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)

def unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> Files.copy(i, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// 1. The named source files.
def selected = new File(target, 'selected-src')
selected.deleteDir()
new File(base, 'sources.txt').eachLine { line ->
    def path = line.trim()
    if (!path || path.startsWith('#')) return
    def from = new File(base, 'src/main/java/' + path)
    if (!from.isFile()) throw new IllegalStateException("sources.txt names a missing file: " + path)
    def to = new File(selected, path)
    to.parentFile.mkdirs()
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
}

// Stand-ins for outside code and servers (README, "Stand-ins") always come in whole.
def stubs = new File(base, 'stubs/java')
if (stubs.isDirectory()) {
    stubs.eachFileRecurse { f ->
        if (!f.isFile()) return
        def to = new File(selected, stubs.toPath().relativize(f.toPath()).toString())
        to.parentFile.mkdirs()
        Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}

// 2. AARs: unpack, join the class paths, collect res/ and packages.
def aars = new File(target, 'aars')
def resDirs = []
def packages = [] as LinkedHashSet
def extras = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        new File(dir, '.done').text = ''
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).withCloseable { it.putNextEntry(new java.util.zip.ZipEntry('META-INF/')) }
    a.file = classes
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + jar.name - '.jar', a.baseVersion,
                a.scope, 'jar', null, new DefaultArtifactHandler('jar'))
        extra.file = jar
        extras << extra
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def res = new File(dir, 'res')
    if (manifest.exists() && res.isDirectory() && res.list().length > 0) {
        def pkg = new XmlSlurper().parse(manifest).@package.text()
        if (pkg) packages << pkg
        resDirs << res
    }
}
project.artifacts.addAll(extras)

// 3. Copies of the AARs' res/ that aapt 1 reads.
def fixed = new File(target, 'aar-res')
fixed.deleteDir()
def seenAttrs = [] as Set
// Material's <macro> values and percent dimens, put in place of each reference to them.
def macros = [:]
resDirs.each { res ->
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            def text = f.getText('UTF-8')
            (text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
            (text =~ /<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%)\s*<\/dimen>/).each { all, name, value -> macros['dimen/' + name] = value }
        }
    }
}
def fixedDirs = resDirs.withIndex().collect { File res, int i ->
    def out = new File(fixed, String.format('%03d-%s', i, res.parentFile.name))
    res.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def rel = res.toPath().relativize(f.toPath()).toString()
        def dest = new File(out, rel)
        dest.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), dest.toPath()); return }
        def text = f.getText('UTF-8')
        text = ResFixes.mend(text, rel, seenAttrs, macros)
        if (text != null) dest.setText(text, 'UTF-8')
    }
    out
}

// 4. R.java and the resource package.
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def ap = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '-F', ap.path, '--custom-package', project.properties['appPackage']]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
fixedDirs.each { cmd += ['-S', it.path] }
def extraPackages = (packages + project.properties['extraRPackages'].split(',').collect { it.trim() }.findAll { it }) as LinkedHashSet
extraPackages.remove(project.properties['appPackage'])
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
// android:lStar is newer than aapt's framework and was taken out above; androidx.core still names
// its styleable index, which then reads app:lStar.
rDir.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def text = f.getText('UTF-8')
    if (text =~ /int ColorStateListItem_lStar\s*=/ && !(text =~ /int ColorStateListItem_android_lStar\s*=/)) {
        f.setText(text.replaceFirst(/(public static final int ColorStateListItem_lStar\s*=\s*\d+;)/,
                '$1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;'), 'UTF-8')
    }
}
project.addCompileSourceRoot(rDir.path)

// 5. Robolectric finds the manifest and resources through this file.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${ap.path}\nandroid_custom_package=${project.properties['appPackage']}\n"

class ResFixes {
    // Mends what Debian's aapt 1 (API 29 framework) rejects; returns null to drop a file.
    static String mend(String text, String rel, Set seenAttrs, Map macros) {
        for (int i = 0; i < 3 && text.contains('@macro/'); i++) {
            text = text.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, name -> macros[name] ?: all }
        }
        if (text.contains('@dimen/')) {
            text = text.replaceAll(/@dimen\/([A-Za-z0-9_]+)/) { all, name -> macros['dimen/' + name] ?: all }
        }
        if (rel.startsWith('values')) {
            text = text.replaceAll(/(?s)<macro\b.*?<\/macro>/, '')
            text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/(?s)<dimen\s+name="[^"]+"[^>]*>\s*-?[0-9.]+%\s*<\/dimen>/, '')
            text = text.replaceAll(/(?s)<item\s+name="android:(lStar|[a-zA-Z]*[Ss]ystem[A-Za-z]*)"[^>]*>.*?<\/item>/, '')
            text = text.replaceAll(/<attr\s+name="android:(lStar)"\s*\/>/, '')
            text = text.replaceAll(/@android:(color|dimen|style|attr)\/system_[A-Za-z0-9_]+/, '@null')
            // An attribute stands once over all libraries (support library beside AndroidX): a later
            // definition becomes a reference inside a styleable and goes elsewhere.
            text = text.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>|<attr\b[^>]*?(\/>|>.*?<\/attr>)/) { List m ->
                String element = m[0]
                if (element.startsWith('<declare-styleable')) {
                    def names = [] as Set
                    return element.replaceAll(/(?s)<attr\b([^>]*?)(\/>|>(.*?)<\/attr>)/) { all, attrs, end, body ->
                        def name = (attrs =~ /\bname="([^"]+)"/)[0][1]
                        if (!names.add(name)) return ''
                        if (name.startsWith('android:')) return "<attr name=\"${name}\"/>"
                        if (!attrs.contains('format=') && body == null) return all
                        return seenAttrs.add(name) ? all : "<attr name=\"${name}\"/>"
                    }
                }
                def name = (element =~ /\bname="([^"]+)"/)[0][1]
                return seenAttrs.add(name) ? element : ''
            }
        } else {
            text = text.replaceAll(/\s+android:lStar="[^"]*"/, '')
            text = text.replaceAll(/"@id\//, '"@+id/')
            text = text.replaceAll(/@android:(color|dimen)\/system_[A-Za-z0-9_]+/, '@android:color/black')
        }
        return text
    }
}
