/*
 * A Swing panel that shows the latest satellite count, position and time, plus the raw GGA and RMC
 * sentences, filled in by GPSDevice callbacks. main wires a GarminGPSDevice to the panel inside a
 * frame and starts the reader thread.
 */
package edu.renmefen.jlib.gps;

import edu.renmefen.jlib.gps.event.GPSExceptionEvent;
import edu.renmefen.jlib.gps.event.GPSFixEvent;
import edu.renmefen.jlib.gps.event.GPSFixListener;
import edu.renmefen.jlib.gps.event.TransitGPSMinEvent;
import edu.renmefen.jlib.gps.event.TransitGPSMinListener;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlibx.gps.GarminGPSDevice;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GPSDisplay extends JPanel 
                        implements GPSFixListener,
                                   TransitGPSMinListener {
    /**
     * Each field is overwritten whenever a matching sentence arrives.
     */
    protected JTextField latField, lonField, timeField, 
                         numSatField, rmcField, ggaField;
            
    public GPSDisplay() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel latPanel = new JPanel();
        JLabel lat = new JLabel("Latitude: ");
        latField = new JTextField(20);
        latPanel.add(lat);
        latPanel.add(latField);
        
        JPanel lonPanel = new JPanel();
        JLabel lon = new JLabel("Longitude: ");
        lonField = new JTextField(20);
        lonPanel.add(lon);
        lonPanel.add(lonField);
        
        JPanel numSatPanel = new JPanel();
        JLabel ns = new JLabel("Num Satellites: ");
        numSatField = new JTextField(5);
        numSatPanel.add(ns);
        numSatPanel.add(numSatField);
        
        JPanel timePanel = new JPanel();
        JLabel time = new JLabel("Time: ");
        timeField = new JTextField(30);
        timePanel.add(time);
        timePanel.add(timeField);
        
        JPanel rmcPanel = new JPanel();
        JLabel rmc = new JLabel("RMC Msg: "); 
        rmcField = new JTextField(40);
        rmcPanel.add(rmc);
        rmcPanel.add(rmcField);
        
        JPanel ggaPanel = new JPanel();
        JLabel gga = new JLabel("GGA Msg: ");
        ggaField = new JTextField(40);
        ggaPanel.add(gga);
        ggaPanel.add(ggaField);
        
        add(numSatPanel);
        add(latPanel);
        add(lonPanel);
        add(timePanel);
        add(rmcPanel);
        add(ggaPanel);
    }
        
    /**
     * Runs on the GPSDevice reader thread, not the Swing event thread. A GGA sentence with an
     * empty satellite field shows "null", because the null Integer is concatenated.
     */
    public void gpsGPSFixMessageReceived(GPSFixEvent event) {
        GPSFixMessage msg;

        msg = event.getMessage();
        numSatField.setText(msg.getNumSatellites() + "");
        ggaField.setText(msg.toString());
    }

    public void gpsTransitGPSMinMessageReceived(TransitGPSMinEvent event) {     
        TransitGPSMinMessage msg;

        msg = event.getMessage();
 
        DateTime gc = msg.getTime();
        // The RMC DateTime is built in GMT, and formatting in America/New_York shows New York
        // local time with its zone abbreviation: a January fix at 12:00:00 GMT reads 07:00:00 EST.
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, unshared.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        String date = format.format(gc.asDate());
        timeField.setText(date);

        // When the RMC sentence had no position, getLatitude returns null and this line throws.
        // GPSDevice.handleMessage catches that, so the time field updates while the position and
        // RMC fields keep older values.
        latField.setText(msg.getLatitude().toString());
        lonField.setText(msg.getLongitude().toString());
        rmcField.setText(msg.toString());
    }             

    /**
     * Called once for each listener set this panel belongs to, so one stream failure prints twice.
     */
    public void exceptionMessage(GPSExceptionEvent event) {
        System.out.println("ERROR! Got a GPSExceptionEvent!");
    }
    
    public static void main(String args[]) 
    throws  Exception {
        // Exactly one argument is required: the port name handed to GarminGPSDevice.
        if (args.length != 1) {
            System.err.println("Usage: java GPSTestDriver <com port>");
            System.exit(1);
        }

        GPSDevice gps = new GarminGPSDevice(args[0]);

        GPSDisplay dis = new GPSDisplay();
        JFrame f = new JFrame();

        // Closing the window ends the JVM with status 1, which also stops the reader thread.
        f.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent we) {
              System.exit(1);
          }
        });

        f.getContentPane().add(dis);
        f.pack();
        f.setVisible(true);

        // Listeners are added before start, so no sentence is read before the panel is registered.
        // If the device refuses a listener type, the UnsupportedMessageException propagates out of
        // main.
        gps.addTransitGPSMinListener(dis);
        gps.addGPSFixListener(dis);
   
        gps.start();
    }
}
