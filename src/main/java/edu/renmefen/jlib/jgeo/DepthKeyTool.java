/*
 * Draws a fixed legend near the upper right of the map window that pairs each bathymetry depth
 * label with its tile colour. jgeoPaintTool sizes a light-grey box from the header text width and
 * the number of DEPTH rows. It writes the header, then fills one coloured band per row with the
 * label in white. Nothing is drawn while the tool is off, and fonts set through the setters take
 * effect on the next paint.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.DepthKeyToolAction;
import edu.renmefen.jlib.jgeo.maps.BathymetryTileLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Action;

/**
 * Provides a key for the depths of the bathymetry map.
 */
public class DepthKeyTool extends JGeoAbstractTool
{
    private static final Color BACKGROUND_COLOR = Color.LIGHT_GRAY;
    private static final Color HEADER_COLOR = Color.BLACK;
    private static final Color TEXT_COLOR = Color.WHITE;
    /**
     * Rows are painted top to bottom in this order, so the shallowest depth comes first. The label
     * alignment in jgeoPaintTool assumes labels of at most four characters.
     */
    private static final DepthColor[] DEPTH = { new DepthColor("0", BathymetryTileLoader.COLOR_0),
                                                new DepthColor("50", BathymetryTileLoader.COLOR_50),
                                                new DepthColor("100", BathymetryTileLoader.COLOR_100),
                                                new DepthColor("200", BathymetryTileLoader.COLOR_200),
                                                new DepthColor("300", BathymetryTileLoader.COLOR_300),
                                                new DepthColor("400", BathymetryTileLoader.COLOR_400),
                                                new DepthColor("500", BathymetryTileLoader.COLOR_500),
                                                new DepthColor("600", BathymetryTileLoader.COLOR_600),
                                                new DepthColor("700", BathymetryTileLoader.COLOR_700),
                                                new DepthColor("800", BathymetryTileLoader.COLOR_800),
                                                new DepthColor("900", BathymetryTileLoader.COLOR_900),
                                                new DepthColor("1000", BathymetryTileLoader.COLOR_1000),
                                                new DepthColor("2000", BathymetryTileLoader.COLOR_2000),
                                                new DepthColor("3000", BathymetryTileLoader.COLOR_3000),
                                                new DepthColor("4000", BathymetryTileLoader.COLOR_4000),
                                                new DepthColor("5000", BathymetryTileLoader.COLOR_5000),
                                                new DepthColor("6000", BathymetryTileLoader.COLOR_6000),
                                                new DepthColor("7000", BathymetryTileLoader.COLOR_7000),
                                                new DepthColor("8000", BathymetryTileLoader.COLOR_8000) };
    /**
     * Pixels left on each side of the header text, which sets the box width.
     */
    private final int LEFT_TEXT_PADDING = 2;
    private final String HEADER_TEXT = "Depth (m)";
    
    private Font font = new Font("sanserif", Font.PLAIN, 10);
    private Font fontHeader = new Font("sanserif", Font.BOLD, 10);
    private DepthKeyToolAction action;
    
    /**
     * DepthColor maps a string (presumeably a depth) to a color (presumeably a
     * bathymetry color).
     */
    private static class DepthColor
    {
        private String depth;
        private Color color;
        private DepthColor(String depth, Color color)
        {
            this.depth = depth;
            this.color = color;
        }
        
        private String getDepth()
        {
            return depth;
        }
        
        private Color getColor()
        {
            return color;
        }
    }
    
    public DepthKeyTool(JGeoCanvas canvas)
    {
        super(canvas);
    }
    
    /**
     * {@inheritDoc}
     */
    public Action getAction() throws UnsupportedOperationException
    {
        if (action == null)
        {
            action = new DepthKeyToolAction(this);
        }
        return action;
    }
    
    /**
     * {@inheritDoc}
     */
    public void jgeoPaintTool(JGeoGraphics graphics)
    {
        if (!getToolState()) return;
        
        ViewTransform vt = graphics.getViewTransform();
        
        Dimension window = vt.getWindowSize();
        
        // get the depth title
        FontMetrics metrics = graphics.getFontMetrics(fontHeader);
        // Only the header text decides the box width; the depth labels are not measured.
        final int depthTextWidth = metrics.stringWidth(HEADER_TEXT);
        final int headerTextHeight = metrics.getHeight();
        
        metrics = graphics.getFontMetrics(font);
        final int textHeight = metrics.getHeight();
        
        final int boxWidth = depthTextWidth + (LEFT_TEXT_PADDING * 2);
        // One text row per DEPTH entry plus the header row: with 12-pixel text and a 13-pixel
        // header, the height is 19 * 12 + 13 = 241 pixels.
        final int boxHeight = (textHeight * DEPTH.length) + headerTextHeight;
        
        // The box is anchored 10 pixels in from the right edge and 50 from the top. For example,
        // an 800-pixel window and a 54-pixel box give boxX = 736.
        final int boxX = window.width - boxWidth - 10;
        final int boxY = 50;
        
        // draw a box depending on size
        graphics.setColor(BACKGROUND_COLOR);
        graphics.fillRect(boxX, boxY, boxWidth, boxHeight);
        
        final int colorSquareHeight = textHeight;
        // Labels start two digit-widths left of the box centre, measured in the body font.
        final int textX = (boxX + (boxWidth / 2))
                         - metrics.stringWidth("00");
        final int colorSquareX = boxX;
        int textY = boxY + headerTextHeight;
        int colorSquareY;
        int textOffset;
        
        // draw the header
        graphics.setColor(HEADER_COLOR);
        graphics.setFont(fontHeader);
        graphics.drawString(HEADER_TEXT, boxX + LEFT_TEXT_PADDING, textY);
        graphics.setFont(font);
        
        for (int i = 0; i < DEPTH.length; i++)
        {
            textY += textHeight;
            // textY is the row's baseline. The band starts one text height above it, moved down 2
            // pixels. With boxY 50, a 13-pixel header and 12-pixel text, the first row has
            // baseline 75 and a band from 65 to 77.
            colorSquareY =  textY - colorSquareHeight + 2;
            
            /*
             * shift shorter depth labels right so that the numbers line up
             * on their last digit
             */
            textOffset = metrics.stringWidth("0") * (4 - DEPTH[i].getDepth().length());
            
            // set the color square to the color identified by the key
            graphics.setColor(DEPTH[i].getColor());
            // Each band spans the full box width and covers the grey background for that row.
            graphics.fillRect(colorSquareX, colorSquareY,
                                        boxWidth,
                                        colorSquareHeight);
            
            // draw the text color and the text
            graphics.setColor(TEXT_COLOR);
            // textOffset pushes short labels right by one zero-width per missing digit: "50" moves
            // two widths and "8000" none, so the last digits line up.
            graphics.drawString(DEPTH[i].getDepth(), textX + textOffset, textY);
        }
    }
    
    /**
     * Returns the key font.
     */
    public Font getFont()
    {
        return font;
    }
    
    /**
     * Returns the key header font.
     */
    public Font getHeaderFont()
    {
        return fontHeader;
    }
    
    /**
     * Sets the font used to describe the colors
     */
    public void setFont(Font font)
    {
        // Used for the depth labels and for measuring row height, so changing it resizes the box
        // on the next paint.
        this.font = font;
    }
    
    /**
     * Sets the header font
     */
    public void setHeaderFont(Font font)
    {
        // The header font sets both the box width and the header row height.
        fontHeader = font;
    }
    
}
