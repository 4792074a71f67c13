package edu.renmefen.jlib.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A generic wizard dialog.
 * 
 */
public class Wizard extends JDialog implements ActionListener, WindowListener {
	
	// States of the wizard.
	public static final int STATE_INITIALZIED = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_FINISHED = 2;
	public static final int STATE_CANCELLED = 3;
	
	// Button labels
	private static final String LABEL_NEXT = "Next >";
	private static final String LABEL_BACK = "< Back";
	private static final String LABEL_CANCEL = "Cancel";
	private static final String LABEL_FINISH = "Finish";
	
	// UI changing
	private JPanel buttons = new JPanel();
	private JButton next = new JButton();
	private JButton back = new JButton();
	private JButton cancel = new JButton();
	private JButton finish = new JButton();
	
	private WizardModel model;
	private boolean autoResize;
	private boolean autoPosition;
	private JComponent component = null;
	private int state;
	

	// The last wizard step
	private WizardStep lastStep = null;
	
	/**
	 * Creates a wizard dialog.
	 * 
	 * @param parent The parent frame
	 * @param model The model
	 */
	public Wizard(Frame parent, WizardModel model) {
		super(parent);
		setup(model);
	}
	
	/**
	 * Creates a wizard dialog.
	 * 
	 * @param parent The parent dialog
	 * @param model The model
	 */
	public Wizard(Dialog parent, WizardModel model) {
		super(parent);
		setup(model);
	}
	
	/*
	 * Constructor helper.
	 */
	private void setup(WizardModel model) {
		this.model = model;
		autoResize = false;
		autoPosition = false;
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		setupUI();
		
		setButtonLabel(WizardStep.OPERATION_NEXT, null);
		setButtonLabel(WizardStep.OPERATION_BACK, null);
		setButtonLabel(WizardStep.OPERATION_FINISH, null);
		setButtonLabel(WizardStep.OPERATION_CANCEL, null);
		
		initialize();
		addWindowListener(this);
	}
	
	/**
	 * Initializes the wizard.
	 */
	public void initialize() {
		WizardStep step = model.initialize();
		setStep(step);
		state = STATE_INITIALZIED;
	}
	
	/**
	 * @return The wizard model
	 */
	public WizardModel getWizardModel() {
		return model;
	}
	
	/*
	 * Sets the current wizard step component.
	 */
	private void setComponent(JComponent comp) {
		if (component != null) {
			remove(component);
		}
		component = comp;
		add(component, BorderLayout.CENTER);
		updateUI();
		validate();
		repaint();
	}

	/**
	 * Sets auto resize.
	 * 
	 * @param resize true or false
	 */
	public void setAutoResize(boolean resize) {
		autoResize = resize;
		checkSize();
	}
	
	/**
	 * Sets auto positioning (centering).
	 * 
	 * @param autoPosition true or false
	 */
	public void setAutoPosition(boolean autoPosition) {
		this.autoPosition = autoPosition;
		checkLocation();
	}
	
	/**
	 * Is auto resize on?
	 * 
	 * @return true or false
	 */
	public boolean isAutoResize() {
		return autoResize;
	}

	/**
	 * Is auto positioning enabled.
	 * 
	 * @return true or false
	 */
	public boolean isAutoPosition() {
		return autoPosition;
	}
	
	/**
	 * Returns the state of the wizard.
	 * 
	 * @return The state of the wizard
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * Returns one of the wizard buttons.
	 * 
	 * @param operation One of the operation constants
	 * @return The button
	 */
	public JButton getButton(int operation) {
		JButton buttonToReturn = null;
		
		switch (operation) {
			case WizardStep.OPERATION_NEXT:
				buttonToReturn = next;
				break;
			case WizardStep.OPERATION_BACK:
				buttonToReturn = back;
				break;
			case WizardStep.OPERATION_FINISH:
				buttonToReturn = finish;
				break;
			case WizardStep.OPERATION_CANCEL:
				buttonToReturn = cancel;
				break;
			default:
				break;
		}
		
		return buttonToReturn;
	}
	
