package edu.renmefen.jlib.io;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.ObjectInputValidation;
import java.io.OptionalDataException;

/**
 * 
 * ControlledObjectInputStream implements ObjectInputStream. It has a
 * StreamController control used specifically to simulate network conditions
 * during testing.
 * 
 * <P>
 * The class simulates the behaviour of a class object passed in to it as an
 * argument. That class must implement ObjectInputStream.
 * ControlledObjectInputStream derives from ObjectInputStream and delegates to
 * the simulated class for all methods.
 * 
 */
public class ControlledObjectInputStream extends ObjectInputStream
{
    /**
     * The stream corresponding to this object's implementation.
     */
    private ObjectInputStream instream;

    /**
     * A StreamController object to control Stream delay and corruption failure
     * controls.
     */
    private StreamController control = null;

    /**
     * Instantiates a ControlledObjectInputStream that delegates to the object
     * input stream in.
     * 
     * @param in
     * @exception IOException
     */
    public ControlledObjectInputStream(ObjectInputStream in) throws IOException
    {
        super();
        instream = in;
        control = new StreamController();
    }

    /**
     * This method should be used for testing and only when it is necessary to
     * read objects without the delays and failures of the stream controller.
     * Otherwise, the class should be used exactly like the class that is being
     * simulated.
     * 
     * @return The next object that was written to this object input stream.
     * @exception IOException
     *                Propagated from the object input stream we are
     *                simulating...
     * @exception ClassNotFoundException
     *                Propagated from the object input stream we are
     *                simulating...
     */
    public final Object readObjectReliable() throws OptionalDataException,
                                            ClassNotFoundException,
                                            IOException
    {
        return instream.readObject();
    }

    /**
     * This method reads objects from the stream and is what gets used by
     * whatever client program is using this.
     * 
     * @return The next object that was written to this object input stream.
     * @exception ClassNotFoundException
     *                Propagated from the object input stream we are
     *                simulating...
     * @exception IOException
     *                Propagated from the object input stream we are
     *                simulating...
     */
    @Override
    protected final Object readObjectOverride() throws OptionalDataException,
                                               ClassNotFoundException,
                                               IOException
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
        return instream.readObject();
    }

    /**
     * Retrieve this stream's control object.
     * 
     * @return The StreamController object that controls the SImulated IO
     *         failures.
     */
    public StreamController getControl()
    {
        return control;
    }

    /**
     * Default read object, just delegates to the object input stream this
     * class, representing the interface to a simulated stream class, is based
     * on.
     * 
     * @see ObjectInputStream
     */
    @Override
    public void defaultReadObject()
        throws IOException,
            ClassNotFoundException,
            NotActiveException
    {
        instream.defaultReadObject();
    }

    /**
     * Read Fields.
     * 
     * @return the fields read by the simulated stream.
     * @exception ClassNotFoundException
     * @exception IOException
     * @exception NotActiveException
     */
    @Override
    public ObjectInputStream.GetField readFields()
        throws IOException,
            ClassNotFoundException,
            NotActiveException
    {
        return instream.readFields();
    }

    @Override
    public synchronized void registerValidation(ObjectInputValidation obj,
                                                int prio)
        throws NotActiveException,
            InvalidObjectException
    {
        instream.registerValidation(obj, prio);
    }

    // Methods from InputStream

    @Override
    public int read() throws IOException
    {
        return instream.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return instream.read(b, off, len);
    }

    @Override
    public int available() throws IOException
    {
        return instream.available();
    }

    @Override
    public void close() throws IOException
    {
        instream.close();
    }

    // From DataInput

    @Override
    public boolean readBoolean() throws IOException
    {
        return instream.readBoolean();
    }

    @Override
    public byte readByte() throws IOException
    {
        return instream.readByte();
    }

    @Override
    public int readUnsignedByte() throws IOException
    {
        return instream.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException
    {
        return instream.readShort();
    }

    @Override
    public int readUnsignedShort() throws IOException
    {
        return instream.readUnsignedShort();
    }

    @Override
    public char readChar() throws IOException
    {
        return instream.readChar();
    }

    @Override
    public int readInt() throws IOException
    {
        return instream.readInt();
    }

    @Override
    public long readLong() throws IOException
    {
        return instream.readLong();
    }

    @Override
    public float readFloat() throws IOException
    {
        return instream.readFloat();
    }

    @Override
    public double readDouble() throws IOException
    {
        return instream.readDouble();
    }

    @Override
    public void readFully(byte[] data) throws IOException
    {
        instream.readFully(data);
    }

    @Override
    public void readFully(byte[] data, int offset, int size) throws IOException
    {
        instream.readFully(data, offset, size);
    }

    @Override
    public int skipBytes(int len) throws IOException
    {
        return instream.skipBytes(len);
    }

    @Override
    public String readLine() throws IOException
    {
        return instream.readLine();
    }

    @Override
    public String readUTF() throws IOException
    {
        return instream.readUTF();
    }

}
