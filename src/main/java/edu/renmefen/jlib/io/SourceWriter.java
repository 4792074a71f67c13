package edu.renmefen.jlib.io;

import edu.renmefen.jlib.src.SourceClass;
import edu.renmefen.jlib.src.SourceElement;
import edu.renmefen.jlib.src.SourceMember;
import edu.renmefen.jlib.src.SourceMethod;
import edu.renmefen.jlib.src.SourcePackage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class simplifies the client's work of writting out Java source code.
 * It takes care of most of the messy string parsing required to do this right.
 * It 'knows' to indent code between {}'s.
 * It does basic wrapping of lines that are too long (the wrapping value may be set).
 * It leaves enough room on wrapped lines to do things like break up multiline comments
 * appropriately.
 *
 * To write the source code, start by calling one of the high-level "write()" methods.
 * For example, if you would like to write a class, then you can call:
 * <ul><code>
 * sourceWriter.write("public class MyClass {");
 * </code></ul>
 * or you can call a less error-prone method that takes care of basic syntax issues:
 * <ul><code>
 * sourceWriter.writeClassHeader(Modifier.PUBLIC, "MyClass", null, null);
 * </code></ul>
 * Once you are inside a class definition, as signaled after writing a class header
 * such as the one above (up until the point you call "closeBlock()", for example),
 * you can do things like write methods and fields.  For example, to write a method:
 * <ul><code>
 * sourceWriter.writeMethodSignature(Modifier.PUBLIC, "void", "myMethod", null, null, null);
 * sourceWriter.write("System.out.println(\"Hello world.\");");
 * sourceWriter.closeBlock();
 * </code></ul>
 * To stop a block, you must call 'closeBlock'.
 * <ul><code>sourceWriter.closeBlock();</code></ul>
 * This will insert a '}' character to close the current code block and decrease the indentation level.
 * Note that there are also methods for writing single & multi-line comments, importing packages,
 * member variables in a Java class, etc.  This class does NOT automatically order the written
 * source code elements; put simply, there are few rules about what kind of Java text may
 * follow other kinds, and trying to predict what the client wants a priori seems to be
 * more restrictive than helpful.
 */
public class SourceWriter extends Writer {

  ////////  DOCUMENTATION TAGS  ////////
  public static final String TAG_AUTHOR = "@author";
  public static final String TAG_VERSION = "@version";
  public static final String TAG_PARAM = "@param";
  public static final String TAG_RETURN = "@return";
  public static final String TAG_EXCEPTION = "@exception";
  public static final String TAG_SEE = "@see";
  public static final String TAG_SINCE = "@since";
  public static final String TAG_SERIAL = "@serial";
  public static final String TAG_DEPRECATED = "@deprecated";

  ////////  INSTANCE VARIABLES  ////////
  private Writer out;
  /** If true, we are inside a string (use of double quotes). */
  private boolean insideString = false;
  /** The default size of columns.  Set when wrapping is required. */
  private int wrapSize = 60;
  /** Current level of indentation, where indent is a new string. */
  private String indent = "";
  /** Indentation when nesting code blocks. */
  private String changeIndent = "    ";
  /** Used when closing a code block.  Must be set before close*(). */
  private String closeBlockComment = null;
  /** Has the "write()" method been called yet? */
  private boolean writtingBegun = false;






  ///*********************************************************************
  ////////  CONSTRUCTORS  ////////
  ///*********************************************************************
  public SourceWriter ( Writer out ) {
	  this.out = out;
  }






