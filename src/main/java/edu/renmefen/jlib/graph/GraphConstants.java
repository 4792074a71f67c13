package edu.renmefen.jlib.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;

/**
 * Constants shared by graphs, properties and connections. NO_COLOR, NO_STROKE
 * and NO_FONT are sentinel objects, compared by identity, that mean "use the
 * setting already in force".
 */
public interface GraphConstants
{
	public static final Color NO_COLOR = new Color(0, 0, 0, 0);
	public static final Stroke NO_STROKE = new BasicStroke();
	public static final Font NO_FONT = new Font("Dialog", Font.PLAIN, 12);

	public static final Font FONT_DIALOG_PLAIN_12 = new Font("Dialog", Font.PLAIN, 12);

	public static final Stroke STROKE_THIN = new BasicStroke(1.0f);
	public static final Stroke STROKE_THICK = new BasicStroke(3.0f);
	public static final Stroke STROKE_THIN_DASHED = new BasicStroke(1.0f,
		BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {4.0f, 4.0f}, 0.0f);
	public static final Stroke STROKE_THICK_DASHED = new BasicStroke(3.0f,
		BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {9.0f, 6.0f}, 0.0f);
}
