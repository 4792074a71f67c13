package edu.renmefen.jlib.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * <P>
 * This class facilitates the saving of delimited files such as CSV files and
 * otherwise delimited files where something resembling a row is delivered as
 * an array of elements of size n, where n is the number of columns in that
 * row, and all of the arrays correspond to multiple rows
 * 
 * <P>
 * This class is not thread-safe, so if you use this for data sharing between
 * threads, be sure to synchronize on whatever object refers to the same
 * instance of the data writer.
 */

public class DelimitedDataWriter
{
    public static final String DEFAULT_QUOTE = "\"";

    public static final String DEFAULT_DOUBLE_QUOTE = "\"\"";

    public static final String DEFAULT_DELIMITER = ",";

    private BufferedWriter writer;

    // An alternative to the default quotes of " (it can be anything)
    private String quote = DEFAULT_QUOTE;

    // The string for a double-quote e.g. "" means a double-quote is to be
    // included
    // inside the text of the token.
    private String doubleQuote = DEFAULT_DOUBLE_QUOTE;

    // An alternative to the default delimiter of "," e.g. maybe you want to use
    // tabs instead.
    private String delimiter = DEFAULT_DELIMITER;

    private StringBuffer buffer = new StringBuffer();

    /**
     * This default constructor builds a delimited data writer with no writer to
     * work for and will use the defaults:
     * 
     * DEFAULT_QUOTE = "\""; DEFAULT_DELIMITER = ",".
     */
    public DelimitedDataWriter()
    {
        this(DEFAULT_QUOTE, DEFAULT_DELIMITER);
    }

    /**
     * This constructor builds a delimited data writer that will work for the
     * connected writer and uses the defaults:
     * 
     * DEFAULT_QUOTE = "\""; DEFAULT_DELIMITER = ",".
     * 
     * @param aWriter
     *            the character output stream to which you wish to write the
     *            Object data.
     */
    public DelimitedDataWriter(Writer aWriter)
    {
        this(DEFAULT_QUOTE, DEFAULT_DELIMITER);
        setWriter(aWriter);
    }

    /**
     * This constructor builds this data writer with no writer.
     * 
     * You can set any string to be the quote and the delimiter, whatever you
     * feel a need for.
     * 
     * @param aQuote
     *            the quote used to begin text (that might include the token
     *            delimiter?) and end text. The double of this is interpreted as
     *            an in-line quote i.e. CSV files traditionally use double-quote
     *            files.
     * 
     * 
     * @param aDelimiter
     *            the token deliminter in the file. For example, in a CSV file,
     *            you would use a ,. In a tab-separated file, you would enter
     *            \t.
     * 
     */
    public DelimitedDataWriter(String aQuote, String aDelimiter)
    {
        quote = aQuote;
        doubleQuote = quote + quote;
        delimiter = aDelimiter;
    }

    /**
     * This constructor builds this data writer with a connected stream to
     * write data to. You can set any string to be the quote and the delimiter,
     * whatever you feel the need for; however, the same object will
     * necessarily confine you to the same quoting and delimiters for all
     * operations with the object itself.
     * 
     * @param aQuote
     *            the quote used to begin text (that might include the token
     *            delimiter?) and end text. The double of this is interpreted as
     *            an in-line quote i.e. CSV files traditionally use double-quote
     *            files.
     * 
     * 
     * @param aDelimiter
     *            the token deliminter in the file. For example, in a CSV file,
     *            you would use a ,. In a tab-delimited file, you would enter
     *            \t.
     * 
     * @param aWriter
     *            The writer you wish to use to write the output file.
     * 
     */
    public DelimitedDataWriter(String aQuote,
                               String aDelimiter,
                               Writer aWriter)
    {

        this(aQuote, aDelimiter);
        setWriter(aWriter);
    }

