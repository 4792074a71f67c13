/*
 * Lets one held property be set to a solid colour, a two-colour gradient or a tiled image pattern,
 * and writes each pick straight into the PropertyHolder given at construction. The standard colour
 * tabs, a gradient tab and a pattern tab all share one preview strip owned by the outer class.
 * Each tab sets that preview's paint and calls setProperty with the same Paint. The gradient tab
 * reads the preview back when it updates, so the last shown paint seeds its two colours.
 */
package edu.renmefen.jlib.jgraph2.bar.editor;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyHolder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a paint chooser that adds a gradient selection tab and a pattern selection tab to the standard color
 * selection tabs.
 */
public class PaintEditor extends JPanel implements ChangeListener {

    
    private JColorChooser jcc;
    private PreviewPanel preview;
    private Color currentColor;
    private static final int previewWidth = 400;
    private static final int previewHeight = 20;
    private PropertyHolder ph;

    public PaintEditor(PropertyHolder prop) {
        ph = prop;
        // The holder's value must be a Paint or this cast fails. A gradient is rebuilt from (0,0)
        // to (400,20) with its own two colours, so it spans the preview strip whatever its
        // original end points were.
        Paint startPaint = (Paint)ph.getProperty();
        if ( startPaint instanceof GradientPaint ) {
            GradientPaint gp = (GradientPaint)startPaint;
            startPaint = new GradientPaint( 0, 0, gp.getColor1(), previewWidth, previewHeight, gp.getColor2() );
        }
        jcc = new JColorChooser();
        preview = new PreviewPanel();
        preview.setPreferredSize( new Dimension( previewWidth, previewHeight ) );
        preview.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
        preview.setPreviewPaint( startPaint );
        
        jcc.setPreviewPanel( preview );
        addNewTabs();
        add( jcc );
        jcc.getSelectionModel().addChangeListener( this );
    }

    public void addNewTabs() {
        GradientChooserPanel gcp = new GradientChooserPanel();
        PatternChooserPanel pcp = new PatternChooserPanel();
        AbstractColorChooserPanel[] oldPanels = jcc.getChooserPanels();
        // The new array keeps the chooser's existing tabs at the front, copied in below, and puts
        // the gradient and pattern tabs in its last two slots. With three standard tabs, for
        // example, they land at indices 3 and 4.
        AbstractColorChooserPanel[] newPanels = new AbstractColorChooserPanel[oldPanels.length + 2];
        newPanels[newPanels.length - 2] = gcp;
        newPanels[newPanels.length - 1] = pcp;
        System.arraycopy( oldPanels, 0, newPanels, 0, oldPanels.length );
        jcc.setChooserPanels( newPanels );
    }

    @Override
    public void stateChanged( ChangeEvent e ) {
        // Any pick on a standard tab replaces whatever gradient or pattern was set with a solid
        // colour, both in the preview and in the holder.
        currentColor = jcc.getColor();
        preview.setPreviewPaint( currentColor );
        ph.setProperty( currentColor );
    }

    /**
     * Tab that edits one end of a gradient at a time: a nested chooser supplies the colour, and
     * the radio buttons choose which end it goes to.
     */
    private class GradientChooserPanel extends AbstractColorChooserPanel implements ChangeListener {
        
        private static final long serialVersionUID = -6636746416127739447L;
        private JColorChooser gcc;
        private GradientPaint gradientPaint;
        private Color color1, color2;
        private JRadioButton color1Button, color2Button;
        private PreviewPanel gradientBox1, gradientBox2;
        
        @Override
        public void buildChooser() {
            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
            add( getSelectionPanel() );
            // The nested chooser starts at the outer chooser's colour but reports through its own
            // selection model, so picks here do not move the outer selection.
            gcc = new JColorChooser( jcc.getColor() );
            gcc.setPreviewPanel( new JPanel() ); // remove preview
            add( gcc );
            gcc.getSelectionModel().addChangeListener( this );
        }
        
        public JPanel getSelectionPanel() {
            JPanel panel = new JPanel();
            
            color1Button = new JRadioButton( "Color 1" );
            color1Button.setSelected( true );
            color2Button = new JRadioButton( "Color 2" );
            
            ButtonGroup group = new ButtonGroup();
            group.add( color1Button );
            group.add( color2Button );
            
            gradientBox1 = new PreviewPanel();
            gradientBox1.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
            gradientBox2 = new PreviewPanel();
            gradientBox2.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
            
            panel.add( new JLabel( "Change: " ) );
            panel.add( color1Button );
            panel.add( gradientBox1 );
            panel.add( color2Button );
            panel.add( gradientBox2 );
            return panel;
        }
        
        public void stateChanged( ChangeEvent e ) {
            // Only the selected end is overwritten. The other end keeps the value loaded by
            // updateChooser or by an earlier pick, and both ends are combined into a new gradient
            // that goes to the preview and to the holder.
            if ( color1Button.isSelected() ) {
                // we are editing color1
                color1 = gcc.getColor();
                gradientBox1.setPreviewPaint( color1 );
                gradientBox1.repaint();
            }
            else {
                color2 = gcc.getColor();
                gradientBox2.setPreviewPaint( color2 );
                gradientBox2.repaint();
            }
            gradientPaint = new GradientPaint( 0, 0, color1, PaintEditor.previewWidth, PaintEditor.previewHeight, color2 );
            preview.setPreviewPaint( gradientPaint );
            preview.repaint();
            ph.setProperty( gradientPaint );
        }
        
