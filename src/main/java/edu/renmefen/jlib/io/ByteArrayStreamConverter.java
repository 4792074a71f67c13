package edu.renmefen.jlib.io;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayStreamConverter
{

    private ByteArrayStreamConverter()
    {
        // to prevent instantiation - this is just a utility class
    }

    /**
     * Reads all bytes from an InputStream and returns the byte array.
     */
    public static byte[] readFully(InputStream in) throws IOException
    {
        byte[] tmp;
        byte[] buffer = new byte[2048];
        // this is the initial size
        byte[] next = new byte[1024];
        // this is the number of bytes to read each time

        int read, total = 0;

        while ((read = in.read(next, 0, next.length)) >= 0)
        {

            if (buffer.length - total < read)
            { // need to extend the size
                tmp = buffer;
                buffer = new byte[buffer.length * 2];
                System.arraycopy(tmp, 0, buffer, 0, total);
            }

            System.arraycopy(next, 0, buffer, total, read);
            total += read;
        }

        tmp = new byte[total];
        System.arraycopy(buffer, 0, tmp, 0, total);
        return tmp;
    }
}
