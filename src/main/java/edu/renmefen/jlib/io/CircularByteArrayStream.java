package edu.renmefen.jlib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * The CircularByteArrayStream enables you to stream arbitrarily long data
 * through a relatively small buffer and succesfully read it from an attached
 * input stream. If you are running a single-threaded process, however, you will
 * have to be aware of how the buffer works in order to make sure that your
 * process does not hang.
 * </p>
 * 
 * <p>
 * As it is implemented now, the buffer will only write as much data as it can
 * without overwriting unread input. In order to process lots of data, you
 * would like to be able to separate the producer and consumer of the stream
 * information.
 * </p>
 * 
 * You have to keep in mind a few things about doing input/output this way e.g.
 * you won't be able to seek through a CircularByteArrayStream, and the
 * behavior of the output stream depends on whether it blocks or fails when
 * the buffer is full.
 * 
 */

public class CircularByteArrayStream
{
    private byte[] buffer;

    private int size;

    private CircularByteArrayInputStream in;

    private CircularByteArrayOutputStream out;

    private long countWritten = 0;

    private long countRead = 0;

    private boolean closed = false;

    private boolean blockWrite = false;

    /**
     * Construct a CircularByteArrayStream with a buffer of the given size.
     * 
     * @param size
     */
    public CircularByteArrayStream(int size)
    {
        this(new byte[size]);
    }

    /**
     * Construct a CircularByteArrayStream with a buffer of the given size. If
     * you call this and give it a blockWrite of true, then it will block the
     * output stream write when the buffer is full and will wait until the input
     * stream has read enough data.
     * 
     * @param size
     * @param blockWrite
     */
    public CircularByteArrayStream(int size, boolean blockWrite)
    {
        this(new byte[size], blockWrite);
    }

    /**
     * Construct a CircularByteArrayStream with the given array buffer.
     * 
     * @param b
     */
    public CircularByteArrayStream(byte[] b)
    {
        this(b, false);
    }

    /**
     * Construct a CircularByteArrayStream with the given array buffer. If you
     * call this and give it a blockWrite of true, then it will block the
     * output stream write when the buffer is full and will wait until the
     * input stream has read enough data.
     * 
     * @param b
     * @param blockWrite
     */
    public CircularByteArrayStream(byte[] b, boolean blockWrite)
    {
        this.buffer = b;
        this.blockWrite = blockWrite;
        size = b.length;
        in = new CircularByteArrayInputStream();
        out = new CircularByteArrayOutputStream();
    }

    /**
     * Retrieve the input stream that reads the data written into the circular
     * buffer.
     * 
     * @return the InputStream reading from the buffer.
     */
    public InputStream getInputStream()
    {
        return in;
    }

    /**
     * Retrieve the output stream that writes data into the circular buffer.
     * 
     * @return the OutputStream writing to the buffer.
     */
    public OutputStream getOutputStream()
    {
        return out;
    }

    /**
     * The program can only read when it knows that there will be a countWritten
     * > countRead situation or when it knows that nothing else will be written
     * to the buffer array because it is closed.
     * 
     */
    private class CircularByteArrayInputStream extends InputStream
    {
        private int index = 0;

        @Override
        public int read()
        {
            int b;
            synchronized (CircularByteArrayStream.this)
            {
                while (countRead == countWritten)
                {
                    if (closed)
                    {
                        return -1;
                    }
                    else
                    {
                        try
                        {
                            CircularByteArrayStream.this.wait();
                        }
                        catch (InterruptedException ie)
                        {
                            // we don't care about this interruption
                        }
                    }
                }

                b = buffer[index] & 0xff;

                index++;

                if (index == size)
                {
                    index = 0;
                }

                countRead++;
            }
            Thread.yield();
            return b;
        }

        @Override
        public int read(byte[] buf, int off, int len)
        {
            int val = 0;
            int read = 0;
            int index = off;
            boolean done = false;
            synchronized (CircularByteArrayStream.this)
            {
                while (!done && read < len)
                {
                    val = read();
                    if (val < 0) { return val; }
                    buf[index++] = (byte) val;
                    read++;
                    done = (countRead == countWritten);
                }
            }
            Thread.yield();
            return read;
        }
    }

    private class CircularByteArrayOutputStream extends OutputStream
    {
        private int index = 0;

        private void checkWrite(int numBytes) throws IOException
        {
            if (closed)
            {
                throw new IOException("The stream has been closed.");
            }

            while (countWritten + numBytes > countRead + size)
            { // if this is true , then you would write over buffer that had
              // not been
              // read.
                if (blockWrite)
                {
                    try
                    {
                        CircularByteArrayStream.this.wait(50l);
                    }
                    catch (InterruptedException e)
                    {
                        // we do not care if we're interrupted.
                    }
                }
                else
                {
                    throw new IOException("You can not overwrite data that the input stream has not already consumed.");
                }

            }
        }

        @Override
        public void write(int val) throws IOException
        {
            synchronized (CircularByteArrayStream.this)
            {
                checkWrite(1);
                buffer[index] = (byte) val;
                index++;

                if (index == size)
                {
                    index = 0;
                }

                countWritten++;
                CircularByteArrayStream.this.notify();
            }
            Thread.yield();
        }

        @Override
        public void write(byte[] buf, int idx, int cnt) throws IOException
        {
            synchronized (CircularByteArrayStream.this)
            {
                if (cnt <= size - index)
                { // we can write the whole thing at once into the buffer
                    checkWrite(cnt);
                    System.arraycopy(buf, idx, buffer, index, cnt);
                    index += cnt;
                    if (index == size) index = 0;
                    countWritten += cnt;
                    CircularByteArrayStream.this.notify();
                }
                else
                {
                    super.write(buf, idx, cnt);
                }
            }
            Thread.yield();
        }

        @Override
        public void flush()
        {
            synchronized (CircularByteArrayStream.this)
            {
                CircularByteArrayStream.this.notify();
            }
        }

        @Override
        public void close()
        {
            synchronized (CircularByteArrayStream.this)
            {
                closed = true;
                CircularByteArrayStream.this.notify();
            }
        }
    }
}
