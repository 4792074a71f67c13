package edu.renmefen.jlib.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

/**
 * A component that produces a clock widget.  Its time can be updated
 * by setting a newer date.
 * 
 */
public class Clock extends JPanel
{
    private static final double HOUR_ROTATE_ANGLE = Math.toRadians(30.0);
    private static final double MIN_ROTATE_ANGLE = Math.toRadians(6.0);

    private static final long serialVersionUID = 5862046572812821371L;
    
    protected Calendar calendar;
    
    
    /**
     * Creates a new clock for the current time.
     */
    public Clock()
    {
        this(new Date());
    }
    
    
    /**
     * Creates a new clock for the time represented by the given date.
     * 
     * @param date the date to display on the clock
     */
    public Clock(Date date)
    {
        calendar = Calendar.getInstance();
        
        this.setBackground(Color.WHITE);
        this.setForeground(Color.BLUE);
        this.setOpaque(true);
        
        setDate(date);
        
        setPreferredSize(new Dimension(85, 85));
    }

    
    /**
     * Sets the date the clock is to represent and requests a repaint.
     * @param date the new date to display
     */
    public void setDate(Date date)
    {
        calendar.setTime(date);
        repaint();
    }

    
    @Override
    public void paintComponent(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        
        // An opaque component must fill its whole background.
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, w, h);
        }
        
        // Total inscribed circle, center point
        int midX = w / 2;
        int midY = h / 2;
        int mid = Math.min(midX, midY);
        
        // Edge of the clock.
        int clockEdge = midY - mid + (int)(mid * 0.05);
        int hourHand = midY - mid + (int)(mid * 0.35);
        int minHand = midY - mid + (int)(mid * 0.20);
        int secHand = midY - mid + (int)(mid * 0.10);
                
        g.setColor(getForeground());
        Graphics2D g2 = (Graphics2D)g.create();
        
        // Draw hour ticks
        for (int i = 1; i <= 12; i++)
        {
            g2.rotate(HOUR_ROTATE_ANGLE, midX, midY);
            g2.fillOval(midX - 2, clockEdge, 5, 5);
        }
        
        // Draw minute ticks
        g2.dispose();
        g2 = (Graphics2D)g.create();
        
        g2.setColor(Color.LIGHT_GRAY);
        
        for (int i = 1; i <= 60; i++)
        {
            g2.rotate(MIN_ROTATE_ANGLE, midX, midY);
            
            if ((i % 5) != 0)
            {
                g2.drawLine(midX, clockEdge, midX, clockEdge + 2);
            }
        }
        
        // Draw hour hand
        int hour = calendar.get(Calendar.HOUR);
        g2.dispose();
        g2 = (Graphics2D)g.create();
        double rotate = HOUR_ROTATE_ANGLE * hour;
        g2.rotate(rotate, midX, midY);
        int[] hx = { midX, midX - 4, midX, midX + 4 };
        int[] hy = { midY, midY - 4, hourHand, midY - 4 };
        g2.fillPolygon(hx, hy, 4);
        
        // Draw minute hand
        int min = calendar.get(Calendar.MINUTE);
        g2.dispose();
        g2 = (Graphics2D)g.create();
        rotate = MIN_ROTATE_ANGLE * min;
        g2.rotate(rotate, midX, midY);
        int[] mx = { midX, midX - 2, midX, midX + 2 };
        int[] my = { midY, midY - 2, minHand, midY - 2 };
        g2.fillPolygon(mx, my, 4);
        
        // Draw second hand
        int sec = calendar.get(Calendar.SECOND);
        g2.dispose();
        g2 = (Graphics2D)g.create();
        g2.setColor(Color.RED);
        rotate = MIN_ROTATE_ANGLE * sec;
        g2.rotate(rotate, midX, midY);
        g2.drawLine(midX, midY, midX, secHand);
        g2.dispose();
    }
}
