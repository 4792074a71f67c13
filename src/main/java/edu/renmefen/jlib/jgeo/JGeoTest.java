package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.CanvasPropertiesAction;
import edu.renmefen.jlib.jgeo.action.ExitAction;
import edu.renmefen.jlib.jgeo.action.MercatorAction;
import edu.renmefen.jlib.jgeo.action.OrthographicAction;
import edu.renmefen.jlib.jgeo.action.PanDownAction;
import edu.renmefen.jlib.jgeo.action.PanLeftAction;
import edu.renmefen.jlib.jgeo.action.PanRightAction;
import edu.renmefen.jlib.jgeo.action.PanUpAction;
import edu.renmefen.jlib.jgeo.action.ZoomInAction;
import edu.renmefen.jlib.jgeo.action.ZoomOutAction;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseListener;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener;
import edu.renmefen.jlib.jgeo.maps.ColoredBathymetry;
import edu.renmefen.jlib.jgeo.maps.DepthContours;
import edu.renmefen.jlib.jgeo.maps.WVSMaps;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.thread.Threads;
import edu.renmefen.jlib.ui.capture.ComponentImageProvider;
import edu.renmefen.jlib.ui.capture.ImageCaptureAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Demo frame showing a JGeoCanvas with map layers, user drawing, overlay tools, a toolbar, a menu bar and a mouse
 * position readout.
 */
public class JGeoTest extends JFrame {

	/**
	 * Mouse listener that logs mouse events and recenters the view on a button 1 click.
	 */
	public class MyMouseListener implements JGeoMouseListener {

		JGeoCanvas canvas;

		public MyMouseListener(JGeoCanvas canvas) {
			this.canvas = canvas;
		}

		// event handler
		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mousePressed(JGeoMouseEvent)
		 */
		public void mousePressed(JGeoMouseEvent event) {
			System.err.println("MOUSE PRESSED: " + show(event));
		}

		// event handler
		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseReleased(JGeoMouseEvent)
		 */
		public void mouseReleased(JGeoMouseEvent event) {
			System.err.println("MOUSE RELEASED: " + show(event));
		}

		// event handler
		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseClicked(JGeoMouseEvent)
		 */
		public void mouseClicked(JGeoMouseEvent event) {
			System.err.println("MOUSE CLICKED: " + show(event));

			if (event.getButton() == MouseEvent.BUTTON1 && event.getLatLonAltPosition() != null)
				recenter(event.getLatLonAltPosition());
		}

		// event handler
		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseEntered(JGeoMouseEvent)
		 */
		public void mouseEntered(JGeoMouseEvent event) {
			System.err.println("** MOUSE ENTERED: " + show(event));
		}

		// event handler
		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseListener#mouseExited(JGeoMouseEvent)
		 */
		public void mouseExited(JGeoMouseEvent event) {
			System.err.println("** MOUSE EXITED: " + show(event));
		}

		private String show(JGeoMouseEvent event) {
			return String.valueOf(event.getLatLonAltPosition());
		}

		// move the view center to the given position and redraw
		private void recenter(LatLonAltPosition position) {
			canvas.setViewCenter(position);
			canvas.jgeoRepaint();
		}
	}

	/**
	 * Mouse motion listener that logs mouse motion events.
	 */
	public class MyMouseMotionListener implements JGeoMouseMotionListener {

		JGeoCanvas canvas;

		public MyMouseMotionListener(JGeoCanvas canvas) {
			this.canvas = canvas;
		}

		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener#mouseMoved(JGeoMouseEvent)
		 */
		public void mouseMoved(JGeoMouseEvent event) {
			System.err.println("MOUSE MOVED: " + show(event));
		}

		/**
		 * @see edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener#mouseDragged(JGeoMouseEvent)
		 */
		public void mouseDragged(JGeoMouseEvent event) {
			System.err.println("MOUSE DRAGGED: " + show(event));
		}

		private String show(JGeoMouseEvent event) {
			return String.valueOf(event.getLatLonAltPosition());
		}
	}

	/**
	 * Canvas with a map level, a user level and an overlay level.
	 */
	public class MyCanvas extends JGeoCanvas {

		// misc info
		private static final int NUM_LEVELS = 3;
		private static final int MAP_LEVEL = 0;
		private static final int USER_LEVEL = 1;
		private static final int OVERLAY_LEVEL = 2;

		// map generators
		private ColoredBathymetry bathy = null;
		private WVSMaps maps = null;
		private DepthContours contours = null;

		// actions for menu and toolbar creation
		Action panUp;
		Action panDown;
		Action panLeft;
		Action panRight;
		Action mercatorAction;
		Action orthoAction;
		Action exitAction;
		Action zoomInAction;
		Action zoomOutAction;
		Action propertiesAction;
		Action imageCaptureAction;

