/*
 * Parses a GGA fix sentence into time of day, position, fix quality, satellite count, horizontal
 * precision, altitude and differential-GPS fields. Parsing runs inside the constructor through
 * GPSMessage and pulls the fields in a fixed order from GPSMessageTokenizer. An empty field comes
 * back as null and leaves its member unset.
 */
package edu.renmefen.jlib.gps;

import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.Time;

import java.text.ParseException;

public class GPSFixMessage extends GPSMessage {
    /**
     * Compared against the upper-cased first field in GPSDevice.handleMessage.
     */
    public static final String ID = "$GPGGA";
    
    protected Time time;
    protected Latitude latitude;
    protected Longitude longitude;
    /**
     * This field is a primitive, so a missing mode field leaves 0, the same value as
     * FIX_NOT_AVAILABLE; the boxed fields below stay null instead.
     */
    protected int receiverMode;    
    protected Integer numSatellites;
    protected Double horizontalPrecision;
    protected Altitude altitude;
    protected Double geoidal;
    protected Integer dgpsUpdateTime;
    protected Integer dgpsStationID;
    
    /**
     * Fix-quality values that receiverMode may hold; any other number in the sentence is stored as
     * it is.
     */
    public static final int FIX_NOT_AVAILABLE = 0;
    public static final int NON_DIFFERENTIAL_FIX = 1;
    public static final int DIFFERENTIAL_FIX = 2;
    
    public Time getTime() {
        return time;    
    }
    
    public Latitude getLatitude() {
        return latitude;    
    }
    
    public Longitude getLongitude() {
        return longitude;    
    }
    
    public int getReceiverMode() {
        return receiverMode;    
    }
    
    public Integer getNumSatellites() {
        return numSatellites;    
    }
    
    public Double getHorizontalPrecision() {
        return horizontalPrecision;    
    }
    
    public Altitude getAltitude() {
        return altitude;    
    }
    
    public Double getGeoidal() {
        return geoidal;    
    }
    
    public Integer getDGPSUpdateTime() {
        return dgpsUpdateTime;    
    }
    
    public Integer getDGPSStationID() {
        return dgpsStationID;    
    }
    
    /**
     * Fields must keep no initializers. parseMessage runs inside super(msg), before any field
     * initializer would run, so an initializer would overwrite the parsed value. Parse failures
     * propagate out of the constructor.
     */
    public GPSFixMessage(String msg) 
    throws NumberFormatException, ParseException {
        super(msg);
    }
    
    protected void parseMessage() 
    throws ParseException, NumberFormatException {
        GPSMessageTokenizer tok = new GPSMessageTokenizer(msg);
        
        // The order of calls must match the GGA field order, since each call consumes the next
        // comma field.
        tok.nextToken(); //ignore msg ID
        
        String ti = tok.nextToken();
        String lat = tok.nextToken();
        String latDir = tok.nextToken();
        String lon = tok.nextToken();
        String lonDir = tok.nextToken();
        String mode = tok.nextToken();
        String numSat = tok.nextToken();
        String hdop = tok.nextToken();
        String alt = tok.nextToken();
        // The unit fields are skipped, so the altitude is always taken as meters.
        tok.nextToken(); //unit
        String geoi = tok.nextToken();
        tok.nextToken(); //unit
        String dgpsutime = tok.nextToken();
        String dgpsid = tok.nextToken();
        // After the last field, the tokenizer returns the text after '*' on every call.
        checksum = tok.nextToken();
    
        if (ti != null) {
            int hour, min, sec, totalSec;
            
            // Converts hhmmss to seconds since midnight: "123519" gives 12*3600 + 35*60 + 19 =
            // 45319. Any fraction after the sixth character is dropped.
            hour = (Integer.parseInt(ti.substring(0,2)));
            min = (Integer.parseInt(ti.substring(2,4)));
            sec = (Integer.parseInt(ti.substring(4,6)));
            
            totalSec = sec + (min * 60) + (hour * 60 * 60);
            
            time = new Time(totalSec ,Time.SECONDS);            
        }
        
        if ((lat != null) && (latDir != null)) {
            // Latitude comes as ddmm.mmm, so "4807.038" with "N" becomes "48 07.038N" for
            // Latitude.parseLatitude.
            String lati = lat.substring(0,2);
            String minu = lat.substring(2,lat.length());
            
            latitude = Latitude.parseLatitude(lati + " " + minu + latDir);
        }
        
        if ((lon != null) && (lonDir != null)) {
            // Longitude has three degree digits, so "01131.000" with "E" becomes "011 31.000E".
            String longi = lon.substring(0,3);
            String minu = lon.substring(3,lon.length());
            
            longitude = Longitude.parseLongitude(longi + " " + minu + lonDir);
        }
        
        if (mode != null) {
            this.receiverMode = Integer.parseInt(mode);
        }
        
        if (numSat != null) {
            this.numSatellites = new Integer(numSat);
        }
        
        if (hdop != null) {
            this.horizontalPrecision = new Double(hdop);
        }
        
        if (alt != null) {
            altitude = new Altitude(Double.parseDouble(alt), Length.METERS);
        }
       
        if (geoi != null) {
            this.geoidal = new Double(geoi);
        }
        
        if (dgpsutime != null) {
            this.dgpsUpdateTime = new Integer(dgpsutime);
        }
        
        if (dgpsid != null) {
            this.dgpsStationID = new Integer(dgpsid);
        }        
    }
    
}
