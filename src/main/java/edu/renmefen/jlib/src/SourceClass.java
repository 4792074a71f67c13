/*
 * Models a class to be generated as source, holding a package, a name, an optional parent, sets of
 * interfaces and imports, a static block body, and ordered lists of members and methods. From its
 * members it can build Java source text for default toString, equals and hashCode methods. The
 * same type also stands for array types: when a component type is given, the instance reports
 * itself as an array, and each add and set method declared here refuses changes with
 * UnsupportedOperationException. Members should be added before the default method builders are
 * called, because each builder reads the member list once and stores a finished body string in a
 * new method.
 */
package edu.renmefen.jlib.src;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Defines a class for code generation.  Each class knows it's package, name, 
 * members, and methods.
 */
public class SourceClass extends SourceElement
{
    /**
     * Package whose name prefixes the fully qualified name; for an array, the two-argument
     * constructor takes it from the component type.
     */
    private SourcePackage sourcePackage;
    /**
     * Held as Object so that either a runtime Class or a SourceClass can be stored; setParent does
     * not check which kind it is given.
     */
    private Object parent = null;
    /**
     * Holds Class or SourceClass entries; a duplicate is dropped by the element's equals, which
     * for a SourceClass compares the runtime class and the name.
     */
    private HashSet interfaces = new HashSet();
    /**
     * Mixes Class, SourceClass, Package and SourcePackage objects; getImports returns them in
     * HashSet iteration order, not insertion order.
     */
    private HashSet imports = new HashSet();
    /**
     * Body text of the static initializer, or null when none has been set.
     */
    private String staticBlock = null;
    
    /**
     * Non-null only for array types; isArray tests exactly this field, so a depth greater than
     * zero does not by itself make an instance an array.
     */
    private SourceClass componentType = null;
    /**
     * Number of [] pairs that getFullyQualifiedName appends; e.g. depth 2 on pkg.Foo gives
     * pkg.Foo[][].
     */
    private int arrayDepth = 0;
    
    /**
     * Kept in insertion order, so the generated toString, equals and hashCode visit members in the
     * order they were added.
     */
    private ArrayList members = new ArrayList();
    private ArrayList methods = new ArrayList();
    
    /**
     * Creates a non-array class with a null component type and depth 0.
     */
    public SourceClass(SourcePackage pckg, String name)
    {
        this(pckg,name,null,0);
    }
    
    /**
     * Builds an array type that reuses the component's package and name; a null component type
     * fails with NullPointerException before the delegating constructor runs.
     */
    public SourceClass(SourceClass componentType, int arrayDepth)
    {
        this(componentType.getPackage(),componentType.getName(),
                componentType,arrayDepth);
    }
    
    protected SourceClass(SourcePackage pckg, String name, 
            SourceClass componentType, int arrayDepth)
    {
        super(name);
        this.sourcePackage = pckg;
        this.componentType = componentType;
        this.arrayDepth = arrayDepth;
    }
    
    /**
     * Adds a member to this class.
     */
    public void addMember(SourceMember member)
    {
        // Arrays carry no members, so they are rejected before any state changes.
        if (isArray())
            throw new UnsupportedOperationException("You cannot add members to arrays.");
        
        // Duplicates are matched by SourceElement.equals, which compares the runtime class and the
        // name, so a later member with an existing name is ignored whatever its type.
        if (!members.contains(member))
            members.add(member);
    }
    
    /**
     * Adds a method to this class.
     */
    public void addMethod(SourceMethod method)
    {
        if (isArray())
            throw new UnsupportedOperationException("You cannot add methods to arrays.");
        
        // A method counts as a duplicate when its name matches, whatever its arguments, so only
        // the first method of a given name is kept.
        if (!methods.contains(method))
        {
            methods.add(method);
            
            // Adding an abstract method marks the whole class abstract by OR-ing ABSTRACT into the
            // class modifiers, which keeps other bits such as PUBLIC.
            if (Modifier.isAbstract(method.getModifiers()))
            {
                int mod = getModifiers();
                mod |= Modifier.ABSTRACT;
                setModifiers(mod);
            }
        }
    }
    
    
    /**
     * Returns the component type (if is array).
     */
    public Object getComponentType()
    {
        // Null for non-array classes.
        return componentType;
    }
    
