package edu.renmefen.jlib.message;

/**
 * Abstract class used to build {@link Message} subclasses.  This provides have
 * the support needed to build the minimum implementation required for a new
 * {@link Message}.
 *
 */
public abstract class AbstractMessage implements Message {

    /** The message ID for this message */
    private final int msgID;

    /**
     * Creates a new AbstractMessage fot the specified ID.
     *
     * @param msgID The ID of the message.
     */
    protected AbstractMessage(int msgID) {
        this.msgID = msgID;
    }

    /**
     * {@inheritDoc}
     */
    public int getMessageID() {
        return msgID;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // drop the package stuff
        Class c = getClass();
        Package p = getClass().getPackage();
        String name = c.getName();
        if (p != null) {
            String pname = p.getName();
            name = name.substring(pname.length() + 1);
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(name).append("@").append(hashCode()).append(": ");
        sb.append("msgID=").append(msgID);
        sb.append("]");

        return sb.toString();
    }

}
