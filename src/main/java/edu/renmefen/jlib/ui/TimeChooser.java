package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Provides a Swing GUI for choosing just a time of day.  Simply add this UI
 * component to your UI where you wish it to appear.  You can set the size
 * exactly as you can with any other UI component.
 * <br /><br />
 * You can get the selected time with {@link #getTime()}.  To force
 * the time to be set such that the time chooser displays the time from the Date
 * you send, use {@link #setTime(Date)}.  The time can be modified
 * with the spinner.
 * <br /><br />
 * To prompt a user for a time in a quick, easy way, you can use
 * {@link #showTimePanel(Component, Object, String, Date)}, which does
 * all of the GUI work for you.  You can provide a status message to the user via
 * the <i>message</i> argument.  Clicking <i>ok</i> will return the currently
 * displayed time.  Clicking <i>cancel</i> or closing the window will return null.
 */
public class TimeChooser extends JPanel implements ChangeListener
{
	/** Generated serial version UID, used during serialization */
	private static final long serialVersionUID = -8219479010661482420L;
	
	/*** Instance Attributes ***/
	
	/** UI Clock */
	protected Clock clock;
	
	/** Java Time representation */
	protected Calendar currentTime = Calendar.getInstance();
	
	/** Data Model for the spinner's value */
	protected SpinnerDateModel dateModel;
	
	/**
	 * Default constructor.  Sets the time to the current time.
	 */
	public TimeChooser()
	{
		this(new Date());
	}
	
	/**
	 * Sets the chooser to the time of the given date.  There are no
	 * timezone conversions; time is time.
	 * @param date Date to use initially
	 */
	public TimeChooser(Date date)
	{
		// setup the UI
		setup();
		setTime(date);
		
		// sync this up now that everything is ready
		dateModel.setValue(date);
		dateModel.addChangeListener(this);
	}
	
	/**
	 * Sets the time to the given argument.
	 * @param date Time to set
	 */
	public void setTime(Date date)
	{	
		updateTime(date);
		updateUiFromState();
	}
	
	/**
	 * Updates {@link #currentTime} to have the same time as date.
	 * Calendar's year, month and day are always reset.
	 * @param date New time for this time chooser
	 */
	protected void updateTime(Date date)
	{
		// get old time info
		Calendar oldCal = Calendar.getInstance();
		oldCal.setTime(getTime());
		int oldHr = oldCal.get(Calendar.HOUR);
		int oldMin = oldCal.get(Calendar.MINUTE);
		int oldSec = oldCal.get(Calendar.SECOND);
		int oldMillis = oldCal.get(Calendar.MILLISECOND);
		int oldAmPm = oldCal.get(Calendar.AM_PM);
		
		// set new time
		currentTime.setTime(date);

		// the clock does not display the date, so clear the date fields
		currentTime.set(Calendar.MONTH, 0);
		currentTime.set(Calendar.DATE, 0);
		currentTime.set(Calendar.YEAR, 0);
		
		// get new time info
		Calendar newCal = Calendar.getInstance();
		newCal.setTime(getTime());
		int newHr = newCal.get(Calendar.HOUR);
		int newMin = newCal.get(Calendar.MINUTE);
		int newSec = newCal.get(Calendar.SECOND);
		int newMillis = newCal.get(Calendar.MILLISECOND);
		int newAmPm = newCal.get(Calendar.AM_PM);
		
		// manually fire property change events
		firePropertyChange("hour", oldHr, newHr);
		firePropertyChange("minute", oldMin, newMin);
		firePropertyChange("second", oldSec, newSec);
		firePropertyChange("millisecond", oldMillis, newMillis);
		firePropertyChange("ampm", oldAmPm, newAmPm);
		firePropertyChange("time", oldCal.getTime(), newCal.getTime());
	}
	
	/**
	 * Sets the time on the current UI components to match the stored state.
	 */
	protected void updateUiFromState()
	{
		dateModel.setValue(getTime());
		clock.setDate(getTime());
	}
	
	/**
	 * Sets the time on the current state to match the UI components.
	 */
	protected void updateStateFromUi()
	{
		updateTime(dateModel.getDate());
		clock.setDate(getTime());
	}
		
	/**
	 * Returns the set time.
	 * <br /><br />
	 * There are no time zone translations.  If the UI shows 6:00am,
	 * you can assume that is what is wanted.
	 * @return the set time
	 */
	public Date getTime()
	{
		return currentTime.getTime();
	}
	
	/**
	 * Creates and sets up the component layout.
	 */
	private void setup()
	{
		// set up container
		setLayout(new BorderLayout());
		
		// titled border
		setBorder(new TitledBorder(" Time "));

		// create spinner; default time is now
		Calendar calendar = new GregorianCalendar();
		dateModel = new SpinnerDateModel(calendar.getTime(), null, null, Calendar.HOUR_OF_DAY);
		dateModel.addChangeListener(this);
		
		JSpinner spinner = new JSpinner(dateModel);
		JSpinner.DateEditor de = new JSpinner.DateEditor(spinner, "hh:mm:ss a");
		spinner.setEditor(de);
		add(spinner, BorderLayout.SOUTH);
	
		// create clock
		clock = new Clock();		
		add(clock, BorderLayout.CENTER);
	}
	
	/**
	 * State changed! Spinner must have changed, so grab it.
	 * @param e Change event that fired
	 */
	public void stateChanged(ChangeEvent e)
	{
		updateStateFromUi();
	}
	
	/**
	 * Pops up a modal time prompt, and then waits for an answer or
	 * the frame to close.  The user interface for the time panel is just
	 * like use would get from this component by itself, except that the
	 * message is presented first, which can be a textual
	 * or UI component message.
	 * @param parent Parent component for the dialog
	 * @param msg Message to display to the user...Object may either
	 * be a textual or UI component to show the user
	 * @param title Title for the window
	 * @param defaultDate Initial time; the current time if null
	 * @return selected time, or null if the user clicked <i>cancel</i>
	 */
	public static Date showTimePanel(Component parent, Object msg, String title, Date defaultDate)
	{
		// if no default given, go with now
		if(defaultDate == null)
		{
			defaultDate = new Date();
		}
		
		// create panel
		TimeChooser tc = new TimeChooser(defaultDate);
		JPanel jp = new JPanel();
		jp.setLayout(new BorderLayout());
		if(msg instanceof Component)
		{
			jp.add((Component)msg, BorderLayout.NORTH);
		}
		else
		{
			JLabel label = new JLabel(msg.toString());
			jp.add(label, BorderLayout.NORTH);
		}
		jp.add(tc, BorderLayout.CENTER);
		
		// prompt
		int result = JOptionPane.showConfirmDialog(parent, jp, title, JOptionPane.OK_CANCEL_OPTION);
		if(result == JOptionPane.OK_OPTION)
		{
			return tc.getTime();
		}
		else
		{
			return null;
		}
	}
}
