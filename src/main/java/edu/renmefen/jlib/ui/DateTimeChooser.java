package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Provides a Swing GUI for choosing a date and a time of day: a spinner over
 * the year, month, day, hour, minute and second. It starts at the current
 * time.
 */
public class DateTimeChooser extends JPanel
{
	protected SpinnerDateModel dateModel = new SpinnerDateModel();
	protected JSpinner spinner = new JSpinner(dateModel);

	public DateTimeChooser()
	{
		super(new BorderLayout());
		spinner.setEditor(new JSpinner.DateEditor(spinner, "yyyy-MM-dd HH:mm:ss"));
		add(spinner, BorderLayout.CENTER);
	}

	public Date getDateTime()
	{
		return dateModel.getDate();
	}

	public void setDateTime(Date date)
	{
		dateModel.setValue(date);
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		spinner.setEnabled(enabled);
	}
}
