// Build step (gmavenplus, generate-sources): puts each AAR's classes.jar on the class path, adapts the AARs' res/
// to Debian's aapt2 2.19 and its API 29 framework, and links them with src/main/res into target/res.apk,
// generating the R classes of the app and of every library and first-party package into target/generated-sources/r.
// Robolectric reads the linked table through com/android/tools/test_config.properties, written here too.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def frameworkRes = project.properties['framework.res']
def appPackage = project.properties['app.package']

def run(List cmd) {
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0]} ${cmd[1]} failed:\n" + out)
    out
}

def unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}

// 1. AARs: classes.jar on the class path
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir)
    def jar = new File(dir, 'classes.jar')
    if (jar.exists()) { a.file = jar; a.artifactHandler = handler }
    def res = new File(dir, 'res')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (res.exists() && res.list().length > 0 && manifest.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg) libs << [name: dir.name, res: res, pkg: pkg[0][1]]
    }
}

// 2. Library res/ adapted to aapt2 2.19: no -v30+ folders, android: attrs that API 29 lacks become app attrs android_X,
// material's <macro>s expanded.
def fwAttrs = (run(['aapt2', 'dump', 'resources', frameworkRes]) =~ /resource 0x0101\w{4} attr\/(\w+)/).collect { it[1] } as Set
def macros = [:]
libs.each { lib ->
    lib.res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
            (f.text =~ /(?s)<macro name="(\w+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
}
def newAttrs = [] as Set
def resOut = new File(target, 'aar-res')
def compiled = new File(target, 'res-compiled')
resOut.deleteDir(); compiled.deleteDir(); compiled.mkdirs()
libs.each { lib ->
    def out = new File(resOut, lib.name)
    lib.res.eachDir { d ->
        def v = (d.name =~ /-v(\d+)/)
        if (v && (v[0][1] as int) >= 30) return
        d.eachFile { f ->
            def o = new File(out, "${d.name}/${f.name}")
            o.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
            def t = f.text.replaceAll(/(?s)\s*<macro name="\w+">.*?<\/macro>/, '')
            t = t.replaceAll(/@macro\/(\w+)/) { all, m -> macros[m] }
            def unknown = { String a -> if (fwAttrs.contains(a)) return false; newAttrs << a; true }
            t = t.replaceAll(/name="android:(\w+)"/) { all, a -> unknown(a) ? "name=\"android_${a}\"" : all }
            t = t.replaceAll(/[?@]android:attr\/(\w+)/) { all, a -> unknown(a) ? "?attr/android_${a}" : all }
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, a -> fwAttrs.contains(a) ? all : '' }
            o.text = t
        }
    }
    if (out.exists()) run(['aapt2', 'compile', '--dir', out, '-o', new File(compiled, "${lib.name}.zip")])
}
def extraAttrs = new File(resOut, 'android-attrs/values/attrs.xml')
extraAttrs.parentFile.mkdirs()
extraAttrs.text = '<resources>\n' + newAttrs.sort().collect {
    "  <attr name=\"android_${it}\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"
}.join('') + '</resources>\n'
run(['aapt2', 'compile', '--dir', extraAttrs.parentFile.parentFile, '-o', new File(compiled, 'android-attrs.zip')])
run(['aapt2', 'compile', '--dir', new File(base, 'src/main/res'), '-o', new File(compiled, 'app.zip')])

// 3. Link the libraries under the app's res into one table; aapt2 writes the app's R.
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def cmd = ['aapt2', 'link', '-o', new File(target, 'res.apk'), '--manifest', new File(base, 'src/main/AndroidManifest.xml'),
           '-I', frameworkRes, '--auto-add-overlay', '--no-version-vectors', '--java', rDir, new File(compiled, 'android-attrs.zip')]
libs.each { cmd += ['-R', new File(compiled, "${it.name}.zip")] }
cmd += ['-R', new File(compiled, 'app.zip')]
// The app's assets (src/main/assets), with pdf.js from the pdfjs-dist webjar under pdf-viewer/build for the viewer's page.
def assets = new File(target, 'assets')
assets.deleteDir()
def assetSource = new File(base, 'src/main/assets')
assetSource.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def to = new File(assets, assetSource.toPath().relativize(f.toPath()).toString())
    to.parentFile.mkdirs(); to.bytes = f.bytes
}
new File(assets, 'pdf-viewer/build').mkdirs()
project.artifacts.findAll { it.artifactId == 'pdfjs-dist' }.each { a ->
    new ZipFile(a.file).withCloseable { z ->
        z.entries().toList().findAll { it.name ==~ /.*\/pdfjs-dist\/[^\/]+\/build\/pdf(\.worker)?\.min\.js/ }.each { e ->
            new File(assets, 'pdf-viewer/build/' + e.name.tokenize('/').last()).withOutputStream { it << z.getInputStream(e) }
        }
    }
}
cmd += ['-A', assets]
run(cmd)

// 4. The same table as R in every first-party package the code imports; each library's R holds the names of its R.txt.
def fields = [:].withDefault { [] }   // type -> [name, declaration]
def type = null, decl = null
new File(rDir, appPackage.replace('.', '/') + '/R.java').eachLine { line ->
    def c = line =~ /public static final class (\w+) \{/
    if (c) { type = c[0][1]; return }
    if (decl != null) { decl += '\n' + line } else if (line.contains('public static final int')) decl = line
    if (decl != null && decl.trim().endsWith(';')) {
        fields[type] << [(decl =~ /int(?:\[\])? (\w+)=/)[0][1], decl]
        decl = null
    }
}
def writeR = { String pkg, Closure keep ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        fields.each { t, list ->
            w << "  public static final class ${t} {\n"
            list.each { if (keep(t, it[0])) w << it[1] << '\n' }
            w << '  }\n'
        }
        w << '}\n'
    }
    f
}
def firstParty = new File(base, 'build/r-packages.txt').readLines().findAll { it.trim() && !it.startsWith('#') }
def sources = firstParty.collect { writeR(it) { t, n -> true } }
libs.groupBy { it.pkg }.each { pkg, list ->
    if (pkg == appPackage || firstParty.contains(pkg)) return
    def names = [] as Set
    list.each { lib ->
        def rTxt = new File(lib.res.parentFile, 'R.txt')
        if (rTxt.exists()) rTxt.eachLine { l -> def p = l.split(' '); if (p.length > 2) names << "${p[1]}/${p[2]}" }
    }
    sources << writeR(pkg) { t, n -> names.contains("${t}/${n}") }
}
sources << new File(rDir, appPackage.replace('.', '/') + '/R.java')
def classes = new File(project.build.outputDirectory)
classes.mkdirs()
def javac = javax.tools.ToolProvider.systemJavaCompiler
if (javac.run(null, null, null, *(['-d', classes.path, '--release', '17', '-nowarn'] + sources*.path)) != 0)
    throw new RuntimeException('javac of the R classes failed')

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml')}\n" +
        "android_resource_apk=${new File(target, 'res.apk')}\n" +
        "android_merged_assets=${assets}\n" +
        "android_custom_package=${appPackage}\n"