		// tools
		RangeKeyTool rkt;
		RangeBearingTool rbt;
		CompassRoseTool compass;
		GridlinesTool gridlinesTool;
		PolylineTool userLine;

		// constructors

		public MyCanvas(int levels) {
			super(	levels,								// number of image layers
					new Length(4000, Length.MILES),		// size of view in nautical mile latitude
					300,								// view viewPixelWidth
					300,								// view viewPixelHeight
					1,									// projection type
					DEFAULT_CENTER);						// geographic reference

			setupToolsAndActions();
			setPreferredSize(new Dimension(300, 300));
			setBackground(Color.black);
		}

		// setup
		private void setupToolsAndActions() {
			// setup map color generators
			bathy = new ColoredBathymetry(this, Color.blue, false);
			maps = new WVSMaps(this, Color.green.darker(), true);
			contours = new DepthContours(this, Color.white, false);

			// setup tools
			Length[] lengths = {
					new Length(1, Length.FEET),
					new Length(100, Length.FEET),
					new Length(1000, Length.FEET),
					new Length(3000, Length.FEET),
					new Length(1.0, Length.MILES),
					new Length(100, Length.MILES),
					new Length(1000, Length.MILES),
					new Length(10000, Length.MILES)
			};
			rkt = new RangeKeyTool(this, lengths);
			rkt.setBackground(Color.WHITE);
			rkt.setForeground(Color.BLACK);
			rbt = new RangeBearingTool(this);
			rbt.setRangeUnit(Length.KILOYARDS);
			compass = new CompassRoseTool(this);
			gridlinesTool = new GridlinesTool(this);

			// setup actions
			mercatorAction = new MercatorAction(this);
			orthoAction = new OrthographicAction(this);
			panUp = new PanUpAction(this);
			panDown = new PanDownAction(this);
			panLeft = new PanLeftAction(this);
			panRight = new PanRightAction(this);
			zoomInAction = new ZoomInAction(this);
			zoomOutAction = new ZoomOutAction(this);
			propertiesAction = new CanvasPropertiesAction(this);
			imageCaptureAction = new ImageCaptureAction(new ComponentImageProvider(this));
			exitAction = new ExitAction();

			// user drawn objects
			userLine = new PolylineTool(this);
			userLine.setHighlightColor(Color.CYAN);
		}

		/**
		 * Create toolbar and add navigation chart actions.
		 */
		public JToolBar createToolBar() {
			JToolBar toolBar = new JToolBar();

			toolBar.add(panUp);
			toolBar.add(panDown);
			toolBar.add(panLeft);
			toolBar.add(panRight);
			toolBar.addSeparator();
			toolBar.add(zoomInAction);
			toolBar.add(zoomOutAction);
			toolBar.addSeparator();
			toolBar.add(propertiesAction);
			toolBar.addSeparator();
			toolBar.add(bathy.getAction());
			toolBar.add(contours.getAction());
			toolBar.addSeparator();
			toolBar.add(orthoAction);
			toolBar.add(mercatorAction);
			toolBar.addSeparator();
			toolBar.add(gridlinesTool.getAction());
			toolBar.add(rbt.getAction());
			toolBar.add(compass.getAction());
			toolBar.add(rkt.getAction());
			toolBar.add(imageCaptureAction);
			toolBar.addSeparator();
			toolBar.add(exitAction);

			// return toolbar
			return toolBar;
		}

		/**
		 * Create menu bar and add navigation chart actions.
		 */
		public JMenuBar createMenuBar() {
			JMenuBar menuBar = new JMenuBar();

			JMenu file = new JMenu("File");
			file.add(imageCaptureAction);
			file.add(exitAction);
			menuBar.add(file);

			JMenu nav = new JMenu("Navigation");
			nav.add(panUp);
			nav.add(panDown);
			nav.add(panLeft);
			nav.add(panRight);
			nav.addSeparator();
			nav.add(zoomInAction);
			nav.add(zoomOutAction);
			nav.add(propertiesAction);
			menuBar.add(nav);

			JMenu geo = new JMenu("Geo Controls");
			geo.add(bathy.getAction());
			geo.add(contours.getAction());
			geo.addSeparator();
			geo.add(orthoAction);
			geo.add(mercatorAction);
			menuBar.add(geo);

			JMenu tools = new JMenu("Tools");
			tools.add(gridlinesTool.getAction());
			tools.add(rbt.getAction());
			tools.add(compass.getAction());
			tools.add(rkt.getAction());
			menuBar.add(tools);

			// return menu
			return menuBar;
		}

		/**
		 * @see JGeoCanvas#jgeoUpdateComponent(JGeoGraphics)
		 */
		public void jgeoUpdateComponent(JGeoGraphics graphics) {
			jgeoPaintComponent(graphics);
		}

