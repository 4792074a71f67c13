/*
 * Writes generated source classes to disk with SourceWriter, compiles them with the platform Java
 * compiler and loads them, so each test checks the behaviour of the produced code rather than its
 * text. Each test builds a SourceClass with members, methods or a static block and passes it to
 * compileAndLoad. That helper runs the same steps every time: write, close, compile, then load the
 * class from the temporary root with a fresh URLClassLoader. The generated classes are then
 * instantiated by reflection, and their fields, methods and equals/hashCode results are checked.
 */
package edu.renmefen.jlib.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.src.SourceClass;
import edu.renmefen.jlib.src.SourceMember;
import edu.renmefen.jlib.src.SourceMethod;
import edu.renmefen.jlib.src.SourcePackage;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SourceWriterTest {
    /**
     * JUnit gives each test its own temporary root and deletes it afterwards, so files generated
     * by one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes the class into tmp, compiles it there and loads it. */
    private Class compileAndLoad(SourceClass clz, String name) throws Exception {
        // The writer is given the temporary root, and the test expects the source at root/package
        // path/Name.java, e.g. gen/model/Point.java for gen.model.Point.
        SourceWriter writer = SourceWriter.getWriter(clz, tmp.getRoot());
        writer.writeClass(clz);
        // Closing comes before compiling, so the compiler reads a file the writer has finished
        // with.
        writer.close();
        // JavaCompiler.run returns 0 only when compilation succeeds. Null streams fall back to the
        // standard ones, and -nowarn keeps warnings (such as the raw List below) out of the
        // output. With no -d option, javac puts the .class file beside the source, where the
        // loader below looks for it.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn",
                new File(tmp.getRoot(), name.replace('.', '/') + ".java").getPath()));
        // A new loader rooted at the temporary directory is used on each call, so a class name
        // reused across tests is loaded from that test's own output.
        return new URLClassLoader(new URL[] {tmp.getRoot().toURI().toURL()}).loadClass(name);
    }

    @Test
    public void writesAClassThatCompilesWithItsStaticBlock() throws Exception {
        SourceClass clz = new SourceClass(new SourcePackage("gen.model"), "Point");
        clz.setModifiers(Modifier.PUBLIC);
        clz.setComments("A generated class.");
        clz.addImport(new SourcePackage("java.util"));
        SourceMember x = new SourceMember(int.class, "x");
        x.setModifiers(Modifier.PRIVATE);
        x.setInitialValue("3");
        clz.addMember(x);
        SourceMember loads = new SourceMember(int.class, "loads");
        loads.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
        clz.addMember(loads);
        // The block compiles only because java.util was imported above. It increments loads once
        // per class initialisation.
        clz.setStaticBlock("loads++; List list = new ArrayList();");
        clz.addDefaultToString();
        clz.addDefaultEquals();

        Class point = compileAndLoad(clz, "gen.model.Point");
        File source = new File(tmp.getRoot(), "gen/model/Point.java");
        // The source text must contain a static block, not just a class that happens to compile.
        assertTrue(new String(Files.readAllBytes(source.toPath()), "UTF-8").contains("static {"));
        // Two instances force class initialisation only once, so the static block runs once and
        // loads must be 1, not 2. getField works because loads is public.
        point.newInstance();
        point.newInstance();
        assertEquals(1, point.getField("loads").getInt(null));
    }

    @Test
    public void literalsAndALongLineCommentInAMethodBodyStayWhole() throws Exception {
        SourceClass clz = new SourceClass(new SourcePackage("gen.model"), "Label");
        clz.setModifiers(Modifier.PUBLIC);
        SourceMethod text = new SourceMethod(String.class, "text");
        text.setModifiers(Modifier.PUBLIC);
        // The body mixes a long line comment with a string and char literals holding ;, {, } and
        // escaped quotes. If the writer split or reformatted any of them, the compile or the
        // returned value would fail.
        text.setBody("// the label is joined from a string and two chars, each of them holding code signs\n"
                + "return \"a; b {c} \\\"d\\\"\" + ';' + '{';");
        clz.addMethod(text);
        Class label = compileAndLoad(clz, "gen.model.Label");
        // The concatenation traces to "a; b {c} \"d\"" + ';' + '{', that is a; b {c} "d";{.
        assertEquals("a; b {c} \"d\";{", label.getMethod("text").invoke(label.newInstance()));
    }

    @Test
    public void equalObjectsWithAnArrayMemberHashAlike() throws Exception {
        SourceClass clz = new SourceClass(new SourcePackage("gen.model"), "Track");
        clz.setModifiers(Modifier.PUBLIC);
        SourceMember fixes = new SourceMember(int[].class, "fixes");
        fixes.setModifiers(Modifier.PUBLIC);
        // Each instance gets its own {1, 2} array, so the two objects hold different arrays with
        // equal contents.
        fixes.setInitialValue("{1, 2}");
        clz.addMember(fixes);
        clz.addDefaultEquals();
        Class track = compileAndLoad(clz, "gen.model.Track");
        Object a = track.newInstance();
        Object b = track.newInstance();
        // Equality and equal hash codes are required across distinct array instances, so both
        // generated methods must look at the array contents.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }
}
