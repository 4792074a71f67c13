package edu.renmefen.jlib.ui.image;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;

/**
 * A collection of Image utilities.
 * <p>
 * This class consists exclusively of static methods that operate on
 * {@link Image}'s.
 *
 */
public final class ImageUtil {
  /**
   * Ensures that ImageUtil is not instantiated.
   */
  private ImageUtil() {
  }

  /**
   * Splits the <code>Image</code> horizontally at the given position.
   *
   * @param original the image to split.
   * @param yPixel the y coordinate (row) to split the image by.
   * @return a 2-element array of <code>BufferedImage</code>
   * objects. Index 0 corresponds to the upper portion of the image
   * split horizontally by yPixel. Index 1 corresponds to the lower
   * portion.
   */
  public static BufferedImage[] splitHorizontal(final Image original, final int yPixel) {
    final int height = original.getHeight(null);

    final int image1Height = yPixel;
    final int image2Height = height - image1Height;

    final int width = original.getWidth(null);

    BufferedImage image1 = new BufferedImage(width, image1Height, BufferedImage.TYPE_INT_ARGB);
    Graphics g = image1.getGraphics();
    g.drawImage(original, 0, 0, width, image1Height, 0, 0, width, image1Height, null);

    BufferedImage image2 = new BufferedImage(width, image2Height, BufferedImage.TYPE_INT_ARGB);
    g = image2.getGraphics();
    g.drawImage(original, 0, 0, width, image2Height, 0, image1Height, width, height, null);

    return new BufferedImage[] {image1, image2};
  }

