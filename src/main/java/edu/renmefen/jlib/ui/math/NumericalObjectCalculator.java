/*
 * Builds a tabbed Swing calculator for position arithmetic. The position tab offsets a latitude,
 * longitude and depth by a range and bearing to get a new position. The range/bearing tab takes
 * two positions and gives the range, bearing and height between them. Each tab is an inner panel
 * that stacks labelled input fields and read-only result fields vertically and listens to its own
 * Calculate button. On each click the panel rereads every input, computes through the position
 * classes and writes the results back into its result fields.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tabs each hold a separate calculator panel; the panels share no fields or
 * state.
 */
public class NumericalObjectCalculator extends JTabbedPane
{
    public NumericalObjectCalculator()
    {
        // The first tab holds an empty panel, and tab order follows the order of these add calls.
        add("Calculator", new JPanel());
        add("Position Calculator", new PositionCalculator());
        add("Range/Bearing Calculator", new RangeBearingCalculator());
    }
    
    /**
     * Panel that offsets one position by a range and bearing. Its fields keep their text between
     * clicks, so each calculation rereads whatever the user has left in them.
     */
    private class PositionCalculator extends JPanel implements ActionListener
    {
        private AngleField latitude = new AngleField();
        private AngleField longitude = new AngleField();
        private LengthField depth = new LengthField();
        private LengthField range = new LengthField();
        private AngleField bearing = new AngleField();
        private AngleField resultLatitude = new AngleField();
        private AngleField resultLongitude = new AngleField();
        private LengthField resultDepth = new LengthField();
        private JButton calculate = new JButton("Calculate");
        
