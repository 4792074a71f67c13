package edu.renmefen.jlib.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * <P>
 * This class facilitates the reading of delimited files such as CSV files and
 * otherwise delimited files.
 * 
 * <P>
 * Quoted text is expected to be quoted only if it contains the delimiter or
 * the quote. DelimitedDataLoader supports the reading of quoted text in text
 * fields.
 * 
 * <P>
 * This class is not thread-safe, so if you use this for data sharing between
 * threads, be sure to synchronize on whatever object refers to the same
 * instance of the data loader.
 */

public class DelimitedDataLoader
{
    public static final String DEFAULT_QUOTE = "\"";

    public static final String DEFAULT_DOUBLE_QUOTE = "\"\"";

    public static final String DEFAULT_DELIMITER = ",";

    private BufferedReader reader;

    // An alternative to the default quotes of " (it can be anything)
    private String quote = DEFAULT_QUOTE;

    // The string for a double-quote e.g. "" means a double-quote is to be
    // included
    // inside the text of the element.
    private String doubleQuote = DEFAULT_DOUBLE_QUOTE;

    // An alternative to the default delimiter of "," e.g. maybe you want to use
    // tabs instead
    private String delimiter = DEFAULT_DELIMITER;

    // Do we add an empty string to a line if there is a delimiter at the end?
    private boolean includeEmptyLastToken = false;

    /**
     * The default constructor builds a delimited data loader with no reader to
     * work with. You need to give it one later with setReader(reader) if you
     * plan to use it through the getRow() method.
     */
    public DelimitedDataLoader()
    {
        // nothing to see here
    }

    /**
     * <P>
     * This constructor builds this data loader with a connected stream with
     * data to read.
     * 
     * <P>
     * Note that the reader inserted into this data loader will be wrapped in a
     * buffered reader if it is not already one.
     * 
     * @param aReader
     */
    public DelimitedDataLoader(Reader aReader)
    {
        if (aReader instanceof BufferedReader)
        {
            reader = (BufferedReader) aReader;
        }
        else
        {
            reader = new BufferedReader(aReader);
        }
    }

    /**
     * <P>
     * This constructor builds this data loader with no reader.
     * 
     * <P>
     * You can set any string to be the quote and the delimiter, whatever you
     * feel the need for; however, the same object that is doing the parsing
     * will necessarily confine you to the same quoting and delimiters for all
     * operations with the object itself.
     * 
     * @param aQuote
     * @param aDelimiter
     */
    public DelimitedDataLoader(String aQuote, String aDelimiter)
    {
        quote = aQuote;
        doubleQuote = quote + quote;
        delimiter = aDelimiter;
    }

    /**
     * <P>
     * This constructor builds this data loader with a connected stream with
     * data to read.
     * 
     * <P>
     * Note that the reader inserted into this data loader will be wrapped in a
     * buffered reader if it is not already one.
     * 
     * <P>
     * You can set any string to be the quote and the delimiter, whatever you
     * feel the need for; however, the same object that is doing the parsing
     * will necessarily confine you to the same quoting and delimiters for all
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
     * @param aReader
     *            The reader you wish to use to read input file.
     */
    public DelimitedDataLoader(String aQuote, String aDelimiter, Reader aReader)
    {

        quote = aQuote;
        doubleQuote = quote + quote;
        delimiter = aDelimiter;

        if (aReader instanceof BufferedReader)
        {
            reader = (BufferedReader) aReader;
        }
        else
        {
            reader = new BufferedReader(aReader);
        }

    }

    // -------------------------------------
    //
    // Constructors that include blank last tokens behavior
    //
    // -------------------------------------

    /**
     * <P>
     * This constructor builds this data loader with no reader.
     * 
     * <P>
     * You can set any string to be the quote and the delimiter, whatever you
     * feel the need for; however, the same object that is doing the parsing
     * will necessarily confine you to the same quoting and delimiters for all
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
     * @param includeEmptyLastToken
     *            If this is true, then lines such as "hello,world," will be
     *            broken into an array like {"hello","world",""}. Otherwise, if
     *            this is false (default), they will show up as
     *            {"hello","world"}.
     * 
     */
    public DelimitedDataLoader(String aQuote,
                               String aDelimiter,
                               boolean includeEmptyLastToken)
    {
        this(aQuote, aDelimiter);
        this.includeEmptyLastToken = includeEmptyLastToken;
    }

    /**
     * <P>
     * This constructor builds this data loader with a connected stream with
     * data to read.
     * 
     * <P>
     * You can set any string to be the quote and the delimiter, whatever you
     * feel the need for; however, the same object that is doing the parsing
     * will necessarily confine you to the same quoting and delimiters for all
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
     * @param aReader
     *            The reader you wish to use to read input file.
     * 
     * @param includeEmptyLastToken
     *            If this is true, then lines such as "hello,world," will be
     *            broken into an array like {"hello","world",""}. Otherwise, if
     *            this is false (default), they will show up as
     *            {"hello","world"}.
     * 
     */
    public DelimitedDataLoader(String aQuote,
                               String aDelimiter,
                               Reader aReader,
                               boolean includeEmptyLastToken)
    {
        this(aQuote, aDelimiter, aReader);
        this.includeEmptyLastToken = includeEmptyLastToken;
    }

