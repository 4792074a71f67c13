package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseListener;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import javax.swing.JLabel;

/**
 * JLabel for monitoring mouse position within a JGeoCanvas
 *
 */
public class MousePositionReadoutLabel extends JLabel implements
		JGeoMouseMotionListener, JGeoMouseListener {

	// Numerical Formatters
	protected NumericalObjectFormat latFormat;
	protected NumericalObjectFormat lonFormat;

	// Constructors

	public MousePositionReadoutLabel() {
		setLatitudeFormat(getDefaultLatitudeFormatter());
		setLongitudeFormat(getDefaultLongitudeFormatter());
	}

	public MousePositionReadoutLabel(	NumericalObjectFormat latFormat,
			NumericalObjectFormat lonFormat) {

		setLatitudeFormat(latFormat);
		setLongitudeFormat(lonFormat);
	}

	/**
	 * Creates the label and registers it as a mouse and mouse motion listener on the canvas.
	 */
	public MousePositionReadoutLabel(	NumericalObjectFormat latFormat,
			NumericalObjectFormat lonFormat,
			JGeoCanvas canvas) {

		setLatitudeFormat(latFormat);
		setLongitudeFormat(lonFormat);
		canvas.addJGeoMouseListener(this);
		canvas.addJGeoMouseMotionListener(this);
	}

	// listener methods

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener#mouseMoved(JGeoMouseEvent)
	 */
	public void mouseMoved(JGeoMouseEvent event) {
		LatLonAltPosition position = event.getLatLonAltPosition();
		setText(position == null ? "" : getTextLabel(position));
	}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener#mouseDragged(JGeoMouseEvent)
	 */
	public void mouseDragged(JGeoMouseEvent event) {}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mousePressed(JGeoMouseEvent)
	 */
	public void mousePressed(JGeoMouseEvent e) {}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseReleased(JGeoMouseEvent)
	 */
	public void mouseReleased(JGeoMouseEvent e) {}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseClicked(JGeoMouseEvent)
	 */
	public void mouseClicked(JGeoMouseEvent e) {}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseEntered(JGeoMouseEvent)
	 */
	public void mouseEntered(JGeoMouseEvent e) {}

	/**
	 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseExited(JGeoMouseEvent)
	 */
	public void mouseExited(JGeoMouseEvent e) {
		setText("");
	}

	/**
	 * Assign a NumericalObjectFormat for latitudes.
	 *
	 * @see #getDefaultLatitudeFormatter
	 * @param latFormat New latitude numerical formatter
	 */
	public void setLatitudeFormat(NumericalObjectFormat latFormat) {
		this.latFormat = latFormat;
	}

	/**
	 * Assign a NumericalObjectFormat for longitudes.
	 *
	 * @see #getDefaultLongitudeFormatter
	 * @param lonFormat New longitude numerical formatter
	 */
	public void setLongitudeFormat(NumericalObjectFormat lonFormat) {
		this.lonFormat = lonFormat;
	}

	// generate the display text based on the mouse position
	protected String getTextLabel(LatLonAltPosition currentMousePosition) {
		StringBuffer sb = new StringBuffer();
		sb = latFormat
				.format(currentMousePosition.getLatitude(), Angle.DEGREES, sb);
		sb.append(" ");
		sb = lonFormat
				.format(currentMousePosition.getLongitude(), Angle.DEGREES, sb);
		return sb.toString();
	}

	// construct default latitude formatter
	protected NumericalObjectFormat getDefaultLatitudeFormatter() {
		return new NumericalObjectFormat(	"Lat~: 00:00:00 +",
				':',
				"N",
				"S",
				new Angle.AngleUnit[] {Angle.MINUTES, Angle.SECONDS});
	}

	// construct default longitude formatter
	protected NumericalObjectFormat getDefaultLongitudeFormatter() {
		return new NumericalObjectFormat(	"Lon~: 000:00:00 +",
				':',
				"E",
				"W",
				new Angle.AngleUnit[] {Angle.MINUTES, Angle.SECONDS});
	}
}
