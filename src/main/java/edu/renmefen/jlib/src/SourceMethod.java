/*
 * Holds the parts of a method to be generated: a return type, parallel arrays of argument types
 * and names, exception types and a body string, plus the comment fields it inherits. Types are
 * kept as Object so that either a runtime Class or a SourceClass can be used. The widest
 * constructor checks that the two argument arrays have the same length, and the shorter
 * constructors reach it with void and empty arrays.
 */
package edu.renmefen.jlib.src;

/**
 * Defines a method for code generation.
 */
public class SourceMethod extends SourceElement
{
    private Object returnType;
    private Object[] argsType;
    private String[] argsName;
    private Object[] exceptions;
    /**
     * Empty by default rather than null.
     */
    private String body = "";
    
    /**
     * Shorthand for a void method with no arguments.
     */
    public SourceMethod(String name)
    {
        this(void.class,name);
    }
    
    public SourceMethod(Object returnType, String name)
    {
        this(returnType,name,new Object[0], new String[0]);
    }
    
    public SourceMethod(Object returnType, String name, Object[] argsType,
            String[] argsName)
    {
        super(name);
        
        // Argument i is described by argsType[i] and argsName[i], so the lengths must match; a
        // null array fails here with NullPointerException.
        if (argsType.length != argsName.length)
            throw new IllegalArgumentException("Expected argsType and argsName lengths to match.");
        
        this.returnType = returnType;
        this.argsType = argsType;
        this.argsName = argsName;
        // Starts empty, and setExceptionTypes keeps it non-null.
        this.exceptions = new Object[0];
    }
    
    /**
     * Returns the method return type.
     */
    public Object getReturnType()
    {
        return returnType;
    }
    
    /**
     * Returns the argument types.
     */
    public Object[] getArgumentTypes()
    {
        return argsType;
    }
    
    /**
     * Returns the argument names
     */
    public String[] getArgumentNames()
    {
        return argsName;
    }
    
    /**
     * Returns the exception types.
     */
    public Object[] getExceptionTypes()
    {
        return exceptions;
    }
    
    /**
     * Sets the exception types.
     */
    public void setExceptionTypes(Object[] exceptions)
    {
        // Null is replaced by an empty array, so getExceptionTypes never returns null.
        if (exceptions == null)
            this.exceptions = new Object[0];
        else
            this.exceptions = exceptions;
    }
    
    /**
     * Sets the body.
     */
    public void setBody(String body)
    {
        this.body = body;
    }
    
    /**
     * Gets the body.
     */
    public String getBody()
    {
        return body;
    }
}
