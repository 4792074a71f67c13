package edu.renmefen.jlib.ui.overlay;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Prints a JComponent on pages of one format. The component is cut into as
 * many pages as its scaled size needs; {@link #scaleToFit(boolean)} makes it
 * fit on one page.
 */
public class JComponentVista implements Pageable, Printable {
    private JComponent component;
    private PageFormat format;
    private double scaleX = 1;
    private double scaleY = 1;

    public JComponentVista(JComponent c, PageFormat pf) {
        component = c;
        format = pf;
    }

    /**
     * Scales the component to fill the imageable area of the page.
     *
     * @param useSymmetricScaling true to scale both axes by the same factor,
     *        which keeps the component's shape
     */
    public void scaleToFit(boolean useSymmetricScaling) {
        scaleX = format.getImageableWidth() / component.getWidth();
        scaleY = format.getImageableHeight() / component.getHeight();
        if (useSymmetricScaling)
            scaleX = scaleY = Math.min(scaleX, scaleY);
    }

    private int getColumns() {
        return (int) Math.ceil(component.getWidth() * scaleX / format.getImageableWidth() - 1e-9);
    }

    public int getNumberOfPages() {
        int rows = (int) Math.ceil(component.getHeight() * scaleY / format.getImageableHeight() - 1e-9);
        return getColumns() * rows;
    }

    public PageFormat getPageFormat(int pageIndex) {
        return format;
    }

    public Printable getPrintable(int pageIndex) {
        return this;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex >= getNumberOfPages())
            return NO_SUCH_PAGE;

        Graphics2D g2d = (Graphics2D) g.create();
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.clipRect(0, 0, (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
        g2d.translate(-(pageIndex % getColumns()) * pf.getImageableWidth(),
                      -(pageIndex / getColumns()) * pf.getImageableHeight());
        g2d.scale(scaleX, scaleY);
        component.print(g2d);
        g2d.dispose();
        return PAGE_EXISTS;
    }
}
