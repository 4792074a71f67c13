/*
 * Shows an about window: a vertical stack of title, version, vendor and contact labels in the
 * centre of a non-resizable dialog, plus an optional scroll pane listing manifest details of the
 * jars on the class path. The convenience constructors read these strings from a Package and pass
 * them to the five-argument constructor. The font and colour setters restyle the existing labels
 * in place, so they need the labels to exist first. setDisplayJarVersions rebuilds its pane on
 * each call and repacks the dialog.
 */
package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class AboutDialog extends JDialog
{
    private static final long serialVersionUID = 4614000822052147418L;

    /**
     * Kept so that setVisible can centre the dialog over it each time it is shown.
     */
    protected Frame parent;
    protected Font titleFont;
    protected Font textFont;
    protected Color titleColor;
    protected Color textColor;
    protected JLabel titleLabel;
    protected JLabel vendorLabel;
    protected JLabel contactInfoLabel;
    protected JLabel versionLabel;
    private JPanel centerPanel;
    protected JScrollPane jarVersions;

    public AboutDialog(Frame parent, String vendorContactInfo, Package pkg)
    {
	this(parent, pkg.getImplementationTitle(), pkg
	        .getImplementationVendor(), vendorContactInfo, pkg
	        .getImplementationVersion());
    }

    public AboutDialog(Frame parent, String applicationTitle,
            String vendorContactInfo, Package pkg)
    {
	this(parent, applicationTitle, pkg.getImplementationVendor(),
	        vendorContactInfo, pkg.getImplementationVersion());
    }

    public AboutDialog(Frame parent, String applicationTitle,
            String vendorName, String vendorContactInfo, String versionInfo)
    {
	super(parent);
	this.parent = parent;

	// Nulls become empty strings so the labels and window title never show "null"; a null version
	// still shows "Version: ".
	if (applicationTitle == null)
	    applicationTitle = "";

	if (vendorName == null)
	    vendorName = "";

	if (vendorContactInfo == null)
	    vendorContactInfo = "";

	if (versionInfo == null)
	    versionInfo = "";

	Font defaultTitleFont = new Font("Dialog", Font.BOLD, 24);
	Font defaultTextFont = new Font("SanSerif", Font.PLAIN, 16);
	Color defaultTitleColor = Color.RED;
	Color defaultTextColor = Color.BLUE.darker();

	centerPanel = new JPanel();
	centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
	titleLabel = new JLabel(applicationTitle);
	// The setters are called only after the labels exist, because each one writes straight to its
	// labels.
	setTitleFont(defaultTitleFont);
	setTitleColor(defaultTitleColor);

	vendorLabel = new JLabel(vendorName);
	contactInfoLabel = new JLabel(vendorContactInfo);
	versionLabel = new JLabel("Version: " + versionInfo);
	setTextFont(defaultTextFont);
	setTextColor(defaultTextColor);

	centerPanel.setBackground(Color.WHITE);
	centerPanel.add(Box.createVerticalStrut(5));
	centerPanel.add(titleLabel);
	centerPanel.add(versionLabel);
	centerPanel.add(Box.createVerticalStrut(5));
	centerPanel.add(vendorLabel);
	centerPanel.add(contactInfoLabel);
	centerPanel.add(Box.createVerticalStrut(5));

	setBackground(Color.WHITE);
	getContentPane().add(centerPanel, BorderLayout.CENTER);

	// Packing before turning off resizing fixes the window at the preferred size of its current
	// contents; later content changes repack explicitly.
	pack();
	setResizable(false);
	setTitle("About " + applicationTitle);
	setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    @Override
    public void setVisible(boolean show)
    {
	// Centring happens on every show, so a dialog the user moved returns to the parent's centre
	// the next time it opens.
	if (show)
	    setLocationRelativeTo(parent);

	super.setVisible(show);
    }

    public Color getTextColor()
    {
	return textColor;
    }

    /**
     * Applies to the vendor, contact and version labels but not the title; a null colour throws
     * before any label changes.
     */
    public void setTextColor(Color color)
    {
	if (color == null)
	    throw new NullPointerException("Text color can not be null.");

	this.textColor = color;
	vendorLabel.setForeground(textColor);
	contactInfoLabel.setForeground(textColor);
	versionLabel.setForeground(textColor);
    }

    public Font getTextFont()
    {
	return textFont;
    }

    public void setTextFont(Font font)
    {
	if (font == null)
	    throw new NullPointerException("Text font can not be null.");

	this.textFont = font;
	vendorLabel.setFont(textFont);
	contactInfoLabel.setFont(textFont);
	versionLabel.setFont(textFont);
    }

    public Color getTitleColor()
    {
	return titleColor;
    }

    public void setTitleColor(Color color)
    {
	if (color == null)
	    throw new NullPointerException("Title color can not be null.");

	this.titleColor = color;
	titleLabel.setForeground(this.titleColor);
    }

    public Font getTitleFont()
    {
	return titleFont;
    }

    public void setTitleFont(Font font)
    {
	if (font == null)
	    throw new NullPointerException("Title font can not be null.");

	this.titleFont = font;
	titleLabel.setFont(titleFont);
    }

    public void setDisplayJarVersions(boolean display)
    {
	// Hiding drops the pane from the panel and clears the field, so a later call with true builds
	// a fresh list.
	if (!display)
	{
	    if (jarVersions != null)
		centerPanel.remove(jarVersions);
	    centerPanel.invalidate();
	    pack();
	    jarVersions = null;
	    return;
	}

	StringBuilder text = new StringBuilder();
	text.append("<html>");
	String path = System.getProperty("java.class.path");
	// Only class path entries ending in ".jar", in any letter case, are read; directories and
	// other entries are skipped.
	String[] s = path.split(File.pathSeparator);
	for (String v : s)
	{
	    if (!v.toLowerCase().endsWith(".jar"))
		continue;

	    // A failure opening the jar or reading its manifest skips that jar without adding any
	    // text, because every attribute read comes before the first append. A jar with no manifest
	    // is skipped the same way.
	    try (JarFile jf = new JarFile(v))
	    {
		Manifest mf = jf.getManifest();
		Attributes attrs = mf.getMainAttributes();
		String version = attrs.getValue("Implementation-Version");
		String vendor = attrs.getValue("Implementation-Vendor");
		String title = attrs.getValue("Implementation-Title");
		String name = attrs.getValue("Name");
		// Drops the directory part, so "/opt/app/lib/util.jar" becomes "util.jar"; with no
		// separator, lastIndexOf gives -1 and the whole entry is kept.
		String jar = v.substring(v.lastIndexOf(File.separator) + 1);

		// Each jar yields one HTML line shaped like "jar: Name Title, Version V [Vendor]", and
		// each part is omitted when its attribute is missing.
		text.append(jar).append(":");

		if (name != null)
		    text.append(" ").append(name);

		if (title != null)
		    text.append(" ").append(title);

		if (version != null)
		    text.append(", Version ").append(version);

		if (vendor != null)
		    text.append(" [").append(vendor).append("]");

		text.append("<br>");
	    }
	    catch (Exception ex)
	    {
	    }
	}

	JLabel versionLabel = new JLabel();
	versionLabel.setOpaque(true);
	versionLabel.setBackground(Color.WHITE);
	versionLabel.setText(text.toString());
	if (jarVersions != null)
	    centerPanel.remove(jarVersions);
	jarVersions = new JScrollPane();
	jarVersions.setViewportView(versionLabel);

	Dimension dim = versionLabel.getPreferredSize();
	// The pane is capped at 75 by 70 pixels; a label that prefers 300 by 40 gets a 75 by 45 pane
	// and scrolls horizontally.
	int w = Math.min(dim.width + 5, 75);
	int h = Math.min(dim.height + 5, 70);
	jarVersions.setPreferredSize(new Dimension(w, h));
	jarVersions.setMinimumSize(new Dimension(w, h));

	centerPanel.add(jarVersions);
	centerPanel.invalidate();
	pack();
    }

    public Frame getParentFrame()
    {
        return parent;
    }
}
