package edu.renmefen.jlib.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field of a fixed number of columns that refuses the characters
 * typed or set beyond that many.
 */
public class FixedTextField extends JTextField
{
    public FixedTextField(int length)
    {
        super(length);
    }

    protected Document createDefaultModel()
    {
        return new PlainDocument()
        {
            public void insertString(int offset, String str, AttributeSet a)
                throws BadLocationException
            {
                int room = getColumns() - getLength();
                if (str != null && room > 0)
                    super.insertString(offset, str.substring(0, Math.min(room, str.length())), a);
            }
        };
    }
}