    /**
     * This method writes one line at a time. Each element that contains the
     * quote or the delimiter is written in quotes, and all quotes inside an
     * element are doubled (or replaced by whatever token for an embedded quote
     * is used).
     */
    public void writeRow(Object[] row) throws IOException
    {

        if (writer == null) throw new IOException("Writer not initialized.");

        if (row != null && row.length > 0)
        {

            writeObject(row[0]);

            for (int i = 1; i < row.length; i++)
            {
                writer.write(getDelimiter());
                writeObject(row[i]);
            }

            writer.newLine();
        }
        else
        {
            writer.newLine();
        }

    }

    protected void writeObject(Object object) throws IOException
    {
        String value;
        
        if (object != null) value = object.toString();
        else value = "";
                
        value = value.replace(this.quote, this.doubleQuote);

        // Only quote the text if you have to i.e.,
        // return the original text if there are no
        // quotes (in the text!) and there are no delimiters.
        if (value.indexOf(quote) < 0 && value.indexOf(delimiter) < 0)
        {
            writer.write(value);
        }
        else
        {

            buffer.append(quote);
            buffer.append(value);
            buffer.append(quote);

            writer.write(this.buffer.toString());

            buffer.delete(0, buffer.length());
        }
    }

    /**
     * This method resturns the delimiter currently being used for this text to
     * write. Traditionally this delimiter has been a comma, but it could just
     * as easily be a tab or a space.
     * 
     * @return DELIMITER the method string(s) used to delimit tokens in the
     *         output file.
     */
    public String getDelimiter()
    {
        return delimiter;
    }

    /**
     * This method sets the current text delimiter for this file. Traditionally,
     * this string has been a comma, but this haven't to be the case.
     */
    public void setDelimiter(String aDelimiter)
    {
        delimiter = aDelimiter;
    }

    /**
     * This method returns the quote text currently being used for writing
     * output.
     */
    public String getQuote()
    {
        return quote;
    }

    /**
     * Sets the quote used by this delimited data writer; the embedded quote
     * becomes the doubled quote.
     * 
     * @param aQuote
     *            the new quote for this list.
     */
    public void setQuote(String aQuote)
    {
        quote = aQuote;
        doubleQuote = aQuote + aQuote;
    }

    /**
     * This method returns the buffered character output stream to which this
     * data writer is writing delimited text lines (e.g. a CSV file).
     */
    public BufferedWriter getWriter()
    {
        return writer;
    }

    /**
     * <P>
     * This method sets this delimited data writer's output, the character
     * stream provided by aWriter.
     * 
     * <P>
     * If the writer provided is not an instance of a buffered writer, then the
     * writer will be put into a buffered writer. Otherwise, it is used as it
     * is.
     * 
     * @param aWriter
     *            the buffered or unbuffered char output stream.
     */
    public void setWriter(Writer aWriter)
    {
        if (aWriter instanceof BufferedWriter)
        {
            writer = (BufferedWriter) aWriter;
        }
        else
        {
            writer = new BufferedWriter(aWriter);
        }
    }

    /**
     * Flush this data transfer.
     * 
     * @throws IOException
     */
    public void flush() throws IOException
    {
        if (writer != null)
        {
            writer.flush();
        }
    }

    /**
     * Closes this delimited data writer.
     * 
     * @throws IOException
     */
    public void close() throws IOException
    {
        if (writer != null)
        {
            writer.close();
        }
    }

    /**
     * Just a test of the DelimitedDataWriter class.
     */
    public static void main(String[] args)
    {

        try
        {
            Object[] strings = {"hello",
                "3",
                "test\"test",
                "test\"\"test",
                "\"test,test\"",
                "",
                "test,test"};

            // this test writes 5 lines to the file chosen with the file
            // chooser and deletes the file afterwards.
            JFileChooser chooser = new JFileChooser();
            chooser.showSaveDialog(null);

            new FileOutputStream(chooser.getSelectedFile()).close();

            FileWriter writer = new FileWriter(chooser.getSelectedFile());

            DelimitedDataWriter csvWriter = new DelimitedDataWriter(writer);

            ArrayList tokens = null;
            int i = 0;

            for (i = 0; i < 5; i++)
            {
                csvWriter.writeRow(strings);
            }

            csvWriter.flush();
            csvWriter.close();

            File file = chooser.getSelectedFile();
            file.delete();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        System.exit(1);
    }
}
