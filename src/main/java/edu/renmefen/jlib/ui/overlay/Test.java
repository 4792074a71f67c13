/*
 * Opens a 600 by 600 OverlayFrame titled "Test" whose top toolbar holds a single OverlayAction,
 * and exits the program when the window closes.
 */
package edu.renmefen.jlib.ui.overlay;

import javax.swing.JFrame;
import javax.swing.JToolBar;

public class Test {

	public static void main(String[] args) {
		OverlayFrame f = new OverlayFrame("Test");
		JToolBar toolBar = new JToolBar();
		toolBar.add(new OverlayAction(f));
		f.getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);
		f.setSize(600, 600);
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
