package edu.renmefen.jlib.text;

/** A utility class for formating text.
 */
public class TextFormat	{

	/* Positions used to format Strings. */ 
	public static final short JUSTIFY_LEFT   = 1; //leftmost characters will be shown, padded on the right.
	public static final short JUSTIFY_RIGHT  = 2; //rightmost characters will be shown, padded on the left.
	public static final short JUSTIFY_CENTER = 3; //Padding will be split between left and right sides.

	private TextFormat() {}
	
	/** Formats the value.  If value is less than size long in length, then
	    the value will be fit to size, in an alignment specified by position.
	    Padded characters will use padChar.
	    
	 * @param value value to format.
	 * @param padChar pad character.
	 * @param size the size value will be converted to.
	 * @param position the position that padChar will be placed in, if padding is
         necessary
	 * @return the formatted value. */
	public static String pad(String value, char padChar, int size, short position)	{

		if (size <= 0) throw new IllegalArgumentException("size must be positive, was " + size+".");
		final int origSize = value.length();
		if (origSize >= size) return value;
		final int padSize = size - origSize;
		
		int leftPad = 0, rightPad = 0;
		switch (position) {
		case JUSTIFY_LEFT:
			rightPad = padSize;
			break;
		case JUSTIFY_RIGHT:
			leftPad = padSize;
			break;
		case JUSTIFY_CENTER:
			leftPad = padSize / 2;
			rightPad = leftPad + padSize%2;
			break;
		default: throw new IllegalArgumentException("Unknown position value: "+position);
		}

		StringBuffer buffer = new StringBuffer(size);
		for (int i = leftPad; i > 0; --i) buffer.append(padChar);
		buffer.append(value);
		for (int i = rightPad; i > 0; --i) buffer.append(padChar);

		return buffer.toString();
	}
	
}
