package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.io.ExtensionFileFilter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A class for converting images from one format to another.
 * 
 * <p>Converts between formats supported by ImageIO.</p>
 * 
 *
 */
public final class ImageConverter {
    /** This class has only static methods.
     */
    private ImageConverter() {   }
    
    public static boolean convert(File infile, File outfile) 
        throws IOException
    {
        return convert(infile.toURL(), outfile);
    }
    
    public static boolean convert(URL input, File outfile)
        throws IOException
    {
        BufferedImage image = ImageIO.read(input);
        if (image == null)
            return false;
        String type = ExtensionFileFilter.getFileExtension(outfile);
        
        return ImageIO.write(image,type, outfile);
    }
    
    /** Returns a list of the supported output formats.
     * 
     * <p>Note: the returned list of types may not be a complete list
     * depending upon what external imaging libraries are being used.</p>
     * 
     * @return an array of type names
     */
    public static String[] getSupportedOutputNames() {
        return ImageIO.getWriterFormatNames();        
    }
    
    /** Returns a list of the supported input formats.
     * 
     * <p>Note: the returned list of types may not be a complete list
     * depending upon what external imaging libraries are being used.</p>
     * 
     * @return an array of type names
     */    
    public static String[] getSupportedInputNames() {
        return ImageIO.getReaderFormatNames();
    }
    
    private static void dump(String[] types) {
        List list = Arrays.asList(types);
        Collections.sort(list);
        Iterator iterator = list.iterator();
        
        while(iterator.hasNext()) {
            Object type = iterator.next();
            System.err.print(type.toString());
            
            if(iterator.hasNext())
                System.err.print(", ");
        }
        
        System.err.println();
    }
    
    public static void main(String[] args) {
        ImageConverter conv = new ImageConverter();
        
        ArgumentParser parser = new ArgumentParser();
        parser.addOption("-h","Displays the usage.\n\tEffectively ends the program.",
            false,false);
        parser.addOption("-s","Show the suported input and output types.\n\t"
            +"Effectively ends the program.", false, false);
        parser.addOption("-i","The input file",true,true);
        parser.addOption("-o","The output file",true,true);
        
        HashMap map = parser.parseArguments(args);
        
        String help = (String)map.get("-h");
        if(help != null) {
            parser.showUsage(ImageConverter.class.getName());
            System.exit(0);
        }
        
        String supported = (String)map.get("-s");
        if(supported != null) {
            System.err.println("ImageConverter:");
            
            System.err.print(" Supported Input:\t");
            dump(getSupportedInputNames());
            
            System.err.print(" Supported Output:\t");
            dump(getSupportedOutputNames());
            
            System.err.println();

            System.exit(0);
        }
        
        String inputFile = (String)map.get("-i");
        String outputFile = (String)map.get("-o");
        if(inputFile == null || outputFile == null) {
            parser.showUsage(ImageConverter.class.getName());
            System.exit(-1);
        }
        
        try {
            System.err.print("Converting " + inputFile + " to " + outputFile + 
                "... ");
            if (convert(new File(inputFile), new File(outputFile)))
                System.err.println("done.");
            else
                System.err.println("failed: the input is no readable image, or no writer serves this format.");
        } catch(Exception ex) {
            System.err.println();
            ex.printStackTrace();
        }

    }
}
