/*
 * Splits one sentence into comma fields, returning null for an empty field. Once the final field
 * is reached, it strips the checksum after '*' and then returns that checksum on every later call.
 */
package edu.renmefen.jlib.gps;

import java.util.StringTokenizer;

public class GPSMessageTokenizer {
    protected String prevToken;
    protected StringTokenizer tokens;
    protected boolean hasMore;
    protected int totalTokens;
    protected int counter;
    protected String checksum;
    
    public GPSMessageTokenizer(String msg) {
        tokens = new StringTokenizer(msg, ",", true);
        hasMore = tokens.hasMoreTokens();
        totalTokens = tokens.countTokens();
    }
    
    public int countTokens() {
        return tokens.countTokens() + 1;
    }
    
    public String nextToken() {
        if (checksum != null)
            return checksum;
        
        String token = tokens.nextToken();
        
        counter++;
        
        if (token == null) { 
            hasMore = false;
            return null;
        }

        // Commas are kept as raw tokens. "$GPRMC,123519,,4807" yields "$GPRMC", "123519", null,
        // "4807": a comma after a field is skipped by recursion, and a comma right after another
        // comma marks an empty field.
        if (token.equals(",") && (prevToken.equals(","))) {
            return null;   
        } else if (token.equals(",") && (!prevToken.equals(","))) {
            prevToken = token;
            return nextToken();
        }
        
        // counter counts raw tokens, commas included, so this token is the one after the last
        // comma. If it has no '*', InvalidGPSMessageFormat is thrown.
        if (counter == totalTokens) { //we have last token with checksum
            token = token.trim();
            
            int index = token.indexOf("*");
            
            if (index == -1)
                throw new InvalidGPSMessageFormat();
            
            String last = token.substring(0, index);
            
            checksum = token.substring(index + 1, token.length());
            
            if (index == 0) { //msg like: $GPRMC,,,,,,,,,,,,*72
                return null;
            } else {
                return last;
            }
        } 
        
        prevToken = token;
        return token.trim();

    }
    
}
