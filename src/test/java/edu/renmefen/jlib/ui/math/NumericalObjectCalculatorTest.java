/*
 * Exercises the position and range-bearing tabs of NumericalObjectCalculator the way a user would:
 * it types into the text fields, picks units in the combo boxes, clicks Calculate, then parses the
 * result fields back into angles and lengths. Fields are addressed by their index in the order
 * all() returns them, so the tab's layout order is part of what is tested.
 */
package edu.renmefen.jlib.ui.math;

import static edu.renmefen.jlib.ui.math.FieldsTest.all;
import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/** Both tabs, entered and calculated through the calculator's own fields and button. */
public class NumericalObjectCalculatorTest {

    @Test
    public void thePositionTabMovesAPositionByRangeAndBearingAndAnEmptyFieldGivesNaN() {
        Container tab = (Container) new NumericalObjectCalculator().getComponentAt(1);
        List<JTextField> text = all(tab, JTextField.class);
        // latitude, longitude, depth, range, bearing; then the three results
        enter(tab, 3, "60", "nautical miles");
        calculate(tab);
        // 60 nautical miles is 111120 m and a degree of latitude near the equator is about 110.6
        // km, so the moved position lands just over 1 degree north with its longitude unchanged.
        assertEquals(1.0049, degrees(text.get(5)), 1e-4);
        assertEquals(0, degrees(text.get(6)), 1e-9);
        assertEquals("0.0 feet", text.get(7).getText());

        // With the range cleared, the results come out as NaN rather than as an error.
        text.get(3).setText("");
        calculate(tab);
        assertEquals("NaN degrees", text.get(5).getText());
        assertEquals("NaN meters", text.get(7).getText());
    }

    @Test
    public void theRangeBearingTabMeasuresFromOnePositionToAnother() {
        Container tab = (Container) new NumericalObjectCalculator().getComponentAt(2);
        List<JTextField> text = all(tab, JTextField.class);
        // latitude1, longitude1, depth1, latitude2, longitude2, depth2; then range, bearing, height
        enter(tab, 3, "1", "degrees");
        enter(tab, 4, "1", "degrees");
        enter(tab, 5, "100", "feet");
        calculate(tab);
        assertEquals(84.72, Accessor.getDoubleValue(Length.parseLength(text.get(6).getText()), Length.NAUTICAL_MILES), 0.01);
        assertEquals(45.19, degrees(text.get(7)), 0.01);
        assertEquals(-100, Accessor.getDoubleValue(Length.parseLength(text.get(8).getText()), Length.FEET), 1e-6);
    }

    private static void enter(Container tab, int field, String value, String unit) {
        // One index picks both the text field and its unit combo box, so each field must pair with
        // exactly one combo in the same order.
        all(tab, JTextField.class).get(field).setText(value);
        all(tab, JComboBox.class).get(field).setSelectedItem(unit);
    }

    private static void calculate(Container tab) {
        for (JButton b : all(tab, JButton.class)) {
            // Every button labelled Calculate is clicked, not just the first.
            if ("Calculate".equals(b.getText())) {
                b.doClick();
            }
        }
    }

    private static double degrees(JTextField result) {
        return Accessor.getDoubleValue(Angle.parseAngle(result.getText()), Angle.DEGREES);
    }
}