	/**
	 * Uses the label to set the labels for the buttons.
	 * 
	 * @param operation One of the operation constants
	 * @param label The label
	 */
	public void setButtonLabel(int operation, String label) {
		switch (operation) {
			case WizardStep.OPERATION_NEXT:
				if (label == null) {
					label = LABEL_NEXT;
				}
				next.setText(label);
				break;
			case WizardStep.OPERATION_BACK:
				if (label == null) {
					label = LABEL_BACK;
				}
				back.setText(label);
				break;
			case WizardStep.OPERATION_FINISH:
				if (label == null) {
					label = LABEL_FINISH;
				}
				finish.setText(label);
				break;
			case WizardStep.OPERATION_CANCEL:
				if (label == null) {
					label = LABEL_CANCEL;
				}
				cancel.setText(label);
				break;
			default:
				throw new IllegalArgumentException("Unexpected operation value: " + operation);
		}
		updateUI();
	}
	
	/*
	 * Packs and repaints components to ensure the read layout is 
	 * drawn and positioned.
	 */
	private void updateUI() {
		checkSize();
		checkLocation();
	}
	
	/*
	 * Enables auto packing.
	 */
	private void checkSize() {
		if (autoResize) {
			pack();
			repaint();
		}
	}
	
	/*
	 * Does auto centering.
	 */
	private void checkLocation() {
		if (autoPosition) {
			setLocationRelativeTo(getParent());
			repaint();
		}
	}
	
	/*
	 * Builds the UI.
	 */
	private void setupUI() {
		setLayout(new BorderLayout());
		
		buttons.add(back);
		buttons.add(next);
		buttons.add(cancel);
		buttons.add(finish);
		
		add(buttons, BorderLayout.SOUTH);
		
		back.addActionListener(this);
		next.addActionListener(this);
		cancel.addActionListener(this);
		finish.addActionListener(this);
	}
	
	/**
	 * Sets the current step of the wizard.  If the step passed is null then the wizard 
	 * will be closed.
	 * 
	 * @param step The wizard step
	 */
	public void setStep(WizardStep step) {
		lastStep = step;
		
		if (step == null) {
			setVisible(false);
		} else {
			setTitle(step.getTitle());
			setComponent(step.getComponent());

			int[] active = step.getActiveOperations();
			
			back.setEnabled(false);
			next.setEnabled(false);
			cancel.setEnabled(false);
			finish.setEnabled(false);

			for (int i = 0; i < active.length; ++i) {
				switch (active[i]) {
					case WizardStep.OPERATION_BACK:
						back.setEnabled(true);
						break;
						
					case WizardStep.OPERATION_NEXT:
						next.setEnabled(true);
						break;
						
					case WizardStep.OPERATION_CANCEL:
						cancel.setEnabled(true);
						break;
						
					case WizardStep.OPERATION_FINISH:
						finish.setEnabled(true);
						break;
				}				
			}
		}
	}
	
	/* 
	 * Override the action method.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		WizardStep step = null;
		
		if (src.equals(back)) {
			step = model.back();
		} else if (src.equals(next)) {
			if (lastStep != null && !lastStep.allowContinue()) {
				step = lastStep;
			} else {
				step = model.next();
			}
		} else if (src.equals(cancel)) {
			step = model.cancel();
			synchronized (this) {
				state = STATE_CANCELLED;
				notifyAll();
			}
		} else if (src.equals(finish)) {
			if (lastStep != null && !lastStep.allowContinue()) {
				step = lastStep;
			} else {
				step = model.finish();
				synchronized (this) {
					state = STATE_FINISHED;
					notifyAll();
				}
			}
		} else {
			return;
		}

		setStep(step);
	}
	
	/**
	 * Blocks until the wizard is finised.
	 * 
	 * @return STATE_FINISHED or STATE_CANCELLED 
	 */
	public synchronized int finish() {
		while (state <= STATE_RUNNING) {
			try {
				this.wait();
			} catch (InterruptedException e) {
			}
		}

		return state;
	}
	
	/* 
	 * Override
	 */
	public void windowOpened(WindowEvent e) {
		state = STATE_RUNNING;
	}
	
	/* 
	 * Override
	 */
	public synchronized void windowClosing(WindowEvent e) {
		if (getButton(WizardStep.OPERATION_CANCEL).isEnabled() == true) {
			state = STATE_CANCELLED;
			model.cancel();
			this.setVisible(false);
		}
	}

	/* 
	 * Override
	 */
	public void windowClosed(WindowEvent e) {
	}
	
	/* 
	 * Override
	 */
	public void windowIconified(WindowEvent e) {
	}
	
	/* 
	 * Override
	 */
	public void windowDeiconified(WindowEvent e) {		
	}
	
	/* 
	 * Override
	 */
	public void windowActivated(WindowEvent e) {
	}
	
	/* 
	 * Override
	 */
	public synchronized void windowDeactivated(WindowEvent e) {
		notifyAll();
	}

}