        @Override
        public String getDisplayName() {
            return "Gradient";
        }
        
        @Override
        public void updateChooser() {
            // Seeds both gradient ends from the shared preview. A gradient gives its own colours
            // and a pattern gives black for both. Anything else must be a Color, which sets both
            // ends to that one colour.
            Paint thePreviewPaint = preview.getPreviewPaint();
            if ( thePreviewPaint instanceof GradientPaint ) {
                gradientPaint = (GradientPaint)thePreviewPaint;
                color1 = gradientPaint.getColor1();
                color2 = gradientPaint.getColor2();
            }
            else if ( thePreviewPaint instanceof TexturePaint ) {
                // patterns are not gradients, make the gradient black
                color1 = color2 = Color.BLACK;
            }
            else {
                color1 = color2 = (Color)thePreviewPaint;
            }
            gradientBox1.setPreviewPaint( color1 );
            gradientBox2.setPreviewPaint( color2 );
        }
        
        @Override
        public Icon getSmallDisplayIcon() {
            return null;
        }
        
        @Override
        public Icon getLargeDisplayIcon() {
            return null;
        }
    }

    private class PatternChooserPanel extends AbstractColorChooserPanel implements ActionListener {

        /**
         * Holds the last combo index chosen, which also indexes patternPaints because both arrays
         * are built in the same order.
         */
        private int selection;
        private JComboBox patternBox;
        private TexturePaint[] patternPaints;
        /**
         * Each name is also a resource file stem: the pattern loader looks for the name plus .jpg
         * next to this class.
         */
        private String[] patternNames = { "Chess Board", "Circles", "Criss Cross", "Diagonal Down", "Diagonal Up",
                "Horizontal Stripes",
                "Horizontal Stripes (Thick)",
                "Sandpaper", "Squares", "Squares (Inverted)", "Squares (Small)", "Stars", "Stars (Inverted)",
                "Static", "Step Down", "Step Up",
                "Vertical Stripes", "Vertical Stripes (Thick)", "DanaMorrow" };
        
        @Override
        protected void buildChooser() {
            setUpPatterns();
            add( new JLabel( "Select a pattern:" ) );
            patternBox = new JComboBox( patternNames );
            add( patternBox );
            patternBox.addActionListener( this );
        }

        private void setUpPatterns() {
            // Builds one texture per name. A load that fails for any reason, including a missing
            // resource that leaves the stream null, yields a 10 by 10 red raised square, so every
            // slot is filled.
            patternPaints = new TexturePaint[patternNames.length];
            for (int i = 0; i < patternNames.length; i++) {
                
                Image image;
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    InputStream in = this.getClass().getResourceAsStream(patternNames[i] + ".jpg");
                    byte[] array = new byte[1024];
                    // Copies the resource in chunks of up to 1024 bytes until read returns -1,
                    // then lets ImageIcon decode the collected bytes.
                    int numRead = in.read(array);
                    while (numRead > 0) {
                        bos.write(array, 0, numRead);
                        numRead = in.read(array);
                    }
                    image = new ImageIcon(bos.toByteArray()).getImage();
                    bos.close();
                    in.close();
                }
                catch (Throwable t) {
                    // something bad happened just output a red square
                    image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
                    Graphics g = image.getGraphics();
                    g.setColor(Color.RED);
                    g.fill3DRect(0, 0, 10, 10, true);
                }
                // The image is redrawn into an RGB buffer of its own size, and the anchor
                // rectangle matches that size, so the texture repeats once per image. The 10 by 10
                // fallback, for example, repeats every 10 pixels.
                BufferedImage bufferedImage = new BufferedImage(image.getWidth(this), image.getHeight(this),
                        BufferedImage.TYPE_INT_RGB);
                Graphics2D g2d = bufferedImage.createGraphics();
                g2d.drawImage(image, 0, 0, this);
                Rectangle imageRect = new Rectangle(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
                patternPaints[i] = new TexturePaint(bufferedImage, imageRect);
                
            }
        }

        @Override
        public String getDisplayName() {
            return "Pattern";
        }

        @Override
        public Icon getLargeDisplayIcon() {
            return null;
        }

        @Override
        public Icon getSmallDisplayIcon() {
            return null;
        }

        /**
         * Left empty, so the combo box keeps its last choice and does not follow paints set on
         * other tabs.
         */
        @Override
        public void updateChooser() {
        }
        
        @Override
        public void actionPerformed( ActionEvent e ) {
            // The index follows the patternNames order, so choosing the fifth entry applies
            // patternPaints[4] to both the holder and the preview.
            selection = patternBox.getSelectedIndex();
            ph.setProperty( patternPaints[selection] );
            preview.setPreviewPaint( patternPaints[selection] );
            preview.repaint();
        }
        
    }
    
    /**
     * A panel that fills the preview area with a settable paint.
     */
    private class PreviewPanel extends JPanel {
        
        private Paint paint = Color.BLACK;
        
        public void setPreviewPaint( Paint p ) {
            this.paint = p;
        }
        
        public Paint getPreviewPaint() {
            return paint;
        }
        
        @Override
        public void paintComponent( Graphics g ) {
            Graphics2D g2d = (Graphics2D)g;
            g2d.setPaint( paint );
            // Fills a fixed 400 by 20 region from the origin rather than the panel's actual size.
            // Smaller panels, such as the gradient end boxes, are clipped to their own bounds.
            g2d.fillRect( 0, 0, PaintEditor.previewWidth, PaintEditor.previewHeight );
        }
    }
}
