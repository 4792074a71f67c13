/*
 * Parses an RMC sentence into a GMT date-time, a validity flag, position, speed, course and signed
 * magnetic variation. Like GPSFixMessage, it parses inside its constructor through GPSMessage,
 * reading comma fields in order from GPSMessageTokenizer. Any member whose field was empty is left
 * unset.
 */
package edu.renmefen.jlib.gps;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

public class TransitGPSMinMessage extends GPSMessage {
    public static final String ID = "$GPRMC";
    
    /**
     * Defaults to false, so a sentence with no status field reads as not valid. Neither this field
     * nor the others may have an initializer, since parseMessage runs first, inside super(msg).
     */
    protected boolean valid;
    protected Latitude latitude;
    protected Longitude longitude;
    protected Speed speedOverGround;
    protected NavyAngle course;
    protected NavyAngle magneticVariation;
    protected DateTime dateTime;
        
    public TransitGPSMinMessage(String msg) 
    throws NumberFormatException, ParseException {
        super(msg);
    }

    public boolean isValid() {
        return valid;    
    }
    
    public Latitude getLatitude() {
        return latitude;    
    }
    
    public Longitude getLongitude() {
        return longitude;    
    }
    
    public Speed getSpeed() {
        return speedOverGround;    
    }
    
    public NavyAngle getCourse() {
        return course;    
    }
    
    public NavyAngle getMagneticVariation() {
        return magneticVariation;    
    }
    
    public DateTime getTime() {
        return dateTime;    
    }
    
    protected void parseMessage()
    throws ParseException, NumberFormatException {
        GPSMessageTokenizer tok = new GPSMessageTokenizer(msg);

        // The call order mirrors the RMC field order; each call consumes one field and returns
        // null if that field is empty.
        tok.nextToken(); //ignore msg ID      
        
        String time = tok.nextToken();
        String validity = tok.nextToken();
        String lat = tok.nextToken();
        String latDir = tok.nextToken();
        String lon = tok.nextToken();
        String lonDir = tok.nextToken();
        String speed = tok.nextToken();
        String crs = tok.nextToken();
        String date = tok.nextToken();
        String variation = tok.nextToken();
        String varDir = tok.nextToken();
        checksum = tok.nextToken();
        
        // Both time (hhmmss) and date (ddmmyy) must be present; either one alone sets no dateTime.
        if ((time != null) && (date != null)) {
            int hour, min, sec;
            int day, month, year; 
            
            hour = (Integer.parseInt(time.substring(0,2)));
            min = (Integer.parseInt(time.substring(2,4)));
            sec = (Integer.parseInt(time.substring(4,6)));

            day = Integer.parseInt(date.substring(0,2));
            
            // Calendar months are zero-based, so "03" maps to Calendar.MARCH, which is 2. Any
            // value outside 1-12 falls back to January instead of failing.
            switch (Integer.parseInt(date.substring(2,4))) {
                case 1: month = Calendar.JANUARY;
                        break;
                case 2: month = Calendar.FEBRUARY;
                        break;
                case 3: month = Calendar.MARCH;
                        break;
                case 4: month = Calendar.APRIL;
                        break;
                case 5: month = Calendar.MAY;
                        break;
                case 6: month = Calendar.JUNE;
                        break;
                case 7: month = Calendar.JULY;
                        break;
                case 8: month = Calendar.AUGUST;
                        break;
                case 9: month = Calendar.SEPTEMBER;
                        break;
                case 10: month = Calendar.OCTOBER;
                        break;
                case 11: month = Calendar.NOVEMBER;
                        break;
                case 12: month = Calendar.DECEMBER;
                        break;
                default: month = Calendar.JANUARY;
                        break;
            }

            // The two-digit year yy pivots at 80, the start of GPS: 80-99 are 19yy, 00-79 are 20yy.
            year = Integer.parseInt((date.charAt(4) >= '8' ? "19" : "20") + date.substring(4,6));

            // Built in GMT because RMC times are UTC; GPSDisplay converts the value for display.
            dateTime = new DateTime(TimeZone.getTimeZone("GMT"), year, month, day, hour, min, sec);
        } 
        
        if (validity != null) {
            // Only "V" marks a fix invalid; "A" or any other non-empty status counts as valid.
            if (validity.equals("V")) {
                valid = false;
            } else {
                valid = true;
            }
        } 

        if ((lat != null) && (latDir != null)) {
            // Latitude splits after two degree digits: "4807.038" with "N" becomes "48 07.038N".
            // Longitude below splits after three.
            String lati = lat.substring(0,2);
            String minu = lat.substring(2,lat.length());
            
            latitude = Latitude.parseLatitude(lati + " " + minu + latDir);
        }
        
        if ((lon != null) && (lonDir != null)) {
            String longi = lon.substring(0,3);
            String minu = lon.substring(3,lon.length());
            
            longitude = Longitude.parseLongitude(longi + " " + minu + lonDir);
        }
 
        if (speed != null) {
            double sp = Double.parseDouble(speed);
            // RMC gives speed over ground in knots.
            speedOverGround = new Speed(sp, Speed.KNOTS);
        }
        
        if (crs != null) {
            double cou = Double.parseDouble(crs);
            // Course over ground, in degrees, stored as a NavyAngle.
            course = new NavyAngle(cou, Angle.DEGREES);
        }
 
        // Needs both the magnitude and the direction. West is stored negative: "003.1" with "W"
        // gives -3.1 degrees, while "E" or any other letter stays positive.
        if ((variation != null) && (varDir != null)) {
            double var = Double.parseDouble(variation);
            
            if (varDir.equals("W")) {
                var *= -1;
            }
            
            magneticVariation = new NavyAngle(var, Angle.DEGREES);
        }

    }
}
