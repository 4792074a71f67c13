/*
 * Gives the floating panel its own UI class ID, delegate type and look-and-feel defaults. A static
 * block registers an addon when the class initializes; the addon maps the ID to the delegate class
 * and sets a white background, a black foreground and a two-pixel black line border. updateUI
 * installs the delegate that UIManager holds for that ID, or a new JResizableFloatingPanelUI if
 * there is none.
 */
package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.ui.plaf.JResizableFloatingPanelUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A resizable {@link JFloatingPanel} that uses its own UI delegate and
 * look and feel defaults.
 */
public class JResizableFloatingPanel extends JFloatingPanel {
    static {
        LookAndFeelAddons.contribute(new JResizableFloatingPanelAddon());
    }
    
    private static final long serialVersionUID = 729297336975295504L;

    private static final String uiClassID = "JResizableFloatingPanelUI";
    
    public void setUI(JResizableFloatingPanelUI ui) {
        super.setUI(ui);
    }
    
    /**
     * The cast throws ClassCastException if a delegate of another type was installed.
     */
    public JResizableFloatingPanelUI getUI() {
        return (JResizableFloatingPanelUI)ui;
    }
    
    /**
     * Replaces the parent's ID, so UIManager lookups in updateUI find this class's delegate and
     * not the floating panel's.
     */
    public String getUIClassID() {
        return uiClassID;
    }
        
    public void updateUI() {
        if(UIManager.get(getUIClassID()) != null) {
            setUI((JResizableFloatingPanelUI)UIManager.getUI(this));
        } else {
            setUI(new JResizableFloatingPanelUI());
        }
    }   
    
    private static class JResizableFloatingPanelAddon implements ComponentAddon {
        public String getName() {
            return "JResizableFloatingPanel";
        }

        public void initialize(LookAndFeelAddons addon) {
            addon.loadDefaults(new Object[] {
                uiClassID, JResizableFloatingPanelUI.class.getName(),
                "JResizableFloatingPanel.background",Color.white,
                "JResizableFloatingPanel.foreground",Color.black,
                "JResizableFloatingPanel.border",BorderFactory.createLineBorder(
                    Color.black,2)            
            });

        }

        /**
         * Lists the same keys and values as initialize, so unloading undoes what loading added.
         */
        public void uninitialize(LookAndFeelAddons addon) {
            addon.unloadDefaults(new Object[] {
                uiClassID, JResizableFloatingPanelUI.class.getName(),
                "JResizableFloatingPanel.background",Color.white,
                "JResizableFloatingPanel.foreground",Color.black,
                "JResizableFloatingPanel.border",BorderFactory.createLineBorder(
                    Color.black,2)            
            });
        }        
    }
   
}
