package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransformListener;
import edu.renmefen.jlib.jgraph2.core.view.plaf.AxisUI;
import edu.renmefen.jlib.jgraph2.core.view.plaf.DefaultAxisUI;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Description: This class represents an axis. Axis' are the numerics, increments 
 * and units that feed against data points. The axis class is used to 
 * relate position/location yielded from a transform to an actual value on that 
 * axis. The axis class does not implement the layout of how an axis is displayed,
 * that is done by the {@link edu.renmefen.jlib.jgraph2.core.view.plaf.AxisUI} component. The axis class can represent values
 * that are dates or linear values or anything that can be derived from a transform (of course the look and feel should be able to work with these units).
 */
public class Axis extends JComponent
{

    private static final long   serialVersionUID = -2129726041289013239L;

    private AxisModel           model;
    private int                 orientation;

    private AxisModelListenerHelper modelHelper = new AxisModelListenerHelper();

    private static final String uiClassID = "AxisUI";
    
    
    public void setUI(AxisUI ui){
        super.setUI(ui);
    }
    
    public void updateUI(){
        setUI(new DefaultAxisUI(this));
    }
    
    public AxisUI getUI(){
        return (AxisUI) ui;
    }
    
    public String getUIClassID(){
        return uiClassID;
    }

    private PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);
    

    /**
     * An axis with a ruler on south side.
     * @param model the model
     */
    public Axis(AxisModel model)
    {
        this(model, SwingConstants.SOUTH);
    }

    /**
     * This constructor
     * creates an axis with a given model and orientation
     * 
     * @param model
     * @param orientation
     * 
     * @throws NullPointerException if model is null.
     */
    public Axis(AxisModel model, int orientation)
    {
        this.model = model;
        this.orientation = orientation;
        model.addAxisTransformListener(modelHelper);
        updateUI();
    }
    
    static {
        LookAndFeelAddons.contribute(new AxisAddon());
    }

    private static class AxisAddon implements ComponentAddon{
        public String getName() {return "Axis";}
        public void initialize(LookAndFeelAddons addon) {
            addon.loadDefaults(new Object[]
              {
                  "AxisUI", DefaultAxisUI.class.getName(),
                  "axis.font", new java.awt.Font("Arial", java.awt.Font.PLAIN, 12)
              });
        }

        public void uninitialize(LookAndFeelAddons addon) {
            addon.unloadDefaults(new Object[]{"AxisUI", DefaultAxisUI.class.getName()});
        }
    }

    
   
    public AxisModel getModel()
    {
        return model;
    }

    public void setModel(AxisModel model)
    {
        this.model.removeAxisTransformListener(modelHelper);
        this.model = model;
        this.model.addAxisTransformListener(modelHelper);
        
    }

    public int getOrientation()
    {
        return orientation;
    }

    public void setOrientation(int orientation)
    {
        int oldOrientation = this.orientation;
        this.orientation = orientation;
        propChangeSupport.firePropertyChange("orientation", 
                oldOrientation, orientation);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener){
        super.addPropertyChangeListener(listener);
        this.propChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void addPropertyChangeListener(String propertyName,
            PropertyChangeListener listener){
        super.addPropertyChangeListener(propertyName,listener);
        this.propChangeSupport.addPropertyChangeListener(propertyName,listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener){
        super.removePropertyChangeListener(listener);
        this.propChangeSupport.removePropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener listener){
        super.removePropertyChangeListener(propertyName,listener);
        this.propChangeSupport.removePropertyChangeListener(propertyName,listener);
    }
    
    /**
     * Calculates a list of gridline values 
     * @return list of values which a grid line should be rendered for
     */
    public List<Double> getGridlineValues(){
        return getUI().getGridlineValues();
    }
    
    
    private class AxisModelListenerHelper implements AxisTransformListener
    {
        public void transformAdded(AxisModel axis, AxisTransform transform)
        {
            if (axis == model){
                Axis.this.invalidate();
                Axis.this.repaint();
                if (getParent() != null){
                    getParent().invalidate();
                    getParent().repaint();
                } else {
                    Axis.this.invalidate();
                    Axis.this.repaint();
                }
            }
        }

        public void transformChanged(AxisModel axis, AxisTransform transform)
        {
            if (axis == model){
                Axis.this.invalidate();
                Axis.this.repaint();
                if (getParent() != null){
                    getParent().invalidate();
                    getParent().repaint();
                } else {
                    Axis.this.invalidate();
                    Axis.this.repaint();
                }
            }
        }

        public void transformRemoved(AxisModel axis, AxisTransform transform)
        {
            if (axis == model){
                Axis.this.invalidate();
                Axis.this.repaint();
                if (getParent() != null){
                    getParent().invalidate();
                    getParent().repaint();
                } else {
                    Axis.this.invalidate();
                    Axis.this.repaint();
                }
            }
        }
    }
    
}
