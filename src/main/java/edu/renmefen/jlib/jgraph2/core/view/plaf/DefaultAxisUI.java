/*
 * Default axis delegate. installUI adds a scroll bar and a TickPanel to the axis and lays them out
 * with DefaultAxisLayout, and uninstallUI removes them again. TickPanel painting calls
 * paintAxisTick. That method first runs needsRecompute to copy the visible range and axis pixel
 * length into shared fields. It then runs recompute or minorRecompute to set interval,
 * min_interval and initial_value, and draws ticks from them. getGridlineValues reads the same
 * fields, so gridlines follow the last paint. For time units, getPreferredSizeForTickPanel
 * refreshes the label format on each layout unless a custom format was set.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisScrollBar;
import edu.renmefen.jlib.jgraph2.core.view.axis.EastAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.NorthAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.SouthAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.WestAxisGraphics;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

//
// Default "normal" UI
//

public class DefaultAxisUI extends AxisUI
{

    /**
     * Axis length in pixels at the last paint; a change forces a full recompute.
     */
    protected int pixels = 0;
    /**
     * Paint state: visible range in model units, its span, the first major tick, and the major and
     * minor tick spacing. While interval is 0 no ticks or gridlines are produced.
     */
    protected double disp_min = 0, disp_max = 0,
                disp_diff = 0, initial_value = 0, interval = 0, min_interval = 0;
    

    
    /**
     * Default numeric label format, at most two decimals; for example 3.14159 becomes "3.14".
     */
    private static Format stringFormater = new DecimalFormat("##0.##");
    
    protected int hLabelSpacing = 5;
    protected int vLabelSpacing = 2;
    
    private boolean renderTitle = true;
    
    /**
     * These date formats are static and shared by every delegate, which is why setTimezone clones
     * before changing a time zone.
     */
    public static final DateFormat HMS_FORMAT = new SimpleDateFormat("HH:mm:ss");
    public static final DateFormat HMSM_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");
    public static final DateFormat ALL_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
    private Format format = stringFormater;
    /**
     * When true, updateFormatChoice leaves format alone, so a format set through setDateFormat or
     * setTimezone is kept.
     */
    private boolean customFormat = false;

    
    private AxisScrollBar scrollBar;
    private TickPanel tickPanel = new TickPanel();
    
    public DefaultAxisUI(JComponent c)
    {
        super(c);
        // The scroll bar is created once per delegate and only joins the axis in installUI.
        this.scrollBar = new AxisScrollBar((Axis) c);
    }
    
    @Override
    public void installUI(JComponent c)
    {
        super.installUI(c);
        c.add(this.scrollBar);
        c.add(this.tickPanel);
        // The layout reads this delegate's scrollBar and tickPanel fields directly.
        c.setLayout(new DefaultAxisLayout());
    }
    
    @Override
    public void uninstallUI(JComponent c)
    {
        super.uninstallUI(c);
        c.remove(this.scrollBar);
        c.remove(this.tickPanel);
        c.setLayout(new FlowLayout());
    }

    
    
    /**
     * Child that draws the title, ticks and labels. Minimum, preferred and maximum sizes are all
     * the size from getPreferredSizeForTickPanel, so layouts give it a fixed thickness.
     */
    private class TickPanel extends JComponent
    {
        private static final long serialVersionUID = -7648014404161659650L;
        
        
        public TickPanel()
        {
        }
        
        
        @Override
        public void paintComponent(Graphics g)
        {
            Graphics2D graphics = (Graphics2D)g;
    
            AxisGraphics ag;
            // Uses the panel's own bounds, not the axis bounds, so drawing stays clear of the
            // scroll bar.
            switch(axis.getOrientation())
            {
                case SwingConstants.NORTH:
                    ag = new NorthAxisGraphics(graphics, axis, getBounds().width, getBounds().height);
                    break;
                case SwingConstants.EAST:
                    ag = new EastAxisGraphics(graphics, axis, getBounds().width, getBounds().height);
                    break;
                case SwingConstants.WEST:
                    ag = new WestAxisGraphics(graphics, axis, getBounds().width, getBounds().height);
                    break;
                default:
                    ag = new SouthAxisGraphics(graphics, axis, getBounds().width, getBounds().height);
            }
            
            paintAxisTick(ag, axis);
        }
        
        @Override
        public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }
        
        @Override
        public Dimension getPreferredSize()
        {
            return getPreferredSizeForTickPanel(axis);
        }
        
        @Override
        public Dimension getMaximumSize()
        {
            return getPreferredSize();
        }
    }
    
    
    private class DefaultAxisLayout implements LayoutManager
    {
        
        @Override
        public void addLayoutComponent(String name, Component comp) {}

        @Override
        public void layoutContainer(Container parent)
        {
            // With the bar hidden, the tick panel fills the whole axis.
            if(scrollBar.isVisible())
            {
                int width = parent.getWidth();
                int height = parent.getHeight();
                Dimension barDim = scrollBar.getMinimumSize();
    
                // The bar keeps its minimum thickness with one spare pixel. Example NORTH, height
                // 60, bar 16: tick panel at y 0 with height 43, bar at y 43. For SOUTH the bar is
                // at y 1 and the panel at y 17.
                switch(((Axis)parent).getOrientation())
                {
                    case SwingConstants.NORTH:
                        tickPanel.setBounds(0, 0, width, height-(barDim.height + 1));
                        scrollBar.setBounds(0, height-(barDim.height+1), width, barDim.height);
                        break;
                        
                    case SwingConstants.SOUTH:
                        tickPanel.setBounds(0, barDim.height + 1, width, height-(barDim.height + 1));
                        scrollBar.setBounds(0, 1, width, barDim.height);
                        break;
                        
                    case SwingConstants.WEST:
                        tickPanel.setBounds(0, 0, width-(barDim.width + 1), height);
                        scrollBar.setBounds(width-(barDim.width+1), 0, barDim.width, height);
                        break;
                        
                    default:
                        //Default to East
                        tickPanel.setBounds(barDim.width + 1, 0, width-(barDim.width + 1), height);
                        scrollBar.setBounds(1, 0, barDim.width, height);
                }
            }
            else
            {
                tickPanel.setBounds(0, 0, parent.getWidth(), parent.getHeight());
            }
            
        }
        
 
        @Override
        public Dimension minimumLayoutSize(Container parent)
        {
            // Horizontal axes stack the heights plus one pixel. For example, a 100x52 tick panel
            // and a 16-pixel bar give 100x69. Vertical axes add the widths and one pixel of
            // height.
            if(((Axis)parent).getOrientation() == SwingConstants.NORTH ||
                    ((Axis)parent).getOrientation() == SwingConstants.SOUTH)
            {
                Dimension scrollBarDim = scrollBar.getMinimumSize();
                Dimension tickPanelDim = tickPanel.getMinimumSize();
                
                if(scrollBar.isVisible())
                {
                    return new Dimension((int)tickPanelDim.getWidth(), (int)(scrollBarDim.getHeight() + tickPanelDim.getHeight() + 1));
                }
                else
                {
                    return tickPanelDim;
                }
            }
            else
            {
                Dimension scrollBarDim = scrollBar.getMinimumSize();
                Dimension tickPanelDim = tickPanel.getMinimumSize();
                
                if(scrollBar.isVisible())
                {
                    return new Dimension((int)(tickPanelDim.getWidth() + scrollBarDim.getWidth()), (int)(tickPanelDim.getHeight() + 1));
                }
                else
                {
                    return tickPanelDim;
                }
            }
        }
        
 
        @Override
        public Dimension preferredLayoutSize(Container parent)
        {
            // Preferred equals minimum, so the axis always asks for exactly the stacked size.
            return minimumLayoutSize(parent);
        }
        
 
        @Override
        public void removeLayoutComponent(Component comp) {}
        
    }
    
    
    

    
    @Override
    public Dimension getMinimumSize(JComponent c)
    {
        return getPreferredSize(c);
    }

    
    
    @Override
    public Dimension getPreferredSize(final JComponent c)
    {
        // Relies on the DefaultAxisLayout set in installUI to combine the tick panel and scroll
        // bar sizes.
        return c.getLayout().preferredLayoutSize(c);
    }

    
    /**
     * Thickness across the axis is 5 + 15 pixels of margin, plus the label extent, plus a title
     * line. Along the axis it reports a fixed 100, leaving the length to the container.
     */
    public Dimension getPreferredSizeForTickPanel(final JComponent c)
    {
        // Refreshing the format here, during layout, makes the sample labels and the later painted
        // labels use the same format.
        updateFormatChoice(((Axis) c).getModel());
        String string = getSampleTickLabel();
        String string2 = getSampleTickLabel2();
        Font font = c.getFont();
        // Sample labels come from the model values at 0.0 and 1.0; the wider one sets the label
        // extent.
        int width = Math.max(c.getFontMetrics(font).stringWidth(string), c.getFontMetrics(font).stringWidth(string2));
        //Horizontal offset
        if (axis.getOrientation() == SwingConstants.NORTH|| axis.getOrientation() == SwingConstants.SOUTH)
        {
            // On horizontal axes labels sit below the ticks, so one line of font height replaces
            // the label width.
            width = Math.max(c.getFontMetrics(font).getHeight(), c.getFontMetrics(font).getHeight());
        }
        // Example: font height 15 and descent 4 give a title height of 19 and a thickness of 5 +
        // 15 + 15 + 19 = 54.
        int titleHeight = c.getFontMetrics(font).getHeight() + c.getFontMetrics(font).getDescent();
        int tickMarkSizeAndMargin = 5 + 15 + width + titleHeight; 
        int DontCareSize = 100;
        if(((Axis) c).getOrientation() == SwingConstants.NORTH || ((Axis) c).getOrientation() == SwingConstants.SOUTH)
        {
            return new Dimension(DontCareSize, tickMarkSizeAndMargin);
        }
        else
        {
            return new Dimension(tickMarkSizeAndMargin, DontCareSize);
        }
    }
    
    
    /**
     * Swing factory; each axis gets its own delegate because the delegate holds per-axis paint
     * state.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new DefaultAxisUI(c);
    }

    
    protected void paintAxisTick(final AxisGraphics g, final Axis axis)
    {
        g.setAutoFitLabels(true);
            
        // A full recompute happens only when the pixel length or the visible span changes. A pure
        // pan keeps the spacing and just shifts initial_value by whole intervals.
        if ( needsRecompute(g, getAxis().getModel()) )
        {
            recompute(getAxis().getModel(), getMaxMajorTicks(g) );
        } else {
            minorRecompute(); //still have to move over on panning
        }
        
        if (renderTitle == true)
        {
            String label = getAxisLabel();
            Font temp = g.getFont();
            // The title is drawn in a bold copy of the current font, and the font is restored so
            // tick labels stay regular.
            g.setFont(new Font(temp.getFamily(), Font.BOLD, temp.getSize()));
            g.drawTitle(label, 2);
            g.setFont(temp);
        }
        
        Unit unit = getAxis().getModel().getUnit();
        
        // A zero interval would never advance the loop, so drawing is skipped when the span is
        // empty.
        if (interval > 0)
        {
            // initial_value may lie below disp_min, so out-of-range major ticks are stepped over
            // but still seed their minor ticks.
            for (double tick=initial_value; tick <= disp_max+.1; tick+=interval)
            {
                if (tick >= disp_min && tick <= disp_max)
                {
                    renderTick(g, tick, unit, false);
                }
                // Minor ticks start at the major tick itself and stop half a minor step before the
                // next major. Example: interval 5 and min_interval 1 give minors at tick to tick+4
                // with a bound of tick+4.5, so floating error cannot add a sixth.
                for (double minTick = tick; minTick < tick + interval-min_interval/2; minTick+=min_interval)
                {
                    if (minTick >= disp_min && minTick <= disp_max)
                    {
                        renderTick(g, minTick, unit, true);
                    }
                }
            }            
        }
        g.drawGraphClosingLine();
    }
    
    /**
     * Visible range, expressed in the model's own unit.
     */
    private double[] getMinMax(AxisModel axis)
    {
        return axis.getMinMaxVisible(axis.getUnit());
    }
    
    private boolean needsRecompute(AxisGraphics g, AxisModel axis)
    {
        boolean recompute = false;
        // Reading the pixel length here also records it for the next comparison.
        if ( pixels != g.getPixelsForAxis() )
        {
            pixels = g.getPixelsForAxis();
            recompute = true;
        }
        double[] minMax = getMinMax(axis);
        
        double new_min = minMax[0];
        double new_max = minMax[1];
        disp_diff = Math.abs(new_max - new_min);
        // Span changes smaller than 1e-5 count as no change, so rounding noise does not force a
        // recompute.
        if ( Math.abs((disp_max-disp_min) - (new_max-new_min)) > .00001 )
        {
            recompute = true;
        }
        // The range is stored even when no recompute is needed, so minorRecompute sees the panned
        // disp_min.
        if (new_min != disp_min) { disp_min = new_min; }
        if (new_max != disp_max) { disp_max = new_max; }
        
        return recompute;
    }
    
    
    protected void updateFormatChoice(AxisModel axis)
    {
        if ( customFormat ) { return; }
        // Time-compatible units pick a date format by visible span in seconds. For example 0.5 s
        // gives HMSM_FORMAT, 3600 s gives HMS_FORMAT, and more than a day gives ALL_FORMAT. Other
        // units use the decimal format.
        if ( axis.getUnit().isCompatibleWith(Time.SECONDS) )
        {
            double[] minMax = getMinMax(axis);
            double disp_max_sec = Time.SECONDS.convertFrom(minMax[1], axis.getUnit());
            double disp_min_sec = Time.SECONDS.convertFrom(minMax[0], axis.getUnit());
            double diff = Math.abs(disp_max_sec-disp_min_sec);
            
            if ( diff > Time.TimeUnit.DAYS_TO_SECONDS ) //more than day
            {
                format = ALL_FORMAT;
            }
            else if ( diff > 1 ) //more than a second
            {
                format = HMS_FORMAT;
            }
            else { format = HMSM_FORMAT; }
        }
        else { format = stringFormater; }
        
    }
    
    
    /**
     * Uses disp_min and disp_max from the last needsRecompute. Example: 7200 s picks HOURS, 30 s
     * picks SECONDS, and a zero span picks MILLISECONDS.
     */
    protected Unit getNeededTimeUnit(AxisModel axis)
    {
        double disp_max_sec = Time.SECONDS.convertFrom(disp_max, axis.getUnit());
        double disp_min_sec = Time.SECONDS.convertFrom(disp_min, axis.getUnit());
        double diff = Math.abs(disp_max_sec-disp_min_sec);
        if ( diff > Time.TimeUnit.DAYS_TO_SECONDS) { return Time.DAYS; }
        else if ( diff > Time.TimeUnit.HOURS_TO_SECONDS) { return Time.HOURS; }
        else if ( diff > Time.TimeUnit.MINUTES_TO_SECONDS) { return Time.MINUTES; }
        else if ( diff > 0) { return Time.SECONDS; }
        else return Time.MILLISECONDS;
    }
    
    protected int getMaxMajorTicks(AxisGraphics g)
    {
        int numPixels = g.getPixelsForAxis();
        int maxThickness;
        String label1 = getSampleTickLabel();
        String label2 = getSampleTickLabel2();
        // Each label gets 1.5 times its thickness plus one pixel, and at least 10 pixels. Example:
        // 40-pixel labels need 61 pixels, so a 600-pixel axis allows 9 major ticks.
        maxThickness = Math.max((int)(g.getThicknessOfTickLabel(label1) * 1.5) + 1,
                                (int)(g.getThicknessOfTickLabel(label2) * 1.5) + 1);
        maxThickness = Math.max(10, maxThickness);
        return numPixels / maxThickness;
    }
    
    
    /**
     * Picks a major interval of half a power of ten, counted in the model unit or, for time, in
     * the unit from getNeededTimeUnit. Example: span 37 and at most 20 ticks. Exp 1 gives interval
     * 5 and 8 ticks; narrowing to 0.5 gives 75 ticks; widening returns to 5 and 8 ticks.
     */
    protected void recompute(AxisModel axis, int maxMajorTicks)
    {
        // An empty span sets interval to 0, which disables ticks and gridlines and avoids log10 of
        // zero.
        if ( disp_diff == 0 ) { interval = 0; return; }
        if ( Time.SECONDS.isCompatibleWith(axis.getUnit()) )
        {
            Unit tmp = getNeededTimeUnit(axis);
            double tmpdisp_max = tmp.convertFrom(disp_max, axis.getUnit());
            double tmpdisp_min = tmp.convertFrom(disp_min, axis.getUnit());
            
            
            // The time span is measured in the chosen coarser unit, then the interval is converted
            // back to the model unit.
            int exp = (int)Math.log10(Math.abs(tmpdisp_max-tmpdisp_min));
            double multiplier = Math.pow(10, exp);
            interval = axis.getUnit().convertFrom(multiplier/2,tmp);

            int numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            int tempExp = exp;
            double tempMultiplier = multiplier;
            double tempInterval = interval;
            while (numMajorTicks < maxMajorTicks) //narrow intervals
            {
                tempExp = exp;
                tempMultiplier = multiplier;
                tempInterval = interval;
                exp--;
                multiplier = Math.pow(10, exp);
                interval = axis.getUnit().convertFrom(multiplier/2,tmp);
                numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            }
            // Widening stops at two ticks or fewer.
            while (numMajorTicks >= maxMajorTicks && numMajorTicks > 2) //too many ticks
            {
                tempExp = exp;
                tempMultiplier = multiplier;
                tempInterval = interval;
                exp++;
                multiplier = Math.pow(10, exp);
                interval = axis.getUnit().convertFrom(multiplier/2,tmp);
                numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            }
            // If widening left fewer than two major ticks, the previous, narrower interval is
            // restored.
            if (numMajorTicks < 2)
            {
                exp = tempExp;
                multiplier = tempMultiplier;
                interval = tempInterval;
            }
            // Aligns the start to a multiple of 5 * multiplier, five such steps below the minimum;
            // minorRecompute then moves it up.
            initial_value = Math.round(tmpdisp_min/(multiplier*5))-5;
            initial_value *= (multiplier*5);
            initial_value = axis.getUnit().convertFrom(initial_value, tmp);
            min_interval = interval / 5.0;
        }
        else
        {
            // Example: disp_min 12 gives round(0.24) - 5 = -5, so initial_value is -250.
            // minorRecompute raises it to 10, and min_interval becomes 1.
            int exp = (int)Math.log10(Math.abs(disp_diff));
            double multiplier = Math.pow(10, exp);
            interval = multiplier / 2;
            
            int numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            int tempExp = exp;
            double tempMultiplier = multiplier;
            double tempInterval = interval;
            while (numMajorTicks < maxMajorTicks) //narrow intervals
            {
                tempExp = exp;
                tempMultiplier = multiplier;
                tempInterval = interval;
                exp--;
                multiplier = Math.pow(10, exp);
                interval = multiplier/2;
                numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            }
            while (numMajorTicks >= maxMajorTicks && numMajorTicks > 2) //too many ticks
            {
                tempExp = exp;
                tempMultiplier = multiplier;
                tempInterval = interval;
                exp++;
                multiplier = Math.pow(10, exp);
                interval = multiplier/2;
                numMajorTicks = (int)(Math.floor(disp_diff/interval))+1;
            }
            if (numMajorTicks < 2)
            {
                exp = tempExp; 
                multiplier = tempMultiplier;
                interval = tempInterval;

            }
            initial_value = Math.round(disp_min/(multiplier*5))-5;
            initial_value *= (multiplier*5);
            min_interval = interval / 5.0;
        }
        minorRecompute();
    }
    
    /**
     * Shifts initial_value by whole intervals so it stays on the same grid and ends at most one
     * interval below disp_min. Example, interval 5 and initial 10: disp_min 23 moves it to 20, and
     * disp_min 3 moves it to 0.
     */
    protected void minorRecompute()
    {
        if ( disp_min > initial_value+interval )
        {
            initial_value += interval*Math.floor((disp_min-initial_value)/interval);
        }
        if ( disp_min < initial_value )
        {
            initial_value -= interval*Math.ceil((initial_value-disp_min)/interval);
        }
    }
    
    protected void renderTick(AxisGraphics g, double tick, Unit unit, boolean min)
    {
        if (min) { g.drawMinorTick(tick, unit); }
        else
        {
            String label = getTickLabel(tick, unit);
            g.drawMajorTick(tick, unit, label);
        }
    }

    protected String getTickLabel(double tick, Unit unit)
    {
        // Time values become milliseconds since the epoch for the date format; other values are
        // formatted as plain numbers.
        if ( Time.SECONDS.isCompatibleWith(unit) )
            return format.format(new Date((long)Time.MILLISECONDS.convertFrom(tick, unit)));
        else
            return format.format(tick);
    }

    protected String getAxisLabel()
    {
        // Gives "name (abbreviation)" from the model's name and unit.
        return getAxis().getModel().getName() + " (" +
                getAxis().getModel().getUnit().getAbbreviatedName() + ")";
    }
    
    protected String getSampleTickLabel()
    {
        return getTickLabel(getAxis().getModel().getValue(0.0), getAxis().getModel().getUnit());
    }
    protected String getSampleTickLabel2()
    {
        return getTickLabel(getAxis().getModel().getValue(1.0), getAxis().getModel().getUnit());
    }
    
    public void setDateFormat(DateFormat df) 
    { 
        // A null format is ignored. Any other format marks the choice as custom, so automatic
        // choice stops replacing it.
        if ( df != null ) { format=df; customFormat = true; }
    }
    
    public Format getFormat()
    {
        return format;
    }

    public void setTimezone(TimeZone tz)
    {
        if ( format instanceof DateFormat )
        {
            // The clone keeps the shared static formats unchanged. Marking the format custom keeps
            // the time zone from being lost when updateFormatChoice runs. With a numeric format
            // this has no effect.
            format = (Format) format.clone(); customFormat = true;
            ((DateFormat)format).setTimeZone(tz);
        }
    }

    public TimeZone getTimezone()
    {
        // Returns null while labels use a numeric format.
        if ( format instanceof DateFormat )
            return ((DateFormat)format).getTimeZone();
        else return null;
    }
    
    
    @Override
    public List<Double> getGridlineValues()
    {
        // Repeats the major-tick loop of paintAxisTick on the state from the last paint. It is
        // empty before the first paint or when the span is zero.
        List<Double> values = new ArrayList<Double>();
        if (interval > 0)
        {
            for (double tick=initial_value; tick <= disp_max+.1; tick+=interval)
            {
                if (tick >= disp_min && tick <= disp_max)
                {
                    values.add(tick);
                }
            }            
        }
        return values;
    }
}
