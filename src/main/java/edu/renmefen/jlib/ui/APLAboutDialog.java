package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class APLAboutDialog extends AboutDialog
{
    protected Font copyrightFont;
    protected Color copyrightColor;

    protected static final String APL_VENDOR = "Example Research Laboratory ";
    protected static final String APL_CONTACT = "Exampleville, EX";

    /**
     * Accepted values for the noticeType argument of setCopyrightNotice; any other value makes it
     * throw.
     */
    public static final int COPYRIGHT_NONE = 0;
    public static final int COPYRIGHT_DFARS = 1;
    public static final int COPYRIGHT_SIMPLE = 2;

    /**
     * Holds the notice currently on the dialog, or null when none is shown.
     */
    protected JPanel copyrightPanel;

    /**
     * Takes the title and version from the package's implementation attributes; either may be
     * null, and the base constructor turns a null into an empty string.
     */
    public APLAboutDialog(Frame parent, Package pkg)
    {
	this(parent, pkg.getImplementationTitle(),
	    pkg.getImplementationVersion());
    }

    public APLAboutDialog(Frame parent, String applicationTitle, Package pkg)
    {
	this(parent, applicationTitle, pkg.getImplementationVersion());
    }

    public APLAboutDialog(Frame parent, String applicationTitle,
	    String versionInfo)
    {
	super(parent, applicationTitle, APL_VENDOR, APL_CONTACT, versionInfo);

	copyrightFont = new Font("SanSerif", Font.PLAIN, 10);
	copyrightColor = Color.BLACK;

	// Add logo if we can find it.
	ImageCanvas aplLogo = null;

	// The lookup goes through a class loader, so the path is relative to the classpath root; when
	// the resource is absent the dialog is built without a logo.
	URL url = AboutDialog.class.getClassLoader().getResource(
	    "jlib/APL_Logo3_Black.gif");
	if (url != null)
	{
	    ImageIcon icon = new ImageIcon(url);
	    aplLogo = new ImageCanvas(icon.getImage());
	    aplLogo.setScaledSize(175, 100, Image.SCALE_AREA_AVERAGING);
	}

	if (aplLogo != null)
	{
	    aplLogo.setBackground(Color.WHITE);
	    getContentPane().add(aplLogo, BorderLayout.WEST);
	}

	pack();
    }

    public void setCopyrightNotice(int noticeType, String yearString)
	    throws IllegalArgumentException
    {
	if (yearString == null)
	    yearString = "";

	switch (noticeType)
	{
	case COPYRIGHT_NONE:
	    if (copyrightPanel != null)
	    {
		this.remove(copyrightPanel);
		copyrightPanel = null;
		pack();
	    }
	    break;

	case COPYRIGHT_DFARS:
	    // Removing the old panel first keeps a second call from leaving two notice panels in the
	    // dialog.
	    if (copyrightPanel != null)
		remove(copyrightPanel);

	    copyrightPanel = new JPanel();
	    copyrightPanel.setBackground(Color.WHITE);

	    StringBuffer buf = new StringBuffer(
		    "<html>Copyright (c) " + yearString
		    + " Example Research Laboratory.<BR>");
	    buf.append("All rights reserved.<BR><BR>");
	    buf
		    .append("This material may be used, modified, or reproduced by or for the U.S. Government<BR>");
	    buf
		    .append("pursuant to the license rights granted under the clauses at DFARS 252.227-7013/7014.<BR>");
	    buf
		    .append("For any other permissions, please contact the Office of Technology Transfer at ERL.<BR>");
	    buf.append("Telephone: 555-555-0100, Internet: www.research.example/ott");
	    buf.append("</html>");

	    JLabel l = new JLabel(buf.toString(), JLabel.RIGHT);
	    l.setFont(copyrightFont);
	    l.setForeground(copyrightColor);
	    copyrightPanel.add(l);
	    getContentPane().add(copyrightPanel, BorderLayout.SOUTH);
	    pack();
	    break;

	case COPYRIGHT_SIMPLE:
	    if (copyrightPanel != null)
		remove(copyrightPanel);

	    copyrightPanel = new JPanel();
	    copyrightPanel.setBackground(Color.WHITE);

	    l = new JLabel("Copyright (c) " + yearString
		    + " by ERL.  All rights reserved.");
	    l.setFont(copyrightFont);
	    l.setForeground(copyrightColor);
	    copyrightPanel.add(l);
	    getContentPane().add(copyrightPanel, BorderLayout.SOUTH);
	    pack();
	    break;

	default:
	    throw new IllegalArgumentException(
		    "Unknown copyright notice type of " + noticeType);
	}
    }

    /**
     * Starts up and displays an about box for this library.
     * 
     * @param args
     *            [IGNORED].
     */
    public static void main(String[] args)
    {
	// Runs the dialog as a standalone demo, using this class's own package attributes and the
	// longer government-license notice.
	Package pkg = APLAboutDialog.class.getPackage();
	APLAboutDialog dialog = new APLAboutDialog(new JFrame(), pkg);
	dialog.setCopyrightNotice(COPYRIGHT_DFARS, "2006");

	dialog.setVisible(true);
    }

}