		/**
		 * @see JGeoCanvas#jgeoPaintComponent(JGeoGraphics)
		 */
		public void jgeoPaintComponent(JGeoGraphics jg) {

			// check for view changes
			boolean repaintAll = jg.viewChanged();

			// draw maps?
			if (	repaintAll ||
					bathy.needsRepaint(jg) ||
					maps.needsRepaint(jg) ||
					contours.needsRepaint(jg) ||
					gridlinesTool.needsRepaint(jg)) {

				jg.setLayer(MAP_LEVEL);
				jg.clear();
				jg.setColor(Color.blue.darker());
				jg.drawOcean();

				// paint tools
				bathy.jgeoPaintTool(jg);
				maps.jgeoPaintTool(jg);
				contours.jgeoPaintTool(jg);
				jg.setColor(Color.LIGHT_GRAY);
				gridlinesTool.jgeoPaintTool(jg);
			}

			// draw user information
			jg.setLayer(USER_LEVEL);
			if (repaintAll)
				jg.clear();

			JGeoTest.this.doUserUpdate(jg);

			// draw overlays
			if (	repaintAll ||
					compass.needsRepaint(jg) ||
					rkt.needsRepaint(jg) ||
					rbt.needsRepaint(jg) ||
					userLine.needsRepaint(jg)) {

				jg.setLayer(OVERLAY_LEVEL);
				jg.clear();

				// paint tools
				rkt.jgeoPaintTool(jg);
				jg.setColor(Color.WHITE);
				rbt.jgeoPaintTool(jg);
				compass.jgeoPaintTool(jg);

				// draw some user stuff on overlay
				jg.setColor(Color.ORANGE);
				userLine.jgeoPaintTool(jg);
			}
		}
	}

	// ---- variables ----
	protected MyCanvas canvas;

	public JGeoTest(String name) {
		super(name);

		// setup canvas
		canvas = getCanvas();

		// listeners
		canvas.addJGeoMouseListener(getMouseListener(canvas));
		canvas.addJGeoMouseMotionListener(getMouseMotionListener(canvas));

		// manually setup actions for menu and toolbar
		setJMenuBar(canvas.createMenuBar());

		// add updater panel (too see redraw)
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(canvas, BorderLayout.CENTER);
		JButton b = new JButton("Update.");
		panel.add(b, BorderLayout.SOUTH);

		JPanel toolbarPanel = new JPanel(new BorderLayout());
		toolbarPanel.add(canvas.createToolBar(), BorderLayout.WEST);

		MousePositionReadoutLabel mouseReadout = new MousePositionReadoutLabel();
		mouseReadout.setPreferredSize(new Dimension(250, 30));
		mouseReadout.setHorizontalAlignment(SwingConstants.RIGHT);
		canvas.addJGeoMouseListener(mouseReadout);
		canvas.addJGeoMouseMotionListener(mouseReadout);
		toolbarPanel.add(mouseReadout, BorderLayout.EAST);

		panel.add(toolbarPanel, BorderLayout.NORTH);

		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				canvas.jgeoRepaint();
			}
		});

		getContentPane().add(panel);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(500, 600);
	}

	// creates the demo canvas
	private MyCanvas getCanvas() {
		return new MyCanvas(MyCanvas.NUM_LEVELS);
	}

	/**
	 * Provide users with ability to change mouse listening
	 */
	public MyMouseListener getMouseListener(JGeoCanvas canvas) {
		return new MyMouseListener(canvas);
	}

	/**
	 * Provide users with ability to change mouse motion listening
	 */
	public MyMouseMotionListener getMouseMotionListener(JGeoCanvas canvas) {
		return new MyMouseMotionListener(canvas);
	}

	/**
	 * Method that allows users to draw data in overlay coordinates Intended to be the only method that users need to override
	 */
	public void doUserUpdate(JGeoGraphics jg) {}

	/**
	 * Demo main
	 */
	public static void main(String[] args) {
		MyJGeoTest test = new MyJGeoTest("JGeo Test");
		test.setVisible(true);

		// demonstrate image coloring
		JGeoBufferedImage jbi = new JGeoBufferedImage(
				new Length(10, Length.KILOYARDS),
				60,
				60,
				2,
				LatLonAltPosition.ORIGIN);
		JGeoGraphics jg = jbi.createGraphics();
		jg.setLayer(0);
		jg.setBackground(new Color(0x00, 0x00, 0x00, 0x00));
		jg.setBackground(new Color(0x0A, 0x14, 0x28, 0x5A));
		jg.clear();
		jg.fillRect(0, 0, 1999, 2000);
		jg.setColor(Color.ORANGE);
		for (int i = 0; i < 100; i++) {
			int x1 = (int)(Math.random() * 50);
			int x2 = (int)(Math.random() * 50);
			int y1 = (int)(Math.random() * 50);
			int y2 = (int)(Math.random() * 50);
			jg.drawLine(x1, y1, x2, y2);
		}
		Threads.sleep(3000);
		test.image = jbi;

		test.canvas.jgeoRepaint();
	}

}
