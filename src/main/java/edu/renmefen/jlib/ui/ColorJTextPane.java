/*
 * Colors text as it is appended to a styled document. append splits its input on newlines, keeping
 * each newline as its own token, and inserts every other piece with a foreground chosen by
 * getAttributes. That color comes from the first registered prefix the piece starts with. clear
 * swaps in a fresh document, dropping earlier text but keeping the prefixes.
 */
package edu.renmefen.jlib.ui;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/** Text pane that colors each appended line according to the first
 *  registered prefix that the line starts with.
 */
public class ColorJTextPane extends JTextPane
{
	protected DefaultStyledDocument doc;
	/**
	 * A LinkedHashMap keeps registration order, so putting an existing prefix again changes its
	 * color but not its rank.
	 */
	protected HashMap<String, Color> map;

	public ColorJTextPane()
	{
		clear();
		map = new LinkedHashMap<String, Color>();
	}

	public void putStringColor(String lineStart, Color color)
	{ map.put(lineStart, color); }

	public void clear()
	{
		doc = new DefaultStyledDocument();
		setDocument(doc);
	}

	public void append(String s)
	{
		StringTokenizer st = new StringTokenizer(s, "\n", true);
		while(st.hasMoreTokens())
		{
			try
			{
				String line = st.nextToken();
				// Newline tokens carry no attributes, and empty input produces no tokens at all.
				if(line.equals("\n"))
					doc.insertString(doc.getLength(), "\n", null);
				else
				{
					MutableAttributeSet attr = getAttributes(line);
					setCharacterAttributes(attr, false);
					doc.insertString(doc.getLength(), line, attr);
				}
			}
			catch(BadLocationException e)
			{ e.printStackTrace(); }
		}
	}

	protected MutableAttributeSet getAttributes(String line)
	{
		MutableAttributeSet attr = new SimpleAttributeSet();
		Iterator<String> keys = map.keySet().iterator();
		while(keys.hasNext())
		{
			String key = keys.next();
			// With prefixes "ERR" then "E" registered, "ERROR x" takes the "ERR" color, while a
			// line matching no prefix keeps the default color.
			if(line.startsWith(key))
			{
				StyleConstants.setForeground(attr, map.get(key));
				break;
			} // Did match.
		}
		return attr;
	}
}
