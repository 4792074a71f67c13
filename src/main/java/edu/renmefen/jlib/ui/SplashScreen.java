package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application splash screen which can be shown immediately
 * using a separate thread while the program is starting up.
 * A separate thread is started to show the splash screen for a period
 * of time or while a progress bar shows that loading is still occurring.
 *
 * <p>A convenience routine is provided to create a splash screen
 * with a "standard look" including a logo,
 * program name, copyright and version and a default splash screen will display
 * for a period of time.
 */
public class SplashScreen
	extends JWindow
	implements ChangeListener {

	/**
	 * The "standard" copyright notice.
	 */
	private static final String COPYRIGHT_TEXT =
		"Copyright (c) 1999-2006 Example Research Organization\n" +
		"Developed by ERO.\n\n" +
		"This material may be reproduced by or for the U.S. Government pursuant to"+
		"\nthe copyright license under the clause at DFARS 252.227-7013 (OCT 1988)." +
		"\nFor any other permissions please contact ERO.";

	/**
	 * If a progress bar is used this lock is notified
	 * when the progress bar reaches its maximum.
	 */
	private final Object LOCK = new Object();

	/**
	 * Runs the blocking variant on a new thread so the caller can keep updating the bar.
	 */
	public void showSplashScreen( final JProgressBar bar ) {
		(new Thread() {
			public void run() {
				showSplashScreenAndWait( bar );
			}
		}).start();
	}

	public void showSplashScreenAndWait( JProgressBar bar ) {

		// Show the splash screen
		synchronized(LOCK) {
			// The listener is registered while LOCK is held, so stateChanged cannot enter its own
			// synchronized block to notify until wait releases the lock; a completion signalled
			// during setup is therefore not lost. An interrupt simply ends the wait.
			bar.addChangeListener( this );

			setVisible( true );

			if( bar.getValue() < bar.getMaximum() ) {
				try { LOCK.wait(); } catch ( InterruptedException ie ) { }
			}
			bar.removeChangeListener( this );
		}

		// Give the program some additional time to start
		try {
			// The extra 300 ms keeps the window up briefly after the bar completes.
			Thread.sleep( 300 );
		} catch ( InterruptedException ie ) {
		}

		dispose();
	}

	/**
	 * The window is shown on the calling thread and only the dispose waits; a time of 3000 keeps
	 * it up for about three seconds. An interrupted sleep skips the dispose.
	 */
	public void showSplashScreen( final long time ) {
		setVisible( true );
		(new Thread() {
			public void run() {
				try {
					Thread.sleep( time );
					dispose();
				} catch ( Exception e ) {
				}
			}
		}).start();

		// Give the splash screen some time to come up
		Thread.yield();
	}

	/**
	 * Sets visible centered with respect to the Component's parent
	 * or the primary screen is root.
	 */
	public void setVisible( boolean show ) {
		// Packing before centering gives getCenteringLocation the real window size; toFront after
		// showing raises the window above the others.
		if( show ) {
			pack();
			Point point = getCenteringLocation(this);
			setLocation(point.x,point.y);
		}
		super.setVisible(show);
		if( show ) {
			toFront();
		}
	}


	/**
	 * Constructs and displays a splash screen from information
	 * in the main package.  See the descriptions in the getDefaultSplashScreen
	 */
	public static SplashScreen showDefaultSplashScreen( Package pkg, long time ) {
		String nameString = pkg.getImplementationTitle();
		String orgString = pkg.getImplementationVendor();
		String verString = pkg.getImplementationVersion();

		return showDefaultSplashScreen(nameString,orgString,verString,time);
	}

	/**
	 * Quick utility method for displaying a splash screen for a period of time.
	 */
	public static SplashScreen showDefaultSplashScreen( String nameString,
												 		String orgString,
												 		String verString,
												 		long time ) {

		SplashScreen screen = getDefaultSplashScreen( nameString,
													  orgString,
													  verString,
													  COPYRIGHT_TEXT );
		screen.showSplashScreen( time );

		return screen;
	}

	public static SplashScreen getDefaultSplashScreen( String nameString,
												String orgString,
												String verString,
												String copyrightString ) {
		// The newly created splash screen
		SplashScreen screen = new SplashScreen();

		// Logo
		URL url = screen.getClass().getClassLoader()
					.getResource("jlib/APL_Logo3_Black.gif");
		// The logo is optional: without the resource, the info box takes the CENTER slot instead
		// of EAST.
		ImageCanvas aplLogo = null;
		if( null != url ) {
			ImageIcon icon = new ImageIcon( url );
			aplLogo = new ImageCanvas(icon.getImage());
			aplLogo.setScaledSize(175,100,Image.SCALE_AREA_AVERAGING);
			Thread.yield();
		}

		// Construct the center panel
		JPanel         panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		JLabel         name = new JLabel( nameString );
		// Every label is given a white background, but JLabel is not opaque by default, so the
		// white that shows comes from panel.setBackground below.
		name.setForeground( new Color(255,0,0) );
		name.setBackground( Color.white );
		name.setFont( new Font( "Serif", Font.BOLD | Font.ITALIC, 44 ) );
		name.setHorizontalAlignment( JLabel.CENTER );
		Color darkBlue = Color.blue.darker();
		Font infoFont = new Font( "SanSerif", Font.PLAIN, 14 );
		JLabel blank1 = new JLabel ( " " );
		blank1.setBackground( Color.white );
		JLabel version = new JLabel( "  Version " + verString + "  " );
		version.setForeground( darkBlue );
		version.setBackground( Color.white );
		version.setFont( infoFont );

		JLabel blank2 = new JLabel ( " " );
		blank2.setBackground( Color.white );
		JLabel organization = new JLabel( "  " + orgString + "  " );
		organization.setForeground( darkBlue );
		organization.setBackground( Color.white );
		organization.setFont( infoFont );

		JLabel location = new JLabel( "  Anytown, ST  00000  " );
		location.setForeground( darkBlue );
		location.setBackground( Color.white );
		location.setFont( infoFont );

		// Stacked top to bottom: spacer, organization, location, spacer, version.
		Box infoBox = new Box(BoxLayout.Y_AXIS);
		infoBox.add(blank2);
		infoBox.add(organization);
		infoBox.add(location);
		infoBox.add(blank1);
		infoBox.add(version);

		String panelPosition = BorderLayout.EAST;

		panel.add( name, BorderLayout.NORTH );
		if( null != aplLogo ) {
			panel.add( aplLogo, BorderLayout.CENTER );
		} else {
			panelPosition = BorderLayout.CENTER;
		}
		panel.add( infoBox, panelPosition );

		if( null != copyrightString ) {
			panel.add( getCopyrightNotice( copyrightString ), BorderLayout.SOUTH );
		}
		panel.setBackground( Color.white );

		screen.getContentPane().add( panel );
		screen.getRootPane().setBorder(BorderFactory.createEtchedBorder());
		screen.pack();

		return screen;
	}

	public static JPanel getDefaultCopyrightNotice() {
		return getCopyrightNotice( COPYRIGHT_TEXT );
	}

	public static JPanel getCopyrightNotice( String copyrightString ) {

		// Quickly determine the needed number of rows and columns
		String[] lines = copyrightString.split("\n");
		// The text area is sized from the text: "ab\ncdef" gives 2 rows and 5 columns, one more
		// than the longest line.
		int rows = lines.length;
		int cols = 0;
		for( String line : lines ) {
		    cols = Math.max( cols, line.length() );
		}

		JTextArea copyright =
			new JTextArea( copyrightString, rows, cols+1 );

		copyright.setLineWrap( true );
		copyright.setWrapStyleWord( true );
		copyright.setFont( new Font("Monospaced",Font.PLAIN,10) );
		copyright.setBorder( BorderFactory.createLineBorder( Color.black ) );

		JPanel copyrightPanel = new JPanel();
		// The area sits in a JPanel with its default FlowLayout, so it keeps its preferred size
		// instead of stretching across the SOUTH slot.
		copyrightPanel.add( copyright );
		copyrightPanel.setBackground( Color.white );
		copyrightPanel.validate();
		return copyrightPanel;
	}

	public void stateChanged( ChangeEvent event ) {
		Object object = event.getSource();
		if( object instanceof JProgressBar ) {
			JProgressBar bar = (JProgressBar)object;
			int max = bar.getMaximum();
			int current = bar.getValue();
			// A value at or past the maximum counts as done, and notify wakes the thread waiting
			// in showSplashScreenAndWait.
			if( current >= max ) {
				// Done when the progress bar is at max
				synchronized( LOCK ) {
					LOCK.notify();
				}
			}
		}
	}

	/**
	 * Gets the location with which the Component
	 * should be set so that the Component is centered in its parent.
	 */
	public static Point getCenteringLocation(Component component) {

	    // Get the parent window
	    Component parent = component.getParent();

	    // The location
	    Dimension mySize = component.getSize();
	    Dimension totalSize = null;
	    Point point = null;
	    // The window is centered in its parent when the parent is visible, and otherwise on the
	    // screen measured from the origin. For example, a 400x300 window on a 1920x1080 screen
	    // gets (960-200, 540-150), which is (760, 390).
	    if( parent.isVisible()) {
	        // Set the location to the visible parent
	        totalSize = parent.getSize();
	        point = parent.getLocation();
	    } else {

	        // Use the screen size and position the
	        // Component so that it will be centered on the
	        // primary screen.
	        totalSize = Toolkit.getDefaultToolkit().getScreenSize();
	        point = new Point();
	    }

	    totalSize.width /= 2;
	    totalSize.height /= 2;

	    point.x += totalSize.width-(mySize.width/2);
	    point.y += totalSize.height-(mySize.height/2);

	    return point;
	}

	public static void main(String[] args) {
		// Shows the default screen for 3000 ms, built from this class's package manifest.
		SplashScreen.showDefaultSplashScreen(SplashScreen.class.getPackage(),3000);
	}

}
