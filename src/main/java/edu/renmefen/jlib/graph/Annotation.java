package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Annotation extends Property {

    protected String annotation;
    protected Font font;

    /**
     * Adds an annotation in the graph.
     * @param annotation The annotation
     */
    public Annotation(String annotation) {
        this(annotation, NO_COLOR, NO_FONT);
    }

    /**
     * Adds an annotation in the graph.
     * @param annotation The annotation
     * @param color The color of the text (use NO_COLOR to use a color
     * assigned later)
     */
    public Annotation(String annotation, Color color) {
        this(annotation, color, NO_FONT);
    }

    /**
     * Adds an annotation in the graph.
     * @param annotation The annotation
     * @param font The font (use NO_FONT to use a font assigned later)
     */
    public Annotation(String annotation, Font font) {
        this(annotation, NO_COLOR, font);
    }

    /**
     * Adds an annotation in the graph.
     * @param annotation The annotation
     * @param color The color of the text (use NO_COLOR to use a color
     * assigned later)
     * @param font The font (use NO_FONT to use a font assigned later)
     */
    public Annotation(String annotation, Color color, Font font) {
        super(color, NO_STROKE);
        if (font == null) {
            throw new IllegalArgumentException("null Font. Use GraphConstants.NO_FONT.");
        }
        this.font = font;
        this.annotation = annotation;
    }

    protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
            NumericalObjectPoint point, Axis firstAxis, Axis secondAxis) {
        // replace the font with the annotation's font if necessary, and keep a note of the
        // original font to restore it later
        Font originalFont = null;
        if (font!=NO_FONT) {
            originalFont = g2d.getFont();
            g2d.setFont(font);
        }

        // calculate the metrics needed to write the string
        FontMetrics fm = g2d.getFontMetrics();
        int halfStringWidth = fm.stringWidth(annotation)/2;
        int halfStringHeight = fm.getHeight()/2;
        g2d.drawString(annotation, x-halfStringWidth+xPixelOffset,
                y+halfStringHeight+yPixelOffset);

        if (yPixelOffset!=0 || xPixelOffset!=0) {
            Stroke originalStroke = g2d.getStroke();
            g2d.setStroke(GraphConstants.STROKE_THIN_DASHED);
            g2d.drawLine(x, y, x+xPixelOffset, y+yPixelOffset);
            g2d.setStroke(originalStroke);
        }

        // restore the original font if one was saved
        if (originalFont!=null) {
            g2d.setFont(originalFont);
        }
    }

    /**
     * Returns the font used by this Annotation, or null if it doesn't
     * have a font.
     */
    public Font getFont() {
        if (font==NO_FONT) {
            return null;
        }
        return font;
    }

    public String toString() {
        return "Annotation: "+annotation;
    }

}