    /**
     * Gets the classes's fully qualified name.
     */
    public String getFullyQualifiedName()
    {
        // Joins the package name and the class name with a dot, then adds one [] for each depth
        // level; e.g. package a.b, name C and depth 1 give a.b.C[]. A null package fails here with
        // NullPointerException.
        StringBuffer sb = new StringBuffer();
        sb.append(sourcePackage.getName());
        sb.append(".").append(getName());
        
        for (int i =0; i < arrayDepth; i++)
            sb.append("[]");
        
        return sb.toString();
    }
    
    
    /**
     * Returns the package.
     */
    public SourcePackage getPackage()
    {
        return sourcePackage;
    }
    
    /**
     * Returns the collection of methods.
     */
    public Collection getMethods()
    {
        // Returns the live list, so callers can change it without going through the array check in
        // addMethod.
        return methods;
    }
    
    /**
     * Returns the collection of members.
     */
    public Collection getMembers()
    {
        // Returns the live list, so changes by callers bypass addMember's array and duplicate
        // checks.
        return members;
    }
    
    /**
     * Sets the parent (sourceClass or class).
     */
    public void setParent(Object parent)
    {
        if (isArray())
            throw new UnsupportedOperationException("You cannot add a parent to arrays.");
        
        this.parent = parent;
    }
    
    /**
     * Returns the parent (Class or sourceClass or null).
     */
    public Object getParent()
    {
        return parent;
    }
    
    /**
     * Adds an interface to this class.
     */
    public void addInterface(Class clz)
    {
        if (isArray())
            throw new UnsupportedOperationException("You cannot add interfaces to arrays.");
        
        // Only interface types are accepted, judged by the INTERFACE bit of the Class modifiers.
        if (!Modifier.isInterface(clz.getModifiers()))
            throw new IllegalArgumentException("Class "+clz+" is not an interface.");
        
        interfaces.add(clz);
    }
    
    /**
     * Adds an interface to this class.
     */
    public void addInterface(SourceClass clz)
    {
        if (isArray())
            throw new UnsupportedOperationException("You cannot add interfaces to arrays.");
        
        // For a SourceClass the check reads its own modifiers, so the INTERFACE bit must be set
        // with setModifiers before it is added here.
        if (!Modifier.isInterface(clz.getModifiers()))
            throw new IllegalArgumentException("Class "+clz+" is not an interface.");
        
        interfaces.add(clz);
    }
    
    /**
     * Returns an array of interfaces, or null if there are none.
     */
    public Object[] getInterfaces()
    {
        // Callers get null, not an empty array, when no interface has been added.
        if (interfaces.size() == 0)
            return null;
        
        return interfaces.toArray();
    }
    
    /**
     * Adds an import for this class.
     */
    public void addImport(Class clz)
    {
        checkAndAddImport(clz);
    }
    
    /**
     * Adds an import for this class.
     */
    public void addImport(SourceClass clz)
    {
        checkAndAddImport(clz);
    }
    
    /**
     * Adds an import for this class.
     */
    public void addImport(Package pckg)
    {
        checkAndAddImport(pckg);
    }
    
    /**
     * Adds an import for this class.
     */
    public void addImport(SourcePackage pckg)
    {
        checkAndAddImport(pckg);
    }
    
    /**
     * Adds an import for this class.
     */
    private void checkAndAddImport(Object imprt)
    {
        // All four addImport overloads share this method, so the array check sits in one place; an
        // import already in the set is not added twice.
        if (isArray())
            throw new UnsupportedOperationException("You cannot add imports to arrays.");
        
        imports.add(imprt);
        
    }
    
    /**
     * Returns an array of objects for the imports.
     */
    public Object[] getImports()
    {
        // Unlike getInterfaces, this returns an empty array when nothing has been imported.
        return imports.toArray();
    }
    
    /**
     * Returns true if this is an array.
     */
    public boolean isArray()
    {
        return (componentType != null);
    }
    
    /**
     * Returns the array depth.
     */
    public int getArrayDepth()
    {
        return arrayDepth;
    }
    
