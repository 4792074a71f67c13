/*
 * Edits a Font property with a family list, a size field and bold and italic check boxes. Each
 * action records only the attribute it changed in a SimpleAttributeSet. updateFont then builds a
 * new Font from the recorded attributes, takes unset ones from the font held at construction, and
 * writes the result back to the PropertyHolder.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class FontEditor extends JPanel implements ActionListener{
	private JComboBox fontName;
	private JCheckBox fontBold;
	private JCheckBox fontItalic;
	private JTextField fontSize;
	
	private SimpleAttributeSet attributes;
	
	private Font newFont;
	private Font defaultFont;
	
	// Property holder
	private PropertyHolder ph;
	
	public FontEditor(PropertyHolder prop){
		ph = prop;
		attributes = new SimpleAttributeSet();
		// The property must hold a Font, and it stays the fallback for every attribute the user
		// has not changed.
		defaultFont = (Font)ph.getProperty();
		add(getFontPanel());
	}
	
	private JPanel getFontPanel(){
		JPanel panel = new JPanel();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] names = ge.getAvailableFontFamilyNames();
		fontName = new JComboBox(names);
		fontName.addItem(defaultFont.getFontName());
		fontName.setSelectedItem(defaultFont.getFontName());
		fontName.setActionCommand("Font");
		fontName.addActionListener(this);
		
		fontSize = new JTextField(Integer.toString(defaultFont.getSize()), 4);
		fontSize.setActionCommand("FontSize");
		fontSize.addActionListener(this);
		
		fontBold = new JCheckBox("Bold");
		fontBold.addActionListener(this);
		
		fontItalic = new JCheckBox("Italic");
		fontItalic.addActionListener(this);
		
		panel.add(fontName);
		panel.add(new JLabel(" Size: "));
		panel.add(fontSize);
		panel.add(fontBold);
		panel.add(fontItalic);
		
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The check boxes set no action command, so Swing falls back to their text, which matches
		// Bold and Italic.
		String cmd = e.getActionCommand();
		
		if(cmd.equals("Font")){
			StyleConstants.setFontFamily(attributes, (String)fontName.getSelectedItem());
		}else if(cmd.equals("FontSize")){
			try{
				StyleConstants.setFontSize(attributes, Integer.parseInt(fontSize.getText().trim()));
			}catch(NumberFormatException ex){
				// Text that is not an integer, such as 12a, leaves the property unchanged.
				return;
			}
		}else if(cmd.equals("Bold")){
			StyleConstants.setBold(attributes, fontBold.isSelected());
		}else if(cmd.equals("Italic")){
			StyleConstants.setItalic(attributes, fontItalic.isSelected());
		}
		updateFont();
	}
	

	private void updateFont(){
		// Example: with a plain 12-point default, ticking Bold only takes family and size from the
		// default and yields a bold 12-point font.
		String name = attributes.isDefined(StyleConstants.FontFamily) ? StyleConstants.getFontFamily(attributes) : defaultFont.getName();
		boolean bold = attributes.isDefined(StyleConstants.Bold) ? StyleConstants.isBold(attributes) : defaultFont.isBold();
		boolean ital = attributes.isDefined(StyleConstants.Italic) ? StyleConstants.isItalic(attributes) : defaultFont.isItalic();
		int size = attributes.isDefined(StyleConstants.FontSize) ? StyleConstants.getFontSize(attributes) : defaultFont.getSize();
		// Font.BOLD and Font.ITALIC are distinct bits, so ticking both gives BOLD|ITALIC.
		int style = (bold?Font.BOLD:0)+(ital?Font.ITALIC:0);
		
		newFont = new Font(name, style, size);
		ph.setProperty(newFont);
	}
	
}
