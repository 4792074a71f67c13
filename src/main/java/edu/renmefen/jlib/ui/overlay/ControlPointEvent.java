package edu.renmefen.jlib.ui.overlay;

///////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////
// ControlPointEvent class
///////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////
// This class is used to notify listeners that a control point has changed.
public class ControlPointEvent {

	// Control point which originated this event.
	protected ControlPoint source;
	
	public ControlPointEvent(ControlPoint source) {
		this.source = source;
	}
	
	// Get a handle to the ControlPoint that originated this event.
	public ControlPoint getSource() {
		return source;
	}
}
