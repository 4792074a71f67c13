/*
 * A Swing action that asks its ImageProvider for an image and converts it to a BufferedImage when
 * needed. It prompts for a save file, offering the formats ImageIO can write. The image is then
 * written in the format named by the chosen file's extension. A NoImageException becomes a warning
 * dialog, while an IOException is rethrown unchecked.
 */
package edu.renmefen.jlib.ui.capture;

import edu.renmefen.jlib.io.ExtensionFileFilter;
import edu.renmefen.jlib.ui.CheckingFileChooser;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ImageCaptureAction extends AbstractAction 
{  
    

    protected ImageProvider provider;


	
    public ImageCaptureAction (ImageProvider provider) 
	{
		putValue (javax.swing.Action.NAME, "Save image");
                putValue (javax.swing.Action.SHORT_DESCRIPTION, "Save image...");
                putValue (javax.swing.Action.LONG_DESCRIPTION, "Save the image to a file.");
                putValue (javax.swing.Action.MNEMONIC_KEY, new Integer ('S'));
	
                // Load the toolbar graphic, if possible
                Icon icon = null;
                // The icon is looked up on the classpath through the class loader; when the
                // resource is absent the action simply has no icon.
                URL url = getClass().getClassLoader().getResource ("toolbarButtonGraphics/general/Save16.gif");
		if (url != null) icon = new ImageIcon (url);
		if (icon != null) putValue (javax.swing.Action.SMALL_ICON, icon);

                this.provider = provider;
	}



	public void actionPerformed (ActionEvent event) 
	{
            try 
            {
                // Get the image
                Image image = provider.getImage();
                BufferedImage bufferedImage = null;
                // ImageIO.write needs a RenderedImage, so any other Image is first drawn into a
                // new RGB BufferedImage of the same size.
                if (image instanceof BufferedImage)
                    bufferedImage = (BufferedImage) image;
                else
                {
                    // getWidth(null) and getHeight(null) return -1 while the dimensions are still
                    // unknown, which would make this constructor throw.
                    bufferedImage = new BufferedImage (image.getWidth (null), image.getHeight (null), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = bufferedImage.createGraphics();
                    g.drawImage (image, null, null);
                }

                String[] names = ImageIO.getWriterFormatNames();

                // Ask for a filename
                JFileChooser fileChooser = new JFileChooser();
                StringBuffer desc = new StringBuffer();
                desc.append ("All available image types (");
                // Builds the filter label; for example, names {"png", "jpg"} gives "All available
                // image types (png, jpg)".
                for (int i = 0; i < names.length; i++)
                {
                    desc.append (names[i]);
                    if (i != names.length - 1) desc.append (", ");
                }
                desc.append (")");
                // The same name array serves as both the filter's extensions and the list passed
                // to CheckingFileChooser.
                ExtensionFileFilter filter = new ExtensionFileFilter (names, desc.toString());
                fileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
                fileChooser.setMultiSelectionEnabled (false);
                fileChooser.setFileFilter (filter);
                File file = CheckingFileChooser.showSaveDialog (null, fileChooser, names);
                if (file == null) return;  // No file chosen, quit silently

                // Find format type from extension
                String type = file.getName();
                // The type is the text after the last dot; for example, "shot.png" gives "png" and
                // "a.tar.gz" gives "gz". A name without a dot throws here, and nothing in this
                // method catches it.
                int index = type.lastIndexOf (".");
                if (index < 0) throw new RuntimeException ("No extension to determine image type: " + type +".");
                type = type.substring (index+1);

                // Write the file
                ImageIO.write (bufferedImage, type, file);
            } 
            catch (IOException io) 
            {
                // IOException is wrapped unchecked because actionPerformed cannot declare checked
                // exceptions.
                throw new RuntimeException (io);
            }
            catch (NoImageException nie)
            {
                JOptionPane.showMessageDialog (null, "Could not get image: " + nie.getMessage(), "No Image", JOptionPane.WARNING_MESSAGE);
            }
        }
	
}
