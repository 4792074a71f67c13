package edu.renmefen.jlib.src;

/**
 * The base class for source elements.  This class knows about modifiers, 
 * parameters, returns, since, etc.
 */
public abstract class SourceElement
{
    private String name;
    private int modifiers = 0;
    private String comments;
    private String author = null;
    private String version = null;
    private String[] params = null;
    private String returnComment = null;
    private String[] exceptions = null;
    private String see = null;
    private String since = null;
    private String serial = null;
    private String deprecated = null;
    
    /**
     * Creates a new source element with no modifiers.
     */
    protected SourceElement(String name)
    {
        this(name,0);
    }
    
    
    /**
     * Creates a new source element with the given modifier.
     */
    protected SourceElement(String name, int modifier)
    {
        this.name = name;
        setModifiers(modifier);
    }
    
    /**
     * Returns the name of this source element.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Returns the modifiers.
     */
    public int getModifiers()
    {
        return modifiers;
    }
    
    /**
     * Sets the modifiers.
     */
    public void setModifiers(int modifiers)
    {
        this.modifiers = modifiers;
    }
    
    /**
     * Returns the comments.
     */
    public String getComments()
    {
        return comments;
    }
    
    
    /**
     * Sets the comments.
     */
    public void setComments(String comments)
    {
        this.comments = comments;
    }
    
    /**
     * Returns the name of this source element.
     */
    public String toString()
    {
        return name;
    }
    
    /**
     * Converts an array of types to a String array of class names.
     */
    public static String[] convertTypes(Object[] types)
    {
        String[] vals = new String[types.length];
        
        for (int i =types.length-1; i >=0; i--)
            vals[i] = convertType(types[i]);
        
        return vals;
    }
    
    /**
     * Converts a type to a string.
     */
    public static String convertType(Object type)
    {
        if (type instanceof Class)
        {
            Class clz = (Class)type;
            
            if (clz.isArray())
            {
                int arrayDepth = 0;
                
                while (clz.isArray())
                {
                    clz = clz.getComponentType();
                    arrayDepth++;
                }
                
                String t = clz.getName();
                
                for (int i =0; i < arrayDepth; i++)
                {
                    t = t + "[]";
                }
                
                return t;
            }
            else
                return clz.getName();
        }
        else if (type instanceof SourceClass)
        {
            SourceClass sc = (SourceClass)type;
            return sc.getFullyQualifiedName();
        }
        
        throw new IllegalArgumentException("Unexpected type: "+type);
    }
    
    /**
     * @return Returns the author.
     */
    public String getAuthor()
    {
        return author;
    }
    /**
     * @param val The author to set.
     */
    public void setAuthor(String val)
    {
        this.author = val;
    }
    /**
     * @return Returns the version.
     */
    public String getVersion()
    {
        return version;
    }
    /**
     * @param val The version to set.
     */
    public void setVersion(String val)
    {
        this.version = val;
    }
    /**
     * @return Returns the params.
     */
    public String[] getParams()
    {
        return params;
    }
    /**
     * @param val The params to set.
     */
    public void setParams(String[] val)
    {
        this.params = val;
    }
    /**
     * @return Returns the returnComment.
     */
    public String getReturn()
    {
        return returnComment;
    }
    /**
     * @param val The returnComment to set.
     */
    public void setReturn(String val)
    {
        this.returnComment = val;
    }
    /**
     * @return Returns the exceptions.
     */
    public String[] getExceptions()
    {
        return exceptions;
    }
    /**
     * @param val The exceptions to set.
     */
    public void setExceptions(String[] val)
    {
        this.exceptions = val;
    }
    /**
     * @return Returns the see.
     */
    public String getSee()
    {
        return see;
    }
    /**
     * @param val The see to set.
     */
    public void setSee(String val)
    {
        this.see = val;
    }
    /**
     * @return Returns the since.
     */
    public String getSince()
    {
        return since;
    }
    /**
     * @param val The since to set.
     */
    public void setSince(String val)
    {
        this.since = val;
    }
    /**
     * @return Returns the serial.
     */
    public String getSerial()
    {
        return serial;
    }
    /**
     * @param val The serial to set.
     */
    public void setSerial(String val)
    {
        this.serial = val;
    }
    /**
     * @return Returns the deprecated.
     */
    public String getDeprecated()
    {
        return deprecated;
    }
    /**
     * @param val The deprecated to set.
     */
    public void setDeprecated(String val)
    {
        this.deprecated = val;
    }
    
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        
        if (this == obj)
            return true;
        
        Class myClass = this.getClass();
        Class otherClass = obj.getClass();
        
        if (!myClass.getName().equals(otherClass.getName()))
            return false;
        
        SourceElement e = (SourceElement)obj;
        return (e.getName().equals(this.getName()));
    }
    
    public int hashCode()
    {
        int hash = this.getClass().getName().hashCode();
        hash ^= getName().hashCode();
        return hash;
    }
    
    /**
     * Converts the given string value to a java identifier starting with a
     * lower case letter.  This is done by stripping out invalid characters,
     * lower-casing the first character and capitalizing the character that
     * follows a stripped one.
     * <br>
     * If after stripping, the string is empty, null is returned.
     */
    public static String convertToLowercaseIdentifier(String name)
    {
        StringBuffer sb = new StringBuffer();
        boolean start = false;
        boolean cap = false;
        
        for (int i =0; i < name.length(); i++)
        {
            char ch = name.charAt(i);
            
            if (!start)
            {
                if (Character.isJavaIdentifierStart(ch))
                {
                    sb.append(Character.toLowerCase(ch));
                    start = true;
                }
            }
            else
            {
                if (Character.isJavaIdentifierPart(ch))
                {
                    if (cap)
                    {
                        ch = Character.toUpperCase(ch);
                        cap = false;
                    }
                    
                    sb.append(ch);
                }
                else
                    cap = true;
            }
        }
        
        String val = sb.toString().trim();
        
        if (val.length() == 0)
            return null;
        
        return val;
    }
    
    /**
     * Converts the given string value to a java identifier starting with an
     * upper case letter, in the same way as convertToLowercaseIdentifier.
     * <br>
     * If after stripping, the string is empty, null is returned.
     */
    public static String convertToUppercaseIdentifier(String name)
    {
        String s = convertToLowercaseIdentifier(name);
        
        if (s == null)
            return null;
        
        char ch = Character.toUpperCase(s.charAt(0));
        
        if (s.length() > 1)
            return ch+s.substring(1);
        else
            return Character.toString(ch);
    }
}
