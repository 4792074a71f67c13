/*
 * Builds a Swing form that edits a scenario configuration by reflection. Each public, non-static
 * getter except getClass and the description getters is read and mapped to an editor component by
 * its return type. Each editor is shown in a titled panel, with a wrapped description when one is
 * available. Matching set methods are looked up and stored per component. When the user confirms
 * the dialog in getConfiguration, each stored setter is called with its component's value,
 * changing the same config instance the constructor received.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.DiscreteTimeStepScenarioConfiguration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EnumSet;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class ConfigurationUi extends JPanel {

	private static final long serialVersionUID = 2270826894387599775L;

	private DiscreteTimeStepScenarioConfiguration config;
	/**
	 * Only components whose setter was found are keys here. HashMap order is unspecified, so the
	 * order in which setters run is too.
	 */
	private HashMap<AttributeComponent,Method> setters;

	public ConfigurationUi(DiscreteTimeStepScenarioConfiguration config) {
		this.config = config;
		this.setters = new HashMap<AttributeComponent,Method>();
		// setup fills setters, so the map must exist before this call.
		setup();
	}

	private void setup() {
		// One titled panel per readable attribute, stacked vertically inside a scroll pane.

		JPanel configs = new JPanel();
		configs.setLayout(new BoxLayout(configs, BoxLayout.Y_AXIS));
		Class clazz = config.getClass();
		// getMethods also returns inherited public methods, and its order is unspecified, so the
		// order of the panels is not fixed either.
		Method[] methods = clazz.getMethods();

		for (int i = 0; i < methods.length; i++) {
			int mod = methods[i].getModifiers();

			if (!Modifier.isPublic(mod)) {
				continue;
			}
			if (Modifier.isStatic(mod)) {
				continue;
			}

			String name = methods[i].getName();

			if (name.equals("getClass")) {
				continue;
			}
			if (!name.startsWith("get")) {
				continue;
			}
			// Description getters are shown as label text through getAttributeDescription rather
			// than as editable fields.
			if (name.endsWith("Description")) {
				continue;
			}

			Method getter = methods[i];
			// For example, getStepSize becomes StepSize, which serves as the border title and as
			// the stem of setStepSize and getStepSizeDescription.
			name = getAttributeNameFromAccessorMethod(name);
			String desc = getAttributeDescription(name);
                              
			Object result = null;

			try {
				// If the call fails, result stays null and the component is still built with a
				// null value.
				result = getter.invoke(config);
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			}

			AttributeComponent comp = getAttributeComponent(name, getter.getReturnType(), result);
			if (comp != null) {
				try {
					// The setter's parameter must be exactly the getter's return type; for
					// example, an int getter needs set...(int), not set...(Integer).
					Method setter = clazz.getMethod("set"+name, getter.getReturnType());
					setters.put(comp, setter);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					// The attribute cannot be set. Disable the component. 
					comp.setEnabled(false);
				}

				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				panel.add(comp, BorderLayout.CENTER);
				panel.setBorder(new TitledBorder(name));
				if (desc != null) {
					// Wraps the description at roughly 85 characters per line so the label does
					// not stretch the panel.
					String msg = htmlize(desc, 85);
					panel.add(new JLabel(msg), BorderLayout.NORTH);
				}
				configs.add(panel);
			}
		}

		this.setLayout(new BorderLayout());
		JScrollPane scroller = new JScrollPane(configs);
		this.add(scroller);
		this.setPreferredSize(new Dimension(500, 500));
	}

	public DiscreteTimeStepScenarioConfiguration getConfiguration() {
		int result = JOptionPane.showOptionDialog(
				null,
				this,
				"Setup Configuration",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				null,
				null);
		// With YES_NO_OPTION the buttons are Yes and No; OK_OPTION and YES_OPTION share the value
		// 0, so Yes applies the edits. No or closing the dialog returns null without running any
		// setter.
		if (result == JOptionPane.OK_OPTION) {
			runSetters();
			return config;
		}
		return null;
	}

	protected DiscreteTimeStepScenarioConfiguration getCurrentConfiguration() {
		return config;
	}

	private void runSetters() {
		String name = "";
		for (AttributeComponent comp : setters.keySet()) {
			Method meth = setters.get(comp);
			// name is used only in the error messages below.
			name = getAttributeNameFromAccessorMethod(meth.getName());
			try {
				Object val = comp.getValue();
				// A setter that fails is reported, and the loop goes on with the remaining
				// attributes.
				meth.invoke(config, val);
			} catch (IllegalArgumentException e) {
				System.err.println("Problem setting attribute name: "+name);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				System.err.println("Problem setting attribute name: "+name);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				System.err.println("Problem setting attribute name: "+name);
				e.printStackTrace();
			}
		}
	}

	private String getAttributeNameFromAccessorMethod(String getter) {
		// Drops the first three characters, so it works for both get and set method names.
		return getter.substring(3);
	}

	/**
	 * Types are matched by exact class, so a subclass of Length, for example, gets no editor.
	 * Enums offer all of their constants. File[] is tested before the general array case.
	 */
	protected AttributeComponent getAttributeComponent(String attrName, Class type, Object val) {
		AttributeComponent comp = null;
		if (type.equals(String.class)) {
			comp = new AttrTextField();
		} else if (type.equals(int.class) || type.equals(Integer.class)) {
			comp = new AttrNumberField(AttrNumberField.FieldType.IntegerField);
		} else if (type.equals(long.class) || type.equals(Long.class)) {
			comp = new AttrNumberField(AttrNumberField.FieldType.LongField);
		} else if (type.equals(short.class) || type.equals(Short.class)) {
			comp = new AttrNumberField(AttrNumberField.FieldType.ShortField);
		} else if (type.equals(float.class) || type.equals(Float.class)) {
			comp = new AttrNumberField(AttrNumberField.FieldType.FloatField);
		} else if (type.equals(double.class) || type.equals(Double.class)) {
			comp = new AttrNumberField(AttrNumberField.FieldType.DoubleField);
		} else if (type.equals(boolean.class) || type.equals(Boolean.class)) {
			comp = new AttrCheckBoxField();
		} else if (type.equals(DateTime.class)) {
			comp = new AttrDateTimeField();
		} else if (type.equals(Time.class)) {
			comp = new AttrTimeField();
		} else if (type.equals(Length.class)) {
			comp = new AttrLengthField();
		} else if (type.equals(Angle.class)) {
			comp = new AttrAngleField();
		} else if (type.equals(NavyAngle.class)) {
			comp = new AttrNavyAngleField();
		} else if (type.equals(File.class)) {
			comp = new AttrFileField(false);
		} else if (type.equals(File[].class)) {
			comp = new AttrFileField(true);
		} else if (type.isEnum()) {
			EnumSet set = EnumSet.allOf(type);
			AttrComboBoxField acbf = new AttrComboBoxField();
			acbf.setOptions(set.toArray());
			comp = acbf;
		} else if (type.isArray()) {
			// Only arrays of enums are supported.
			Class arrayType = type.getComponentType();
			// Arrays whose element type is not an enum leave comp null, so the attribute is
			// skipped.
			if (arrayType.isEnum()) {
				EnumSet set = EnumSet.allOf(arrayType);
				AttrListField list = new AttrListField(true);
				list.setOptions(arrayType, set.toArray());
				comp = list;
			}
		}

		if (comp != null){
			comp.setValue(val);
		} else {
			System.err.println("WARNING:: Skipping unhandled attribute: "+ attrName+ " ("+type+").");
		}
		return comp;
	}

	/**
	 * Returns null when the matching get...Description method is missing or its call fails.
	 */
	protected String getAttributeDescription(String attrName) {
		Class clazz = config.getClass();
		String descMethod = "get"+attrName+"Description";
		try {
			Method method = clazz.getMethod(descMethod);
			return method.invoke(config).toString();
		} catch (IllegalArgumentException e1) {
		} catch (IllegalAccessException e1) {
		} catch (InvocationTargetException e1) {
		} catch (SecurityException e1) {
		} catch (NoSuchMethodException e) {
		}
		return null;
	}
 
	/**
	 * count tracks the characters since the last break. Once it reaches breakLine, the next
	 * whitespace character is replaced by <BR> and count resets. For example, with breakLine 85
	 * and the first space at index 90, characters 0 through 89 are copied and that space becomes
	 * <BR>.
	 */
	private String htmlize(String msg, int breakLine) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		int count = 0;
		int length = msg.length();
		for (int i = 0; i < length; i++) {
			char ch = msg.charAt(i);
			if (count < breakLine || Character.isWhitespace(ch) == false) {
				sb.append(ch);
				count++;
			} 
			else {
				sb.append("<BR>");
				count = 0;
			}
		}
		sb.append("</html>");
		return sb.toString();
	}
}
