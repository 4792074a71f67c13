/*
 * Maintains a fundamental cursor line and its integer multiples (harmonics) across a graph's X
 * axis, kept in the inherited cursorLines list with the fundamental at index 0. A double-click
 * drop stores a reference line at index 0. A later single-click drop derives the fundamental from
 * the spacing between the two clicks, and setLines builds or repositions the harmonics. Dragging a
 * harmonic rescales the fundamental from that line's harmonic number, and each change ends in
 * fireChangedEvent.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;

import java.awt.BasicStroke;
import java.util.Iterator;
import java.util.Vector;

public class HarmonicCursorRenderer extends AbstractSonarCursorRenderer {
    /**
     * Size of cursorLines after the last layout, counting the fundamental; nearLine clamps its
     * result to this.
     */
    private int numLines = 0;

    /**
     * setupLines adds no harmonics when more than this many lines would fit on the axis.
     */
    private int maxNumLines = 1000;

    /**
     * Reference line from the last double-click drop; the next single-click drop measures against
     * it.
     */
    private CursorLine firstClick = null;

    private boolean drawHarmonics = true;

    /**
     * Separate line that holds the fundamental value and is not itself in cursorLines;
     * changeFundamental copies its value onto element 0.
     */
    private CursorLine fundamental = null;

    public HarmonicCursorRenderer() {

    }

    public HarmonicCursorRenderer(Graph graph) {

        addToGraph(graph);
    }

    public int getNumLines() {
        return numLines;
    }

    public CursorLine getFundamental() {
        return fundamental;
    }

    /**
     * Labels the harmonic nearest the mouse X by rounding x / fundamental: with fundamental 100, x
     * = 260 gives floor(310 / 100) = 3, "H3", and x = 120 gives 1, "F". Indices above numLines are
     * clamped to it, and indices of 1 or less, including negatives, yield "F". Returns null before
     * any fundamental exists.
     */
    public String nearLine(GraphMouseEvent event) {
        String s = null;
        if (fundamental != null) {
            double graphValue = event
                    .getGraphX(getGraph(), getGraph().getXAxis().getUnit());
            // round to the nearest harmonic index
            double half = fundamental.getGraphValue() / 2d;
            int near = (int) Math.floor((graphValue + half)
                    / fundamental.getGraphValue());
            if (near > numLines)
                near = numLines;
            if (near <= 1)
                s = "F";
            else
                s = "H" + String.valueOf(near);
        }

        return s;
    }

    /**
     * The fundamental becomes the dragged line's value divided by its harmonic number, so an H3
     * line dragged to 330 sets it to 110. Needs a non-null fundamental and a non-zero starting.
     */
    public void cursorLineDragged(CursorLine cl, GraphMouseEvent e,
            int starting) {
        double fundGraphValue = cl.getGraphValue() / (double) starting;

        changeFundamental(fundGraphValue);
        setLines();
        fireChangedEvent();
    }

    public void cursorLineDropped(CursorLine cl, GraphMouseEvent e) {
        int clicks = e.getClickCount();
        // A double click replaces any earlier reference line, so only one sits at index 0.
        if (clicks == 2) {
            if (firstClick != null)
                cursorLines.remove(firstClick);
            firstClick = cl;
            cursorLines.add(0, firstClick);
        }
        else if (clicks == 1 && firstClick != null) {

            // The fundamental is snapped so the first click lands exactly on a harmonic: clicks at
            // 300 and 400 give a spacing of 100, round(300 / 100) = 3, and a fundamental of 300 /
            // 3 = 100. The max with 1 keeps the divisor at least 1 when the spacing exceeds twice
            // the first click's value.
            double fundValue = Math
                    .abs(cl.getGraphValue() - firstClick.getGraphValue());
            fundValue = (double) Math.max(1L, Math
                    .round(firstClick.getGraphValue() / fundValue));
            fundValue = firstClick.getGraphValue() / fundValue;

            fundamental = new CursorLine(fundValue, firstClick.getGraphUnit(),
                    0, "First Click");

            setLines();

        }
        fireChangedEvent();
    }

    /**
     * Requires a set fundamental and a non-empty cursorLines; element 0 takes the fundamental's
     * value, a 2-pixel stroke and the name F.
     */
    private void changeFundamental(double graphValue) {
        fundamental.setGraphValue(graphValue);
        CursorLine temp = cursorLines.get(0);
        temp.setStroke(new BasicStroke(2));

        temp.setGraphValue(fundamental.getGraphValue());

        temp.setName("F");

    }

    /**
     * With only the reference line present, that line becomes F and setupLines builds the
     * harmonics from scratch. Otherwise the existing lines are moved in place, the second to 2f,
     * the third to 3f and so on. The list is then grown or trimmed to fit the X axis end value
     * getValue(1).
     */
    private void setLines() {
        if (cursorLines.size() == 1) {
            changeFundamental(fundamental.getGraphValue());
            setupLines();
        }
        else if (cursorLines.size() > 1) {

            Iterator iter = cursorLines.iterator();

            CursorLine nextLine = (CursorLine) iter.next();
            Vector removeLines = new Vector();
            AxisModel axis = getGraph().getXAxis();
            for (int i = 2; iter.hasNext(); i++) {
                nextLine = (CursorLine) iter.next();
                // Lines past the axis end are only collected here, because removing them during
                // iteration would break the iterator.
                if (i * fundamental.getGraphValue() > axis.getValue(1)) {
                    removeLines.add(nextLine);

                }
                else
                    nextLine.setGraphValue(i * fundamental.getGraphValue());
            }
            numLines = cursorLines.size();
            // Example: f = 100, end 1000, and four lines now at F, 200, 300 and 400; 400 < 900, so
            // lines H5 to H10 are appended at 500 through 1000.
            if (nextLine.getGraphValue() < axis.getValue(1)
                    - fundamental.getGraphValue()) {
                double tempNumLines = Math.abs(axis.getValue(1));
                tempNumLines = (double) Math.round(axis.getValue(1)
                        / fundamental.getGraphValue());
                for (int j = numLines + 1; j < (int) tempNumLines + 1; j++) {

                    nextLine = new CursorLine(j * fundamental.getGraphValue(),
                            fundamental.getGraphUnit(), j - 1, "H"
                                    + Integer.toString(j));
                    cursorLines.add(nextLine);
                }
            }
            else if (!removeLines.isEmpty()) {
                Iterator remIter = removeLines.iterator();
                while (remIter.hasNext()) {
                    CursorLine remLine = (CursorLine) remIter.next();
                    cursorLines.remove(remLine);
                }
            }
            numLines = cursorLines.size();
            fireChangedEvent();
        }
    }

    private void setupLines() {
        CursorLine temp;

        double graphVal = fundamental.getGraphValue();

        AxisModel axis = getGraph().getXAxis();

        // numLines = floor(|end| / f), counting the fundamental: with f = 100 and end 1050 it is
        // 10, giving H2 to H10 with index i - 1.
        numLines = (int) Math
                .floor(Math.abs(axis.getValue(1)) / fundamental.getGraphValue());
        if (numLines > maxNumLines)
            return;

        for (int i = 2; i <= numLines; i++) {
            double tempVal = graphVal * (double) (i);
            temp = new CursorLine(tempVal, fundamental.getGraphUnit(), i - 1,
                    "H" + Integer.toString(i));
            cursorLines.add(temp);

        }

        fireChangedEvent();

    }

}