    /**
     * Prints only the simple name, without the package or array brackets.
     */
    public String toString()
    {
        return "class " + getName();
    }
    
    /**
     * Sets the body of the static block.
     */
    public void setStaticBlock(String block)
    {
        if (isArray())
            throw new UnsupportedOperationException("You cannot add a static block to arrays.");
        
        this.staticBlock = block;
    }
    
    /**
     * Returns the body of the statick block.
     */
    public String getStaticBlock()
    {
        return staticBlock;
    }
    
    /**
     * Adds a default toString method to this class.
     */
    public void addDefaultToString()
    {
        // Builds a public String toString() whose generated body lists each typed member as
        // name=value inside brackets; e.g. members a=1 and b={2,3} print as [a=1,b=[2,3]].
        SourceMethod method = new SourceMethod(java.lang.String.class,"toString");
        method.setModifiers(Modifier.PUBLIC);
        method.setComments("Returns a string representation for this object.");
        method.setReturn("A string contaning the name and value for each member of this class.");
        StringBuffer body = new StringBuffer();
        body.append("StringBuffer sb = new StringBuffer();");
        body.append("sb.append(\"[\");");
        
        // Members with a null type produce no text.
        for (Iterator it =members.iterator(); it.hasNext();)
        {
            SourceMember member = (SourceMember)it.next();
            Object type = member.getType();
            
            if (type == null)
                continue;
            
            body.append("sb.append(\""+member.getName()+"=\");");
            boolean isArray = false;
            
            // A type is either a runtime Class or a SourceClass; any other kind fails the cast
            // below with ClassCastException.
            if (type instanceof java.lang.Class)
            {
                Class c = (Class)type;
                isArray = c.isArray();
            }
            else
            {
                SourceClass sc = (SourceClass)type;
                isArray = sc.isArray();
            }
            
            // Array members are written element by element by a generated loop, since appending
            // the array itself would print only its identity string.
            if (isArray)
            {
                body.append("sb.append(\"[\");");
                body.append("for (int i =0; i < "+member.getName()+".length; i++) {");
                body.append("sb.append("+member.getName()+"[i]);");
                body.append("if (i < ("+member.getName()+".length-1)) {");
                body.append("sb.append(\",\");");
                body.append("}");
                body.append("}");
                body.append("sb.append(\"]\");");
            }
            else
            {
                body.append("sb.append("+member.getName()+");");
            }
            
            if (it.hasNext())
                body.append("sb.append(\",\");");
        }
        
        body.append("sb.append(\"]\");");
        body.append("return sb.toString();");
        // The body is a single line of statements without line breaks; addMethod drops it if a
        // method named toString already exists.
        method.setBody(body.toString());
        addMethod(method);
    }
    
    /**
     * Adds a default equals method to this class.
     */
    public void addDefaultEquals()
    {
        // equals always brings a hashCode with it; calling addDefaultHashCode again afterwards
        // adds nothing, since addMethod skips a second method of the same name.
        addDefaultHashCode();
        
        SourceMethod method = new SourceMethod(boolean.class,"equals",
                new Object[] { java.lang.Object.class },
                new String[] { "other" });
        method.setModifiers(Modifier.PUBLIC);
        method.setComments("Determines if other is equal to this object.");
        method.setReturn("boolean if all of the members of other match this.");
        StringBuffer body = new StringBuffer();
        body.append("if (other == null) return false;");
        body.append("if (other == this) return true;");
        // The generated code casts other to the simple class name, so that name must resolve in
        // the generated class.
        body.append("if (other instanceof "+getName()+") {");
        body.append(getName()+" val = ("+getName()+")other;");
        
        for (Iterator it =members.iterator(); it.hasNext();)
        {
            SourceMember member = (SourceMember)it.next();
            Object type = member.getType();
            
            if (type == null)
                continue;
            
            boolean isArray = false;
            boolean useEquals = false;
            
            // Primitive Class types are compared with !=, while any other Class and every
            // SourceClass use a null-safe equals.
            if (type instanceof java.lang.Class)
            {
                Class c = (Class)type;
                useEquals = !c.isPrimitive();
                isArray = c.isArray();
            }
            else
            {
                SourceClass sc = (SourceClass)type;
                useEquals = true;
                isArray = sc.isArray();
            }
            
            
            // Array members go through java.util.Arrays.equals, which compares their elements one
            // level deep.
            if (isArray)
            {
                body.append("if (!java.util.Arrays.equals(this."+member.getName()+", val."+member.getName()+"))\n");
                body.append("    return false;");
            }
            else if (useEquals)
            {
                // For a member x this emits if (this.x == null ? val.x != null :
                // !this.x.equals(val.x)) return false;, so two nulls count as equal.
                body.append("if (this."+member.getName()+" == null ? val."+member.getName()+" != null : !this."+member.getName()+".equals(val."+member.getName()+"))\n");
                body.append("    return false;");
            }
            else
            {
                body.append("if (this."+member.getName()+" != val."+member.getName()+")\n");
                body.append("    return false;");
            }
        }
        
        // Reached only when every member matched; the closing brace then ends the instanceof
        // block, and objects of other classes fall through to return false.
        body.append("// if we are here, everything was equal\n");
        body.append("return true;");
        
        body.append("}\n");
        body.append("// if we are here, other is not of this class\n");
        body.append("return false;");
        method.setBody(body.toString());
        addMethod(method);
    }
    
