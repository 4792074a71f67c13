package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.ui.plaf.JFloatingPanelUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A panel that can be dragged around within a JLayeredPane container.  The
 * panel has a border drawn around it and moving
 * is accomplished by dragging it with the mouse.
 */
public class JFloatingPanel extends JPanel {
    static {
        LookAndFeelAddons.contribute(new JFloatingPanelAddon());
    }
    
    private static final long serialVersionUID = 3577968698946148551L;

    private int xOffset;
    private int yOffset;
    
    /* original z-order of the component */
    private int origZOrder;
    /* set if origZOrder is valid */
    private boolean origZOrderSet = false;
    
    private static final String uiClassID = "JFloatingPanelUI";
    
    /* used to prevent setBounds from working */
    private boolean boundsCanBeSet = true;
    
    public void setUI(JFloatingPanelUI ui) {
        super.setUI(ui);
    }
    
    public JFloatingPanelUI getUI() {
        return (JFloatingPanelUI)ui;
    }
    
    public String getUIClassID() {
        return uiClassID;
    }
        
    public void updateUI() {
        if(UIManager.get(getUIClassID()) != null) {
            setUI((JFloatingPanelUI)UIManager.getUI(this));
        } else {
            setUI(new JFloatingPanelUI());
        }
    }   
    
    
    public int getXOffset() { return xOffset; }    
    public void setXOffset(int offset) { xOffset = offset; }

    public int getYOffset() { return yOffset; }
    public void setYOffset(int offset) { yOffset = offset; }
    
    private static class JFloatingPanelAddon implements ComponentAddon {
        public String getName() {
            return "JFloatingPanel";
        }

        public void initialize(LookAndFeelAddons addon) {
            addon.loadDefaults(new Object[] {
                uiClassID, JFloatingPanelUI.class.getName(),
                "JFloatingPanel.background",Color.white,
                "JFloatingPanel.foreground",Color.black,
                "JFloatingPanel.border",BorderFactory.createLineBorder(
                    Color.black,2)            
            });

        }

        public void uninitialize(LookAndFeelAddons addon) {
            addon.unloadDefaults(new Object[] {
                uiClassID, JFloatingPanelUI.class.getName(),
                "JFloatingPanel.background",Color.white,
                "JFloatingPanel.foreground",Color.black,
                "JFloatingPanel.border",BorderFactory.createLineBorder(
                    Color.black,2)            
            });
        }        
    }

    /**
     * @return Returns the origZOrder.
     */
    public int getOrigZOrder() {
        return origZOrder;
    }
    /**
     * @param origZOrder The origZOrder to set.
     */
    public void setOrigZOrder(int origZOrder) {
        this.origZOrder = origZOrder;

        this.origZOrderSet = true;
    }
    
    /**
     * Returns whether the origZOrder field is set or not.
     * 
     * @return true if origZOrder is set
     */
    public boolean origZOrderIsSet() {
        return origZOrderSet;
    }
    
    /**
     * Moves this component to the front of the Z-order.  It's parent
     * must either be a layered panel or have its own z-order handling
     * system.
     */
    public void moveToFront() {
        Container parent = getParent();
        if(parent != null) {
            Component[] components = parent.getComponents();
            int count = parent.getComponentCount();
            
            for(int i = 0; i < count; i++) {
                Component currComponent = components[i];
                int currZOrder = parent.getComponentZOrder(currComponent);
                
                if(currZOrder < parent.getComponentZOrder(this)) {
                    parent.setComponentZOrder(currComponent, currZOrder + 1);
                }
            }
            parent.setComponentZOrder(this,0);
        }
    }
    
    public void moveToOrigPosition() {
        Container parent = getParent();
        if(parent != null && origZOrderSet) {
            Component[] components = parent.getComponents();
            int count = parent.getComponentCount();
            
            for(int i = 0; i < count; i++) {
                Component currComponent = components[i];
                int currZOrder = parent.getComponentZOrder(currComponent);
                
                if(currZOrder > parent.getComponentZOrder(this)
                    && currZOrder <= origZOrder)
                {
                    parent.setComponentZOrder(currComponent, currZOrder - 1);
                }
            }
            parent.setComponentZOrder(this,origZOrder);
        }
        
        if(parent != null) {
            parent.invalidate();
            parent.validate();
        }
    }
    
    /* (non-Javadoc)
     * @see java.awt.Component#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height) {
        if(boundsCanBeSet)
            super.setBounds(x,y,width,height);
    }
    
    /* (non-Javadoc)
     * @see java.awt.Component#setBounds(java.awt.Rectangle)
     */
    public void setBounds(Rectangle r) {
        if(boundsCanBeSet)
            super.setBounds(r);
    }
    
    /**
     * Sets whether or not the bounds for this component can be set or not.
     * While this is false, calls to the <code>setBounds()</code> methods
     * are ignored.
     *  
     * @param boundsCanBeSet set to false if calls to
     * <code>setBounds()</code> should be ignored.
     */
    public void setBoundsCanBeSet(boolean boundsCanBeSet) {
        this.boundsCanBeSet = boundsCanBeSet;
    }
}
