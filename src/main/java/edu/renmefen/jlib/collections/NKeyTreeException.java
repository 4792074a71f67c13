package edu.renmefen.jlib.collections;

/**
 * Produced by the NKeyTree or NKeyTreeNode class
 *
 */
public class NKeyTreeException
    extends Exception
{
    // Exception codes
    /** An unknown or invalid action  */
    public static final short UNKNOWN = 0;

    /** Exception thrown during insertion */
    public static final short INSERT = 1;

    /** Exception thrown during removal */
    public static final short REMOVE = 2;

    /** Exception thrown during fetching */
    public static final short FETCH = 3;

    /** Exception thrown during NKeyTreeNode creation */
    public static final short NODE_CREATION = 4;

    /** Exception thrown during NKeyTree creation */
    public static final short TREE_CREATION = 5;

    public static final short READ_INPUT = 6;

    // Member fields
    private short action = UNKNOWN;

    /**
     * :METHOD: NKeyTreeException
     * Default Constructor
     */
    public NKeyTreeException()
    {
    }


    /**
     * :METHOD: NKeyTreeException
     * Constructor that specifies which action threw
     * the exception.
     */
    public NKeyTreeException(short act)
    {
        action = act;
    }


    /**
     * :METHOD: NKeyTreeException
     * Constructor that takes just a message string.
     */
    public NKeyTreeException(String str)
    {
        super(str);
    }

    /**
     * :METHOD: NKeyTreeException
     * Constructor that takes both a message string
     * and the code for the action that threw the
     * exception
     */
    public NKeyTreeException(String str, short act)
    {
        super(str);
        action = act;
    }

    /**
     * :METHOD: getActionType
     * This provides a quick way of determining which operation
     * threw the exception: insert, remove, fetch, node creation,
     * tree creation or reading input.
     */
    public short getActionType()
    {
        return action;
    }
}