    /**
     * <P>
     * This method reads a row. If there are quotes in the row, then quoted
     * text containing delimiters is joined back into a single element.
     * 
     * <P>
     * All leading and trailing quotes will be removed, and all double-quotes
     * (or whatever token for an embedded quote is used) will be translated into
     * their single form (i.e. double-quotes are interpreted as a single-quote
     * escaped ( a technique that is often used on web pages and in CSV files. )
     * 
     * @return a list of String objects for each token on the row, an empty
     *         list if there are no tokens on the row that was just read, or
     *         null at the end of the input.
     * 
     * @throws IOException
     *             if a reader has not been initialized for this loader.
     */
    public ArrayList getRow() throws IOException
    {

        if (reader == null) { throw new IOException("Reader not initialized."); }

        ArrayList elements = new ArrayList();
        boolean endsWithDelimiter = false;

        String line = reader.readLine();

        if (line == null) return null;

        int pos = 0;
        while (pos < line.length())
        {
            StringBuffer buffer = new StringBuffer();

            // Quoting - read up to the closing quote; a double-quote is an
            // embedded quote, and delimiters inside belong to the element.
            if (line.startsWith(quote, pos))
            {
                pos += quote.length();
                while (pos < line.length()
                       && (!line.startsWith(quote, pos) || line.startsWith(doubleQuote, pos)))
                {
                    if (line.startsWith(doubleQuote, pos))
                    {
                        buffer.append(quote);
                        pos += doubleQuote.length();
                    }
                    else
                    {
                        buffer.append(line.charAt(pos++));
                    }
                }
                pos = Math.min(pos + quote.length(), line.length());
            }

            // Unquoted text (or text after the closing quote) runs to the
            // next delimiter.
            int end = line.indexOf(delimiter, pos);
            if (end < 0) end = line.length();
            buffer.append(line.substring(pos, end));
            elements.add(buffer.toString());

            pos = end;
            endsWithDelimiter = line.startsWith(delimiter, pos);
            if (endsWithDelimiter) pos += delimiter.length();
        }

        if (endsWithDelimiter && includeEmptyLastToken)
        {
            elements.add("");
        }

        return elements;
    }

    /**
     * Returns the next row like getRow(), but with all consecutive blank
     * tokens at the end of the row removed.
     */
    public ArrayList getRowWithoutTrailingBlanks() throws IOException
    {
        ArrayList list = getRow();

        while (list != null && list.size() > 0
               && list.get(list.size() - 1).equals(""))
        {
            list.remove(list.size() - 1);
        }

        return list;
    }

    /**
     * This method resturns the delimiter currently being used for this text to
     * parse. Traditionally this delimiter has been a comma, but it could as
     * easily be a tab or a space.
     * 
     * @return DELIMITER the method string(s) used to delimit tokens in the
     *         input file.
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
     * This method returns the quote text currently being used for reading
     * input.
     */
    public String getQuote()
    {
        return quote;
    }

    /**
     * Sets this delimited data loader's quoting mechanisms to the state
     * provided.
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
     * This method returns the current reader being used for loading input.
     */
    public BufferedReader getReader()
    {
        return reader;
    }

    /**
     * <P>
     * This method sets the character stream being read by this data loader.
     * 
     * <P>
     * If the reader is not an instance of a buffered reader, then the reader
     * will be put into a buffered reader. Otherwise, it is used as it is.
     * 
     */
    public void setReader(Reader aReader)
    {
        if (aReader instanceof BufferedReader)
        {
            reader = (BufferedReader) aReader;
        }
        else
        {
            reader = new BufferedReader(aReader);
        }
    }

    public boolean isIncludingEmptyLastToken()
    {
        return this.includeEmptyLastToken;
    }

    public void setIncludeEmptyLastToken(boolean includeEmptyLastToken)
    {
        this.includeEmptyLastToken = includeEmptyLastToken;
    }

    /**
     * Just a test of the DelimitedDataLoader class.
     */
    public static void main(String[] args)
    {

        try
        {

            JFileChooser chooser = new JFileChooser();

            chooser.showOpenDialog(null);

            BufferedReader reader;

            reader = new BufferedReader(new FileReader(chooser.getSelectedFile()));

            DelimitedDataLoader loader = new DelimitedDataLoader(reader);
            ArrayList tokens = null;

            while (true)
            {
                tokens = loader.getRow();
                if (tokens == null)
                    break;
                else
                {
                    System.out.println("new line:");
                    for (int i = 0; i < tokens.size(); i++)
                    {
                        System.out.println((String) tokens.get(i));
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