        PositionCalculator()
        {
            // Each row is a horizontal Box of a label and its field, and the Y_AXIS BoxLayout
            // stacks the rows top to bottom in the order they are added.
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            Box box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Latitude: "));
            box.add(latitude);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Longitude: "));
            box.add(longitude);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Depth: "));
            box.add(depth);
            this.add(box);
            // A row of two blank labels only adds vertical space between the input groups.
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("  "));
            box.add(new JLabel("  "));
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Range: "));
            box.add(range);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Bearing: "));
            box.add(bearing);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("  "));
            box.add(new JLabel("  "));
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Result Latitude: "));
            box.add(resultLatitude);
            this.add(box);
            // The result fields are read-only, so only the Calculate handler writes them.
            resultLatitude.setEditable(false);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Result Longitude: "));
            box.add(resultLongitude);
            this.add(box);
            resultLongitude.setEditable(false);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Result Depth: "));
            box.add(resultDepth);
            this.add(box);
            resultDepth.setEditable(false);
            this.add(calculate);
            // Registering this panel as the button's listener sends each click to actionPerformed
            // below.
            calculate.addActionListener(this);
        }
        /**
         * Runs once per Calculate click: it builds the reference position, builds the offset,
         * translates the position and shows the result.
         */
        public void actionPerformed(ActionEvent event)
        {
            try
            {
                Latitude lat = new Latitude(latitude.getAngle());
                Longitude lon = new Longitude(longitude.getAngle());
                // The depth field yields a Length, which is turned into a Depth before it goes
                // into the position.
                Depth dep = depth.getLength().asDepth();
                LatLonAltPosition pos = new LatLonAltPosition(lat, lon, dep);
                
                Length rng = range.getLength();
                NavyAngle brg = new NavyAngle(bearing.getAngle());
                Length hgt = Length.ZERO; // set `height' of new position equal to that of reference position
                RangeBearingHeightOffset rbho = new RangeBearingHeightOffset(rng,brg,hgt);
                
                // The translated position is converted back to latitude/longitude/altitude form so
                // its parts can be read out one by one.
                LatLonAltPosition result = pos.translatedBy(rbho).asLatLonAltPosition();
                // Results are always shown in fixed units, degrees for both angles and feet for
                // depth, whatever units were entered.
                resultLatitude.setAngle(result.getLatitude().asAngle(),Angle.DEGREES);
                resultLongitude.setAngle(result.getLongitude().asAngle(),Angle.DEGREES);
                resultDepth.setLength(result.getDepth().asLength(),Length.FEET);
            }
            catch (Exception e)
            {
                // Any exception from reading the inputs or computing sets all three results to
                // NaN, so a stale value from an earlier click does not stay on screen. The stack
                // trace goes to standard error.
                resultLatitude.setAngle(Angle.NaN);
                resultLongitude.setAngle(Angle.NaN);
                resultDepth.setLength(Length.NaN);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Panel that computes the range, bearing and height offset from a first position to a second
     * one.
     */
    private class RangeBearingCalculator extends JPanel implements ActionListener
    {
        private AngleField latitude1 = new AngleField();
        private AngleField longitude1 = new AngleField();
        private LengthField depth1 = new LengthField();
        private AngleField latitude2 = new AngleField();
        private AngleField longitude2 = new AngleField();
        private LengthField depth2 = new LengthField();
        private LengthField range = new LengthField();
        private AngleField bearing = new AngleField();
        private LengthField height = new LengthField();
        private JButton calculate = new JButton("Calculate");
        
        RangeBearingCalculator()
        {
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            Box box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Latitude1: "));
            box.add(latitude1);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Longitude1: "));
            box.add(longitude1);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Depth1: "));
            box.add(depth1);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Latitude2: "));
            box.add(latitude2);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Longitude2: "));
            box.add(longitude2);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Depth2: "));
            box.add(depth2);
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("  "));
            box.add(new JLabel("  "));
            this.add(box);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Range: "));
            box.add(range);
            this.add(box);
            // In this panel range, bearing and height are the outputs, so these are the fields
            // locked against editing.
            range.setEditable(false);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Bearing: "));
            box.add(bearing);
            this.add(box);
            bearing.setEditable(false);
            box = new Box(BoxLayout.X_AXIS);
            box.add(new JLabel("Height: "));
            box.add(height);
            this.add(box);
            height.setEditable(false);
            this.add(calculate);
            calculate.addActionListener(this);
        }
        /**
         * On each click, builds both positions from the six input fields and asks the first
         * position for its offset to the second.
         */
        public void actionPerformed(ActionEvent event)
        {
            try
            {
                Latitude lat1 = new Latitude(latitude1.getAngle());
                Longitude lon1 = new Longitude(longitude1.getAngle());
                Depth dep1 = depth1.getLength().asDepth();
                LatLonAltPosition pos1 = new LatLonAltPosition(lat1, lon1, dep1);
                Latitude lat2 = new Latitude(latitude2.getAngle());
                Longitude lon2 = new Longitude(longitude2.getAngle());
                Depth dep2 = depth2.getLength().asDepth();
                LatLonAltPosition pos2 = new LatLonAltPosition(lat2, lon2, dep2);
                // The offset is requested on pos1 with pos2 as the target, so the first position
                // is the reference point for the range, bearing and height.
                RangeBearingHeightOffset rbho = pos1.getRangeBearingHeightOffsetTo(pos2);
                // Range is shown in nautical miles, bearing in degrees and height in feet,
                // whatever units were typed into the inputs.
                range.setLength(rbho.getRange(),Length.NAUTICAL_MILES);
                bearing.setAngle(rbho.getBearing().asAngle(),Angle.DEGREES);
                height.setLength(rbho.getHeight(),Length.FEET);
            }
            catch (Exception e)
            {
                // On any exception, all three outputs become NaN rather than keeping the previous
                // result, and the trace is printed.
                range.setLength(Length.NaN);
                bearing.setAngle(Angle.NaN);
                height.setLength(Length.NaN);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Standalone entry point. It puts the calculator in a frame, and pack sizes the frame to the
     * tabs' preferred sizes. Closing the frame exits the JVM.
     */
    public static void main(String argv[])
    {
        JFrame calc = new JFrame("NumericalObject Calculator");
        calc.getContentPane().add(new NumericalObjectCalculator());
        calc.pack();
        calc.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        calc.setVisible(true);
    }
}
