/*
 * Supplies a Registry of Mark styles that cycles through twelve preset marks by default and falls
 * back to a MarkX when its list is empty. The static block builds the preset list once, when the
 * class loads: circle, box, diamond, plus, triangle and X, then a downward triangle, then filled
 * circle, box, diamond and triangle, and last a filled downward triangle.
 */
package edu.renmefen.jlib.jgraph2.util;

import edu.renmefen.jlib.jgraph2.xy.view.Mark;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkBox;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkCircle;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkDiamond;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkPlus;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkTriangle;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkX;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for registering and issuing different mark styles
 */
public class MarkRegistry extends Registry<Mark>
{
    /**
     * Shared by every instance built with the no-argument constructor, so all of them cycle
     * through the same Mark objects.
     */
    private static List<Mark> marks = new ArrayList<Mark>();

    static
    {
        marks.add(new MarkCircle());
        marks.add(new MarkBox());
        marks.add(new MarkDiamond());
        marks.add(new MarkPlus());
        marks.add(new MarkTriangle());
        marks.add(new MarkX());
        Mark mark = new MarkTriangle();
        ((MarkTriangle)mark).setPointingUp(false);
        marks.add(mark);
        mark = new MarkCircle();
        ((MarkCircle) mark).setFilled(true);
        marks.add(mark);
        mark = new MarkBox();
        ((MarkBox) mark).setFilled(true);
        marks.add(mark);
        mark = new MarkDiamond();
        ((MarkDiamond) mark).setFilled(true);
        marks.add(mark);
        mark = new MarkTriangle();
        ((MarkTriangle) mark).setFilled(true);
        marks.add(mark);
        mark = new MarkTriangle();
        ((MarkTriangle) mark).setPointingUp(false);
        ((MarkTriangle) mark).setFilled(true);
        marks.add(mark);
    }
    
    public MarkRegistry()
    {
        this(marks);
    }
    
    public MarkRegistry(List<Mark> marks)
    {
        // With an empty list, getNextValue returns this MarkX on every call.
        super(marks,new MarkX());
    }

    public MarkRegistry(Mark[] marks)
    {
        super(marks,new MarkX());
    }
}
