package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.logging.DefaultTableHandler;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows the records that a logger publishes in a table, through a
 * {@link DefaultTableHandler} that it adds to the logger.
 */
public class DefaultTableHandlerPanel extends JPanel
{
	protected DefaultTableHandler handler = new DefaultTableHandler();

	public DefaultTableHandlerPanel(Logger logger)
	{
		super(new BorderLayout());
		logger.addHandler(handler);
		add(new JScrollPane(new JTable(handler.getModel())), BorderLayout.CENTER);
	}

	public DefaultTableHandler getHandler()
	{
		return handler;
	}
}
