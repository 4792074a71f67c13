/*
 * Checks ImageConverter.convert, which picks the output format from the output file's extension: a
 * 30 by 20 PNG becomes a JPEG of the same width. An input that is not an image leaves no output
 * file, whether convert throws IllegalArgumentException or returns. Files live in a JUnit
 * temporary folder that is removed after each test.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageConverterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void convertsToTheFormatOfTheOutputExtension() throws Exception {
        File in = tmp.newFile("in.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", in);
        File out = new File(tmp.getRoot(), "out.jpg");

        assertTrue(ImageConverter.convert(in, out));
        ImageInputStream stream = ImageIO.createImageInputStream(out);
        // The format is detected from the file's bytes by an ImageIO reader, not from its name, so
        // a PNG merely named out.jpg would fail the check.
        ImageReader reader = ImageIO.getImageReaders(stream).next();
        assertEquals("jpeg", reader.getFormatName().toLowerCase());
        reader.setInput(stream);
        assertEquals(30, reader.getWidth(0));
        stream.close();
    }

    @Test
    public void anUnreadableInputWritesNothing() throws Exception {
        File in = tmp.newFile("in.png");
        FileWriter writer = new FileWriter(in);
        writer.write("not an image");
        writer.close();
        File out = new File(tmp.getRoot(), "out.jpg");
        try {
            ImageConverter.convert(in, out);
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(out.exists());
    }
}
