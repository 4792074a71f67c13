package edu.renmefen.jlib.src;

/**
 * Defines a member variable of a class.
 */
public class SourceMember extends SourceElement
{
    /**
     * The type of the member.
     */
    private Object type;
    private String initialValue = null;
    
    /**
     * Creates a member.
     */
    public SourceMember(Object type, String name)
    {
        super(name);
        this.type = type;
    }
    
    /**
     * Gets the type of this member.
     */
    public Object getType()
    {
        return type;
    }
    
    /**
     * Sets the initial value for this member.
     */
    public void setInitialValue(String initialValue)
    {
        this.initialValue = initialValue;
    }
    
    /**
     * Gets the initial value.
     */
    public String getInitialValue()
    {
        return initialValue;
    }
}
