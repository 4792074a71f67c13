package edu.renmefen.jlib.io;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 
 * ControlledObjectOutputStream implements ObjectOutputStream. It has a
 * StreamController control used specifically to simulate network conditions
 * during testing.
 * 
 * <P>
 * The class simulates the behaviour of a class object passed in to it as an
 * argument. That class must implement ObjectOutputStream.
 * ControlledObjectOutputStream derives from ObjectOutputStream and delegates to
 * the simulated class for all methods.
 * 
 */
public class ControlledObjectOutputStream extends ObjectOutputStream
{
    /**
     * Our simulated stream. All operations delegate to this stream after
     * handling any control conditions. Our other normal, non-simulated, methods
     * will use this as their data stream.
     */
    private ObjectOutputStream outstream;

    /**
     * A StreamController object to control Stream delay and corruption failure
     * controls.
     */
    private StreamController control;

    /**
     * Instantiate a ControlledObjectOutputStream that delegates to object
     * output stream out for all its operations.
     * 
     * @param out
     * @exception IOException
     */
    public ControlledObjectOutputStream(ObjectOutputStream out)
        throws IOException
    {
        super();
        outstream = out;
        control = new StreamController();
    }

    /**
     * This method should be used for testing and only when it is necessary to
     * send objects without the delays and failures of the stream controller.
     * Otherwise, the class should be used exactly like the class that is being
     * simulated.
     * 
     * @param obj
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    public final void writeObjectReliable(Object obj) throws IOException
    {
        outstream.writeObject(obj);
    }

    /**
     * This method writes objects to the stream and is what gets used by
     * whatever client program is using this.
     * 
     * @param obj
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    protected final void writeObjectOverride(Object obj) throws IOException
    {
        try
        {
            control.handleDelaysAndFailures();
        }
        catch (IOException io)
        {
            close();
            throw io;
        }
        outstream.writeObject(obj);
    }

    /**
     * Return this stream's control object so that the user can set its
     * controls.
     * 
     * @return the StreamController of this stream.
     */
    public StreamController getControl()
    {
        return control;
    }

    /**
     * Flushes the outputStream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void flush() throws IOException
    {
        outstream.flush();
    }

    /**
     * Closes the outputStream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void close() throws IOException
    {
        outstream.close();
    }

    /**
     * Resets the outputStream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void reset() throws IOException
    {
        outstream.reset();
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    public void write(byte data) throws IOException
    {
        outstream.write(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void write(int data) throws IOException
    {
        outstream.write(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void write(byte[] data) throws IOException
    {
        outstream.write(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void write(byte[] data, int off, int len) throws IOException
    {
        outstream.write(data, off, len);
    }

    /**
     * Sets the protocol version using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void useProtocolVersion(int version) throws IOException
    {
        outstream.useProtocolVersion(version);
    }

    /**
     * Writes the default fields of the current object using the output stream
     * we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void defaultWriteObject() throws IOException
    {
        outstream.defaultWriteObject();
    }

    /**
     * Requests to put in fields.
     */
    @Override
    public ObjectOutputStream.PutField putFields()
        throws IOException
    {
        return outstream.putFields();
    }

    /**
     * Requests to write the fields.
     */
    @Override
    public void writeFields() throws IOException
    {
        outstream.writeFields();
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeBoolean(boolean data) throws IOException
    {
        outstream.writeBoolean(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeByte(int data) throws IOException
    {
        outstream.writeByte(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeShort(int data) throws IOException
    {
        outstream.writeShort(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeChar(int data) throws IOException
    {
        outstream.writeChar(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeInt(int data) throws IOException
    {
        outstream.writeInt(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeLong(long data) throws IOException
    {
        outstream.writeLong(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeFloat(float data) throws IOException
    {
        outstream.writeFloat(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeDouble(double data) throws IOException
    {
        outstream.writeDouble(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeBytes(String data) throws IOException
    {
        outstream.writeBytes(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeChars(String data) throws IOException
    {
        outstream.writeChars(data);
    }

    /**
     * Writes data using the output stream we are simulating.
     * 
     * @exception IOException
     *                Propagated from the stream we are simulating...
     */
    @Override
    public void writeUTF(String s) throws IOException
    {
        outstream.writeUTF(s);
    }

}
