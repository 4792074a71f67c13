/*
 * Paints an image scaled to the mark's width and height and centred on the point. The caller
 * supplies the image, or the no-argument constructor loads it from a resource beside this class.
 * If that load fails, the constructor builds a small red square in memory instead. Equality and
 * hashing add the image to the size and flag fields that the base class compares.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class MarkImage extends AbstractMark implements Cloneable {
	private Image image;

	/**
	 * create a new MarkImage using a particular image.
	 * 
	 * @param image
	 */
	public MarkImage(Image image) {
		this.image = image;
	}

	/**
	 * Set the default image
	 */
	public MarkImage() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The name resolves relative to this class's package, and the result is null when the
			// resource is absent; the read below then throws, and the catch supplies the fallback.
			InputStream in = getClass().getResourceAsStream("sub.jpg");
			byte[] array = new byte[1024];

			// read returns -1 at the end of the stream, which ends the loop; each chunk read is
			// appended to the byte buffer.
			int numRead = in.read(array);
			while (numRead > 0) {
				bos.write(array, 0, numRead);
				numRead = in.read(array);
			}

			image = new ImageIcon(bos.toByteArray()).getImage();
			bos.close();
			in.close();
		} catch (Throwable t) {
			// Any failure while reading or decoding leaves a 10 by 10 red raised square, so the
			// mark still has an image to draw.
			image = new BufferedImage(10,10,BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.getGraphics();
			g.setColor(Color.RED);
			g.fill3DRect(0,0,10,10,true);
		}

	}

	@Override
	public void draw(Graphics2D g, int xPix, int yPix) {
		g.drawImage(image, xPix - halfWidth, yPix - halfHeight, width, height, null);
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj) || !(obj instanceof MarkImage)) {
			return false;
		}
		MarkImage other = (MarkImage) obj;
		return image == null ? other.image == null : image.equals(other.image);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + (image == null ? 0 : image.hashCode());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		MarkImage out = (MarkImage) super.clone();
		out.image = image;
		return out;
	}

}