    /**
     * Adds a default hash code method.
     */
    public void addDefaultHashCode()
    {
        // Combines each typed member into hash by XOR, starting from 0; a class with no typed
        // members gets a hashCode of 0.
        SourceMethod method = new SourceMethod(int.class,"hashCode");
        method.setModifiers(Modifier.PUBLIC);
        method.setComments("Returns a hashcode for this object.  The hashcode is determined by combining all of the member variables.");
        method.setReturn("the hashcode for this object.");
        StringBuffer body = new StringBuffer();
        body.append("int hash = 0;");
        
        for (Iterator it =members.iterator(); it.hasNext();)
        {
            SourceMember member = (SourceMember)it.next();
            Object type = member.getType();
            
            if (type == null)
                continue;
            
            boolean isObject = false;
            boolean isArray = false;
            
            if (type instanceof Class)
            {
                Class c = (Class)type;
                isObject = !c.isPrimitive();
                isArray = c.isArray();
            }
            else
            {
                isObject = true;
                isArray = ((SourceClass)type).isArray();
            }
            
            if (isArray)
            {
                // Arrays.hashCode hashes the contents, in line with the Arrays.equals test used by
                // the generated equals.
                body.append("hash = hash ^ java.util.Arrays.hashCode("+member.getName()+");");
            }
            else if (isObject)
            {
                // A null object member contributes 0, which leaves hash unchanged under XOR.
                body.append("hash = hash ^ ("+member.getName()+" == null ? 0 : "+member.getName()+".hashCode());");
            }
            else
            {
                // Only primitive Class types reach here, since every SourceClass sets isObject;
                // each primitive is boxed so that its wrapper's hashCode is used.
                Class c = (Class)type;
                
                if (c.equals(byte.class))
                {
                    body.append("hash = hash ^ new Byte("+member.getName()+").hashCode();");
                }
                else if (c.equals(short.class))
                {
                    body.append("hash = hash ^ new Short("+member.getName()+").hashCode();");
                }
                else if (c.equals(boolean.class))
                {
                    body.append("hash = hash ^ new Boolean("+member.getName()+").hashCode();");
                }
                else if (c.equals(char.class))
                {
                    body.append("hash = hash ^ new Character("+member.getName()+").hashCode();");
                }
                else if (c.equals(int.class))
                {
                    body.append("hash = hash ^ new Integer("+member.getName()+").hashCode();");
                }
                else if (c.equals(float.class))
                {
                    body.append("hash = hash ^ new Float("+member.getName()+").hashCode();");
                }
                else if (c.equals(double.class))
                {
                    body.append("hash = hash ^ new Double("+member.getName()+").hashCode();");
                }
                else
                {
                    // Any primitive not listed above, such as long, is boxed as a Long.
                    body.append("hash = hash ^ new Long("+member.getName()+").hashCode();");
                }
            }
        }
        
        body.append("return hash;");
        method.setBody(body.toString());
        addMethod(method);
    }
}
