package edu.renmefen.jlib.ui.overlay;

public interface ControlPointListener {
	// Anyone interested in listening to a ControlPoint must implement this interface.
	public void controlPointModified(ControlPointEvent cpe);
}