  /**
   * Splits the <code>Image</code> vertically at the given position.
   *
   * @param original the image to split.
   * @param xPixel the x coordinate (column) to split the image by.
   * @return a 2-element array of <code>BufferedImage</code>
   * objects. Index 0 corresponds to the left portion of the image
   * split vertically by xPixel. Index 1 corresponds to the right portion.
   */
  public static BufferedImage[] splitVertical(final Image original, final int xPixel) {
    final int width = original.getWidth(null);

    final int image1Width = xPixel;
    final int image2Width = width - image1Width;

    final int height = original.getHeight(null);

    BufferedImage image1 = new BufferedImage(image1Width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics g = image1.getGraphics();
    g.drawImage(original, 0, 0, image1Width, height, 0, 0, image1Width, height, null);

    BufferedImage image2 = new BufferedImage(image2Width, height, BufferedImage.TYPE_INT_ARGB);
    g = image2.getGraphics();
    g.drawImage(original, 0, 0, image2Width, height, image1Width, 0, width, height, null);

    return new BufferedImage[] {image1, image2};
  }

  /**
   * Returns a new image that is the horizontal flipped version of the
   * given image.
   *
   * @param original the image to flip.
   * @return the horizontal flip of original.
   */
  public static Image flipHorizontal(final Image original) {
    final BufferedImage buffImage = copyToARGBBufferedImage(original);

    final WritableRaster wr = buffImage.getRaster();
    final DataBufferInt db = (DataBufferInt) wr.getDataBuffer();

    int w = buffImage.getWidth();
    if (w <= 1) {
      return buffImage;
    }

    final int h = buffImage.getHeight();

    final int mid = w / 2;

    for (int i = 0; i < mid; ++i) {
      w--;
      final int[] left= wr.getPixels(i, 0, 1, h, (int[]) null);
      final int[] right = wr.getPixels(w, 0, 1, h, (int[]) null);
      wr.setPixels(i, 0, 1, h, right);
      wr.setPixels(w, 0, 1, h, left);
    }

    return buffImage;
  }

  /**
   * Returns a new image that is the vertical flipped version of the
   * given image.
   *
   * @param original the image to flip.
   * @return the vertical flip of original.
   */
  public static Image flipVertical(final Image original) {
    final BufferedImage buffImage = copyToARGBBufferedImage(original);

    final WritableRaster wr = buffImage.getRaster();
    final DataBufferInt db = (DataBufferInt) wr.getDataBuffer();

    int h = buffImage.getHeight();
    if (h <= 1) {
      return buffImage;
    }

    final int w = buffImage.getWidth();

    final int mid = h / 2;

    for (int i = 0; i < mid; ++i) {
      h--;
      final int[] up = wr.getPixels(0, i, w, 1, (int[]) null);
      final int[] down = wr.getPixels(0, h, w, 1, (int[]) null);
      wr.setPixels(0, i, w, 1, down);
      wr.setPixels(0, h, w, 1, up);
    }

    return buffImage;
  }

  /**
   * Returns a new image that is the x-shifted version of the
   * <code>Image</code>, with the columns wrapping around.
   *
   * @param original the image to shift.
   * @param x the number of pixels to shift the image to the left.
   * @return a new image that corresponds to the shifted source
   *         image.
   * @throws IllegalArgumentException if the x value is less than 0
   *         or greater than the image width.
   */
  public static Image shiftX(final Image original, final int x) {
    final BufferedImage buffImage = copyToARGBBufferedImage(original);

    final WritableRaster wr = buffImage.getRaster();
    final DataBufferInt db = (DataBufferInt) wr.getDataBuffer();

    final int w = buffImage.getWidth();
    if (x < 0 || x > w) {
      throw new IllegalArgumentException("x out of range: " + x
          + ", image width = " + w);
    }

    final int h = buffImage.getHeight();

    final int leftWidth = x;
    final int rightWidth = w - x;

    final int[] left = wr.getPixels(0, 0, leftWidth, h, (int[]) null);
    final int[] right = wr.getPixels(leftWidth, 0, rightWidth, h, (int[]) null);

    wr.setPixels(0, 0, rightWidth, h, right);
    wr.setPixels(w - leftWidth, 0, leftWidth, h, left);

    return buffImage;
  }

  /**
   * Returns a new image that is the y-shifted version of the
   * <code>Image</code>, with the rows wrapping around.
   *
   * @param original the image to shift.
   * @param y the number of pixels to shift the image up.
   * @return a new image that corresponds to the shifted source
   *         image.
   * @throws IllegalArgumentException if the y value is less than 0
   *         or greater than the image height.
   */
  public static Image shiftY(final Image original, final int y) {
    final BufferedImage buffImage = copyToARGBBufferedImage(original);

    final WritableRaster wr = buffImage.getRaster();
    final DataBufferInt db = (DataBufferInt) wr.getDataBuffer();

    final int w = buffImage.getWidth();
    final int h = buffImage.getHeight();
    if (y < 0 || y > h) {
      throw new IllegalArgumentException("y out of range: " + y
          + ", image height = " + h);
    }

    final int topHeight = y;
    final int bottomHeight = h - y;

    final int[] top = wr.getPixels(0, 0, w, topHeight, (int[]) null);
    final int[] bottom = wr.getPixels(0, topHeight, w, bottomHeight, (int[]) null);

    wr.setPixels(0, 0, w, bottomHeight, bottom);
    wr.setPixels(0, h-topHeight, w, topHeight, top);

    return buffImage;
  }

  /**
   * Returns a {@link BufferedImage} that corresponds to image in
   * ARGB format. This is the format returned by methods in this
   * class.
   *
   * <p>
   * Note, no color changes are made, so transparency is preserved.
   *
   * @param image the image to convert.
   * @return the source image as a {@link BufferedImage} in the
   *         TYPE_INT_ARGB format.
   */
  public static BufferedImage copyToARGBBufferedImage(final Image image) {
    final int w = image.getWidth(null);
    final int h = image.getHeight(null);
    final BufferedImage buffImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    final Graphics g = buffImage.getGraphics();
    g.drawImage(image, 0, 0, w, h, null);
    return buffImage;
  }
}
