package edu.renmefen.jlib.ui;

import java.util.Arrays;

/**
 * A grid of the pixels of a window that are already taken, e.g. by labels, so
 * that later labels can be left out where they would overlap.
 */
public class DeclutterManager
{
    protected int width = -1;
    protected int height = -1;
    protected boolean[][] clutter = null;
    
    /**
     * Clears the grid, and sizes it to the window.
     */
    public void setSize(final int width, final int height)
    {
        if (this.width == width && this.height == height)
        {
            for (int i = width - 1; i >= 0; i--)
            {
                Arrays.fill(clutter[i], false);
            }
        } else {
            this.width = width;
            this.height = height;
            clutter = new boolean[width][height];
        }
    }

    /**
     * Attempts to mark the given area as cluttered, and returns true if it was
     * not already marked as such. Areas outside the window are never clutter.
     * @return true if the area was free and is now marked
     */
    public boolean checkAndSet(int x, int y, int width, int height)
    {
        // first, check all parameters
        x = Math.max(0, x);
        y = Math.max(0, y);
        int x2 = Math.min(this.width - 1, x + width);
        int y2 = Math.min(this.height - 1, y + height);
        if (x2 < 0 || y2 < 0 || x >= this.width || y >= this.height)
        {
            // this area is never clutter
            return true;
        }
        // check array
        for (int i = x; i <= x2; i++)
        {
            for (int j = y; j <= y2; j++)
            {
                if (clutter[i][j]) return false;
            }
        }
        for (int i = x; i <= x2; i++)
        {
            for (int j = y; j <= y2; j++)
            {
                clutter[i][j] = true;
            }
        }
        return true;
    }
}
