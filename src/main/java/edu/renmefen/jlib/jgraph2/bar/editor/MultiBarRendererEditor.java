/*
 * Edits the bar width fraction of a MultiBarRenderer through one spinner, but each spin builds a
 * new renderer and sends it as the new value of the property change. getCurrentProperty rebuilds
 * the same kind of renderer from the spinner on demand. getWidget copies an existing renderer's
 * width into the spinner before returning this panel.
 */
package edu.renmefen.jlib.jgraph2.bar.editor;

import edu.renmefen.jlib.jgraph2.bar.view.MultiBarRenderer;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditor;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor for the Multi bar renderer.
 */
public class MultiBarRendererEditor extends JPanel implements ChangeListener, PropertyEditor {
    
    private JSpinner sizeSpinner;
    
    public MultiBarRendererEditor() {
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
        add( getMarginSizePanel() );
        setName( "Multi (Side by Side)");
    }

    private JPanel getMarginSizePanel() {
        SpinnerNumberModel widthModel = new SpinnerNumberModel( 0.80, 0.01, 0.99, 0.01 );

        sizeSpinner = new JSpinner( widthModel );
        sizeSpinner.addChangeListener( this );
        sizeSpinner.setEditor( new JSpinner.NumberEditor( sizeSpinner, "0.00") );

        JPanel panel = new JPanel();
        panel.add( new JLabel( "Width Percent:" ) );
        panel.add( sizeSpinner );
        return panel;
    }
    
    public void stateChanged(ChangeEvent e) {
        sendMarginChange();
    }
    
    private void sendMarginChange() {
        double newMargin = ((Double)sizeSpinner.getValue()).doubleValue();
        MultiBarRenderer newRenderer = new MultiBarRenderer();
        newRenderer.setBarWidthPercent( newMargin );
        // A null old value means the change is always delivered, even when two spins give equal
        // widths. Each event carries a freshly built renderer.
        firePropertyChange( "Bar Graph Editor", null, newRenderer );
    }

    
    public void addListener(PropertyChangeListener pcl) {
        addPropertyChangeListener( pcl );
    }

    public Object getCurrentProperty() {
        double newMargin = ((Double)sizeSpinner.getValue()).doubleValue();
        MultiBarRenderer newRenderer = new MultiBarRenderer();
        newRenderer.setBarWidthPercent( newMargin );
        return newRenderer;
    }

    public Class<?> getHandledClass() {
        return MultiBarRenderer.class;
    }

    public Component getWidget( Object property ) {
        double newValue = ((MultiBarRenderer)property).getBarWidthPercent();
        // If the width differs from the spinner's current value, the spinner notifies
        // stateChanged, so loading a renderer also fires a change with a new renderer. A property
        // of another class fails the cast above.
        sizeSpinner.setValue( newValue );
        return this;
    }

    public void removeListener(PropertyChangeListener pcl) {
        removePropertyChangeListener( pcl );
    }
    
}
