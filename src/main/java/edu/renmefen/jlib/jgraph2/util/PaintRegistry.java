/*
 * A Registry of Paint that by default cycles through eight colors, starting with red and ending
 * with cyan, using darkened yellow rather than plain yellow; black is returned whenever the given
 * list or array is empty.
 */
package edu.renmefen.jlib.jgraph2.util;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

public class PaintRegistry extends Registry<Paint>
{
    private static List<Paint> defaultPaintList = new ArrayList<Paint>();
    static
    {
        defaultPaintList.add(Color.RED);
        defaultPaintList.add(Color.BLUE);
        defaultPaintList.add(Color.GREEN);
        defaultPaintList.add(Color.YELLOW.darker());
        defaultPaintList.add(Color.MAGENTA);
        defaultPaintList.add(Color.ORANGE);
        defaultPaintList.add(Color.PINK);
        defaultPaintList.add(Color.CYAN);
    }
    
    public PaintRegistry()
    {
        super(defaultPaintList, Color.BLACK);
    }
    
    public PaintRegistry(Paint[] paints)
    {
        super(paints, Color.BLACK);
    }

    public PaintRegistry(List<Paint> paints)
    {
        super(paints, Color.BLACK);
    }
}