  ///*********************************************************************
  ////////  PUBLIC METHODS  ////////
  ///*********************************************************************
  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writePackage (String pkg) throws IOException {
	  writeSource("package "+pkg+";");
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writePackage (SourcePackage pkg) throws IOException {
	  writePackage(pkg.getName());
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writeImport (String imprt) throws IOException {
	  writeSource("import "+imprt+";");
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writeImport (SourceClass clz) throws IOException {
	  if (clz.isArray()) {
	    writeImport(clz.getComponentType());
	  } else {
      writeImport(clz.getFullyQualifiedName());
    }
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writeImport (SourcePackage pkg) throws IOException {
    writeImport(pkg.getName()+".*");
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writeImport (Class clz) throws IOException {
	  if (clz.isArray()) {
	    writeImport(clz.getComponentType());
    } else { // not an array (is a primitive type or fully qualified type name).
      writeImport(clz.getName());
    }
  }



  /** Cursory error checks are NOT done.  Take care of syntax, etc. yourself. */
  public void writeImport (Package pkg) throws IOException {
    writeImport(pkg.getName()+".*");
  }



  /**
   * Writes any of an allowable set of import source type definitions to the file.
   *
   * @exception IllegalArgumentException for non-supported source type.
   */
  public void writeImport (Object obj) throws IOException {
    if (obj instanceof Class) {
      writeImport( (Class) obj );
    } else if (obj instanceof Package) {
      writeImport( (Package) obj );
    } else if (obj instanceof String) {
      writeImport( (String) obj );
    } else if (obj instanceof SourceClass) {
      writeImport( (SourceClass) obj );
    } else if (obj instanceof SourcePackage) {
      writeImport( (SourcePackage) obj );
    } else {
      throw new IllegalArgumentException("Unexpected import type: "+obj.getClass());
    }
  }



  /**
   * Writes a member variable declaration:
   *
   * <ul><code>
   * modifiers type name  next-line-indented: {= value}?;
   * </code></ul>
   * Cursory error checks are NOT done.  Take care of syntax, etc. yourself.
   *
   */
  public void writeMemberVariable (int modifiers, String type, String name, String initialValue) throws IOException {
    StringBuffer sb = new StringBuffer();
    sb.append(Modifier.toString(modifiers)).append(" ");
    sb.append(type).append(" ");
    sb.append(name);
    if (initialValue != null && initialValue.length() > 0) {
      sb.append("\n").append(changeIndent).append("= ").append(initialValue);
    }
    sb.append(";");

    writeSource(sb.toString());
  }







  /**
   * Writes a simple class header.  Here is an example:
   *
   * <ul><code>
	 * sourceFile.writeClassHeader(
   *   Modifier.PUBLIC | Modifier.ABSTRACT,
   *   "MyClass",
   *   null,
   *   new String[] {"SuperClz1","SuperClz2"}
   * );
   * </code></ul>
   * this would lead to a declaration:
   *
   * <ul><code>
   * public abstract class MyClass implements SuperClz1, SuperClz2 {
   * </code></ul>
   *
   * @param modifiers Bits from 'java.lang.reflect.Modifier'.
   * @param name Last part of fully-qualified class name.  Cannot be null.
   * @param parent If null, does nothing; otherwise, uses extends <parent>
   * @param interfaces Empty if null.
   *
	 * Cursory error checks are NOT done.  Take care of syntax, etc. yourself.
	 */
  public void writeClassHeader (int modifiers, String name, String parent, String [] interfaces) throws IOException {
    StringBuffer sb = new StringBuffer();
    sb.append(Modifier.toString(modifiers));
    if (! Modifier.isInterface(modifiers)) {
      sb.append(" class");
    }
    sb.append(" ").append(name);
    if (parent != null) {
      sb.append(" extends ").append(parent);
    }
    if (interfaces != null && interfaces.length > 0) {
      sb.append("\n  implements");
      for (int i = 0; i < interfaces.length; i++) {
        sb.append(" ").append(interfaces[i]);
        if (i < interfaces.length - 1) {
          sb.append(",");
        }
      }
    }
    sb.append(" {");
    writeSource(sb.toString());
  }



  /**
   * Writes a method signature, ending with '{' (or ';' for abstract and native methods):
   *
   * <ul><code>
   * [modifiers] [return type] [method name]\n
   *   (args...)\n
   *   throws [exceptions]
   * </code></ul>
   * Here is an example call (args and exceptions set to null):
   *
   * <ul><code>
   * writeMethodSignature(Modifier.PUBLIC, "int[]", "init", null, null, null);
   * </code></ul>
   * and this would lead to a declaration:
   *
   * <ul><code>
   * public int[] init()
   * </code></ul>
   * Cursory error checks are NOT done.  Take care of syntax, etc. yourself.
   */
  public void writeMethodSignature (int modifiers, String returnType, String name, String [] argTypes, String [] argNames, String [] exceptions) throws IOException {
    StringBuffer sb = new StringBuffer();
    sb.append(Modifier.toString(modifiers));
    sb.append(" ").append(returnType);
    sb.append(" ").append(name);
    sb.append("\n").append(changeIndent).append("(");
    if (argTypes != null && argTypes.length > 0) {
      for (int i = 0; i < argTypes.length; i++) {
        sb.append(argTypes[i]).append(" ").append(argNames[i]);
        if (i < argTypes.length - 1) {
          sb.append(",\n").append(changeIndent).append(" ");
        }
      }
    }
    sb.append(")");
    if (exceptions != null && exceptions.length > 0) { // throws
      sb.append("\n").append(changeIndent).append("throws ");
      for (int i = 0; i < exceptions.length; i++) {
        sb.append(exceptions[i]);
        if (i < exceptions.length -  1) {
          sb.append(",\n").append(changeIndent).append("       ");
        }
      }
    }

    boolean isBodyless = Modifier.isAbstract(modifiers) || Modifier.isNative(modifiers);
    if (isBodyless) {
      sb.append(";");
    } else {
      sb.append(" {");
    }
    writeSource(sb.toString());
  }



  public void writeMultiLineComment (String comment, String [] tag, String [] tagComment) throws IOException {
    if (tag.length != tagComment.length) {
      throw new IllegalArgumentException("array lengths must match.");
    }
    StringBuffer sb = new StringBuffer();

    sb.append(comment).append("\n\n");
    for (int i = 0; i < tag.length; i++) {
      if (tagComment[i] != null) {
        if (! tag[i].startsWith("@")) {
          sb.append("@");
        }
        sb.append(tag[i]).append(" ").append(tagComment[i]).append("\n");
      }
    }

    writeMultiLineComment(sb.toString());
  }


  /**
   * Writes the comment as a multi-line comment.  Put in your own javadoc tags.
   */
  public void writeMultiLineComment (String comment) throws IOException {
		StringBuffer sb = new StringBuffer();
    sb.append("/** "+comment+" */");
    writeSource(sb.toString());
  }



  /**
   * Writes comment as a single line comment.
   */
  public void writeSingleLineComment (String comment) throws IOException {
    write("// "+comment);
    writeSource("\n");
  }



  /**
   * Writes a particular chunk of source to the file.
   * To break a long line in half, just add a space.  This method will find it.
   * Not perfect, but does a decent job - its main intent is to only have to
   * deal with newlines at a minimum & not have to precheck everything else.
   */
  public void writeSource (String s) throws IOException {
    char [] chars = s.toCharArray();
    int size = indent.length(); // so far...
    boolean insideChar = false; // inside a char literal
    boolean lineComment = false; // inside a '//' comment
    for (int i = 0; i < chars.length; i++) {
      if (lineComment && chars[i] != '\n') {
        write(chars[i]);
        continue;
      }
      lineComment = false;
      if (size >= wrapSize && Character.isWhitespace(chars[i]) && ! insideString && ! insideChar) {
        chars[i] = '\n';
        size = indent.length();
      } else {
        size++;
      }
      if (insideString || insideChar) {
        write(chars[i]);
        if (chars[i] == '\\' && i + 1 < chars.length) {
          write(chars[++i]);
        } else if (chars[i] == (insideString ? '"' : '\'')) {
          insideString = false;
          insideChar = false;
        }
        continue;
      }

      switch (chars[i]) {
        case '\n':
          size = newLine();
          break;
        case '"':
          write("\"");
          insideString = ! insideString;
          break;
        case '\'':
          write("'");
          insideChar = true;
          break;
        case ';':
          write(";");
          size = newLine();
          break;
        case '{':
          write("{");
          increaseIndent();
          size = newLine();
          break;
        case '}':
          write("\n");
          decreaseIndent();
          write(indent);
          write("}");
          if (closeBlockComment != null) {
            write(" // end "+closeBlockComment);
            closeBlockComment = null;
          }
          size = newLine();
          break;
        case '/':
          if (i + 1 < chars.length && chars[i+1] == '*') {
            i = handleMultilineComment(chars, i) - 1;
            size = indent.length();
          } else {
            lineComment = i + 1 < chars.length && chars[i+1] == '/';
            write("/");
          }
          break;
        default:
          write(chars[i]);
      }
    }
  }



  /**
   * Writes a newline and indentation.
   * @return the size of the current row.
   */
  private int newLine () throws IOException {
    write("\n");
    write(indent);
    return indent.length();
  }



  private int newLineMultilineComment () throws IOException {
    int size = newLine();
    write(" * ");
    return size + 3;
  }




  /**
   * Writes the multi-line comment starting at 'index' and returns the index after
   * the comment close, or the array length if the comment is not closed.
   *
   * <p><b>NOTE:</b> Right now this does NOT handle the case where a line already has
   * the comment splitters ('/*' or '* /') with other text.</p>
   */
  private int handleMultilineComment (char [] chars, int index) throws IOException {
    boolean start = true; // have we not written a '*' yet?
    int size = indent.length();
    while (index < chars.length) {

      switch (chars[index]) {
        case '\n':
          size = newLineMultilineComment();
          break;
        case '*':
          if (start) { // first set of *'s not serialized
            while (chars[index] == '*') {
              write(chars[index]);
              index++;
            }
            size = newLineMultilineComment();
            start = false;
          } else { // not at start
            if (chars[index+1] == '/') {
              write("\n");
              write(indent);
              write(" */\n");
              write(indent);
              return index + 2;
            } else {
              write("*");
            }
          }
          break;
        default:
          if (size >= wrapSize && Character.isWhitespace(chars[index])) {
            size = newLineMultilineComment();
          } else {
            size++;
            write(chars[index]);
          }
      } // end switch

      // next character
      index++;

    } // end while there are unchecked characters

    return chars.length;
  }



  public void closeBlock () throws IOException {
    closeBlock(null);
  }

  /**
   * Useful for placing comments at the end of closing a block, such as:
   *
   * <ul><code>
   * (write stuff)
   * closeBlock("method foo()");
   * </code></ul>
   * Will write (the parameter in bold):
   *
   * <ul><code>
   * (write stuff)
   *    <b>}</b> // end <b>method foo()</b>
   *  </code></ul>
   */
  public void closeBlock (String comment) throws IOException {
    closeBlockComment = comment;
    writeSource("}");
  }





  ///*********************************************************************
  ////////  INDENTATION METHODS ////////
  ///*********************************************************************
  private void increaseIndent () {
    indent += changeIndent;
  }


  /**
   * Each instance of "changeIndent" from right to left is chopped off.
   */
  private void decreaseIndent () {
    int index = indent.lastIndexOf(changeIndent);
    if (index >= 0) { // found a piece
      indent = indent.substring(0, index);
    } else {
			System.err.println("WARNING: Mismatched indentation.");
    }
  }







  ///*********************************************************************
  ////////  OVERRIDES OF INHERITED OR OBJECT METHODS ////////
  ///*********************************************************************
  @Override
  public void close () throws IOException {
    out.write("\n");
    out.close();
  }




  @Override
  public void flush () throws IOException {
    out.flush();
  }




  @Override
  public void write(char[] ch, int offset, int length) throws IOException {
    writtingBegun = true;
    out.write(ch, offset, length);
  }






  ///*********************************************************************
  ////////  GETTERS/SETTERS  ////////
  ///*********************************************************************
  /**
   * The column on which should wrap.
   */
  public int getLineWrapping () {
    return wrapSize;
  }



  public void setLineWrapping (int charSize) {
    if (charSize <= 0) {
      throw new IllegalArgumentException("charSize must be greater than 0.");
    }
    wrapSize = charSize;
  }



  public String getCurrentIndentation () {
    return indent;
  }



  /**
   * The string used to represent one level of indentation. Default is four spaces.
   */
  public String getIndent () {
    return changeIndent;
  }

  /**
   * Sets the indentation string.
   */
  public void setIndent (String indent) {
    if (writtingBegun) {
      throw new IllegalStateException("cannot change the indentation after writing has begun.");
    }
    changeIndent = indent;
  }






  ///*********************************************************************
  ////////  PRIVATE METHODS  ////////
  ///*********************************************************************
  private void writeComments (SourceElement element) throws IOException {
    // Find comments
    ArrayList tags = new ArrayList(); // elements are TAG
    ArrayList tagComments = new ArrayList(); // elements are values
    if (element.getAuthor() != null) {
      tags.add(TAG_AUTHOR);
      tagComments.add(element.getAuthor());
    }
    if (element.getVersion() != null) {
      tags.add(TAG_VERSION);
      tagComments.add(element.getVersion());
    }
    if (element.getParams() != null) {
      String [] params= element.getParams();
      for (int i = 0; i < params.length; i++) {
        tags.add(TAG_PARAM);
        tagComments.add(params[i]);
      }
    }
    if (element.getReturn() != null) {
      tags.add(TAG_RETURN);
      tagComments.add(element.getReturn());
    }
    if (element.getExceptions() != null) {
      String [] exceptions = element.getExceptions();
      for (int i = 0; i < exceptions.length; i++) {
        tags.add(TAG_EXCEPTION);
        tagComments.add(exceptions[i]);
      }
    }
    if (element.getSee() != null) {
      tags.add(TAG_SEE);
      tagComments.add(element.getSee());
    }
    if (element.getSince() != null) {
      tags.add(TAG_SINCE);
      tagComments.add(element.getSince());
    }
    if (element.getSerial() != null) {
      tags.add(TAG_SERIAL);
      tagComments.add(element.getSerial());
    }
    if (element.getDeprecated() != null) {
      tags.add(TAG_DEPRECATED);
      tagComments.add(element.getDeprecated());
    }

    // Write out any comments
    int size = tags.size();
    String comments = element.getComments();
    if (comments == null && size > 0) { // force empty comment
      comments = "";
    }
    if (comments != null) { // otherwise just ignore
      String [] tagArray = new String[size];
      tags.toArray(tagArray);
      String [] tagCommentsArray = new String[size];
      tagComments.toArray(tagCommentsArray);
      writeMultiLineComment(comments, tagArray, tagCommentsArray);
    }
  }





  ///*********************************************************************
  ////////  SOURCE ELEMENT METHODS  ////////
  ///*********************************************************************
  /**
   * Handles comments.
   */
  public void writeMemberVariable (SourceMember member) throws IOException {
    writeComments(member);
    writeMemberVariable( member.getModifiers(),
                         SourceMember.convertType(member.getType()),
                         member.getName(),
                         member.getInitialValue());
  }



  /**
   * Writes the method's comments, signature and, unless abstract or native, its body.
   */
  public void writeMethod (SourceMethod method) throws IOException {
		writeComments(method);
		writeMethodSignature( method.getModifiers(),
                          SourceMethod.convertType(method.getReturnType()),
                          method.getName(),
                          SourceMethod.convertTypes(method.getArgumentTypes()),
                          method.getArgumentNames(),
                          SourceMethod.convertTypes(method.getExceptionTypes()));
		boolean isBodyless = Modifier.isAbstract(method.getModifiers()) || Modifier.isNative(method.getModifiers());
		if (! isBodyless) {
			writeSource(method.getBody());
			closeBlock("method "+method.getName());
		}
	}





  public void writeClass (SourceClass clz) throws IOException {
    // write package & imports
    writePackage(clz.getPackage());
    write("\n");
    Object [] imprts = clz.getImports();
    for (int i = 0; i < imprts.length; i++) {
      writeImport(imprts[i]);
    }
    write("\n");

    // write comments
		writeComments(clz);

		// write class header
    StringBuffer sb = new StringBuffer(); // only used in this section
    // modifiers & name
    String mods = Modifier.toString(clz.getModifiers());
    if (mods.length() > 0) {
      sb.append(mods).append(" ");
    }
    if (! Modifier.isInterface(clz.getModifiers())) {
      sb.append("class ");
    }
    sb.append(clz.getName());

    // parent
    Object parent = clz.getParent();
    if (parent != null) {
      sb.append(" extends ").append(SourceClass.convertType(parent));
    }

    // interfaces
    Object [] interfaces = clz.getInterfaces();
    if (interfaces != null && interfaces.length > 0) {
      sb.append("\n  implements ");
      for (int i = 0; i < interfaces.length; i++) {
        sb.append(SourceClass.convertType(interfaces[i]));
        if (i != interfaces.length-1) {
          sb.append(",\n  ");
        }
      }
    }
    sb.append(" {\n"); // begin class definition
    writeSource(sb.toString());

    // members
    Iterator members = clz.getMembers().iterator();
    while (members.hasNext()) {
      SourceMember mem = (SourceMember) members.next();
      writeMemberVariable(mem);
      writeSource("\n");
    }

    // methods
    Iterator methods = clz.getMethods().iterator();
    while (methods.hasNext()) {
      SourceMethod meth = (SourceMethod) methods.next();
      writeMethod(meth);
      writeSource("\n");
    }

    // static block
    String block = clz.getStaticBlock();
    if (block != null) {
      writeSource("static {");
      writeSource(block);
      closeBlock("static block");
    }

    // close class definition
    closeBlock("class "+clz.getName());
  }






  ///*********************************************************************
  ////////  STATIC METHODS  ////////
  ///*********************************************************************
  /**
   * Writes a file in the given directory ('basedir') in the correct subdirectory
   * according to the package of the class.
   *
   * @return a writer for the opened file.
   */
  public static SourceWriter getWriter (SourceClass clazz, File basedir) throws IOException {
    String filename = clazz.getName() + ".java";
		String path = basedir.getCanonicalPath();
    String packagePath = clazz.getPackage().getName();
    packagePath = packagePath.replace('.', File.separatorChar);
		path = path + File.separator + packagePath;

    File dir = new File(path);
    if (! dir.exists()) {
      if (! dir.mkdirs()) {
        throw new IOException("Could not create directory "+dir+".");
      }
    }

    File f = new File(dir, filename);
    return new SourceWriter(new BufferedWriter(new FileWriter(f)));
	}





}
