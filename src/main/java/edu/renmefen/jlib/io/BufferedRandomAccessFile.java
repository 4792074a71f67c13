package edu.renmefen.jlib.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile
{
    private static int DEFAULT_BUFFER_SIZE = 8192; // default buffer size

    private byte[] buffer; // the actual in-memory buffer

    private long currentOffset; // the current file offset equivalent to
                                // currentIndex

    private int currentIndex; // the current buffer index equivalent to
                              // currentOffset

    private int bufferSize; // the actual buffer size anywhere between 0 and
                            // buffer.length

    /**
     * Creates a new buffered random access file object, with the given file
     * name, and mode access permissions. This constructor uses the default
     * buffer size.
     * 
     * @param name
     *            a string containing the filename
     * @param mode
     *            file access permissions
     * @exception IOException
     *                if the file cannot be found, if we do not have the
     *                necessary permissions, or if there was some other more
     *                catastrophic error
     */
    public BufferedRandomAccessFile(String name, String mode)
                                                             throws IOException
    {
        this(name, mode, BufferedRandomAccessFile.DEFAULT_BUFFER_SIZE);
    }

    /**
     * Creates a new buffered random access file object, with the given file
     * name, mode access permissions, and buffer size.
     * 
     * @param name
     *            a string containing the filename.
     * @param mode
     *            file access permissions.
     * @param bufferSize
     *            the size of the buffer in bytes. A large buffer size means
     *            less interaction with the hard disk.
     * @exception IOException
     *                if the file cannot be found, if you do not have the
     *                necessary permissions, or if there was some other more
     *                catastrophic error.
     * @exception IllegalArgumentException
     *                if you set the buffer size to zero or less.
     */
    public BufferedRandomAccessFile(String name, String mode, int bufferSize)
                                                                             throws IOException
    {
        super(name, mode);

        if (!mode.equals("r"))
        {
            throw new UnsupportedOperationException("Writing to a buffered random access file not supported (yet).");
        }
        else if (bufferSize <= 0)
        {
            throw new IllegalArgumentException("Buffer size must be greater than zero; was " + bufferSize + ".");
        }

        this.buffer = new byte[bufferSize];
        this.bufferSize = 0;
        this.currentIndex = 0;
        this.currentOffset = 0;
    }

    /**
     * Creates a new buffered random access file object, with the given file
     * name, and mode access permissions. This constructor uses the default
     * buffer size.
     * 
     * @param file
     *            a File object referring to the file.
     * @param mode
     *            file access permissions
     * @exception IOException
     *                if the file cannot be found, if we do not have the
     *                necessary permissions, or if there was some other more
     *                catastrophic error
     */
    public BufferedRandomAccessFile(File file, String mode) throws IOException
    {
        this(file.getPath(), mode);
    }

    /**
     * Creates a new buffered random access file object, with the given file
     * name, mode access permissions, and buffer size.
     * 
     * @param file
     *            a File object referring to the file.
     * @param mode
     *            file access permissions.
     * @param bufferSize
     *            the size of the buffer in bytes. A large buffer size means
     *            less interaction with the hard disk.
     * @exception IOException
     *                if the file cannot be found, if you do not have the
     *                necessary permissions, or if there was some other more
     *                catastrophic error.
     * @exception IllegalArgumentException
     *                if you set the buffer size to zero or less.
     */
    public BufferedRandomAccessFile(File file, String mode, int bufferSize)
                                                                           throws IOException
    {
        this(file.getPath(), mode, bufferSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException
    {
        if (this.currentIndex >= bufferSize)
        {
            if (this.resetBuffer() < 0)
            {
                return -1;
            }
        }
        return this.buffer[currentIndex++] & 0xFF;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int read = 0;
        int bytesRemaining = 0;
        int toCopy = 0;

        if (this.currentIndex >= this.bufferSize)
        {
            if (this.resetBuffer() < 0)
            {
                return -1;
            }
        }

        len = Math.min(b.length - off, len);

        do
        {
            bytesRemaining = bufferSize - currentIndex;
            toCopy = Math.min(bytesRemaining, len - read);
            System.arraycopy(this.buffer, currentIndex, b, off, toCopy);
            read += toCopy;
            off += toCopy;
            currentIndex += toCopy;

            if (currentIndex >= this.bufferSize)
            {
                if (this.resetBuffer() < 0)
                {
                    break;
                }
            }

        }while (read != len);

        return read;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] b) throws IOException
    {
        return this.read(b, 0, b.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void seek(long pos) throws IOException
    {
        if (pos > this.length())
        {
            throw new UnsupportedOperationException("You can not jump beyond the end of the file. File size is "
                                                    + this.length()
                                                    + "; requested byte "
                                                    + pos);
        }

        if (pos >= this.currentOffset
            && pos < (this.currentOffset + this.bufferSize))
        {// the pointer
         // is still
         // in the
         // buffer
            this.currentIndex = (int) (pos - currentOffset);
            return;
        }
        super.seek(pos);
        this.resetBuffer();
        this.currentOffset = pos;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int skipBytes(int n) throws IOException
    {

        if (n <= 0)
        {
            return 0;
        }

        long length = this.length();
        long currentPosition = this.getFilePointer();

        long newPosition = currentPosition + n;

        newPosition = Math.min(length, newPosition);

        this.seek(newPosition);

        return (int) (newPosition - currentPosition);

    }

    private int resetBuffer() throws IOException
    {

        this.currentOffset += Math.max(0, this.bufferSize);
        this.bufferSize = super.read(this.buffer, 0, this.buffer.length);
        this.currentIndex = 0;
        return this.bufferSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getFilePointer() throws IOException
    {
        return this.currentOffset + this.currentIndex;
    }

    public long getActualFilePointer() throws IOException
    {
        return super.getFilePointer();
    }

}
