package edu.renmefen.jlib.ui;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class allows for read/save operations on files with verification of
 * file attributes.  This includes checking specific extensions, and it does
 * various checks for permissions and overwrite conditions on saves.
 * 
 */
public class CheckingFileChooser
{
	/**
	 * Shows an open dialog for the <code>JFileChooser</code> passed.
	 * Along with this, the end user supplies values for <code>mustExist
	 * </code> and a list of required <code>extensions</code> as considerations
	 * for the choosen file.
	 * 
	 * @param parent the parent <code>Component</code> of this dialog
	 * @param chooser a <code>JFileChooser</code> to show the dialog
	 * @param mustExist indicates whether or not the file being chosen
	 * 					<b>must</b> already exist.
	 * @param extensions the list of extensions the file must end with.  To
	 * 					 allow any file be considered valid, set this to
	 * 					 <code>null</code>.
	 * @return the file selected or <code>null</code> if the cancel button
	 * 		   is pressed
	 */
	public static File showOpenDialog(Component parent,
									  JFileChooser chooser,
									  boolean mustExist,
									  String[] extensions)
	{
		int r;	
		File file;
		
		do
		{
			r = chooser.showOpenDialog(parent);
			if (r != JFileChooser.APPROVE_OPTION)
					return null;
		
			file = chooser.getSelectedFile();		
		
			if (!checkExtensions(file, extensions))
			{
				StringBuffer message = new StringBuffer();
				
				message.append("The file ").append(file.getAbsolutePath());
				message.append(" does not end in one of the required " +
						"extensions:\n[");
				
				for (int i = 0; i < extensions.length; i++)
				{
					message.append(extensions[i]);
					if (i != extensions.length - 1)
						message.append(", ");
				}
				
				message.append("]");
				
				JOptionPane.showMessageDialog(parent, message.toString(),
						"Bad Extension", JOptionPane.ERROR_MESSAGE);
				
				file = null;
			}
			else if (file.exists())
			{
				if (!file.canRead())
				{
					JOptionPane.showMessageDialog(parent, "Can not read " +
							"from file " + file.getAbsolutePath() + ".",
							"Permissions Error", JOptionPane.ERROR_MESSAGE);
						
					file = null;
				}		
			}
			else if (mustExist)
			{
					JOptionPane.showMessageDialog(parent, "The file " + file +
							" does not exist. Please choose an existing file.",
							"File Not Found",
							JOptionPane.ERROR_MESSAGE);
						
					file = null;
			}
		} while (file == null);
	
		return file;
	}
	
	/**
	 * Shows a save dialog for the <code>JFileChooser</code>.  Along this
	 * the end user supplies a list of supported <code>extensions</code>
	 * as considerations for the chosen file.  No default extension is
	 * appended to the chosen file.
	 * 
	 * @param parent the parent of the <code>JFileChooser</code>
	 * @param chooser the <code>JFileChooser</code> to show the dialog
	 * @param extensions the list of extensions the file must end with.  To
	 * 					 allow any file be considered valid, set this to
	 * 					 <code>null</code>.
	 * @return the file selected or <code>null</code> if the cancel button
	 * 			is pressed
	 */
	public static File showSaveDialog(Component parent,
			  JFileChooser chooser, String[] extensions)
	{
		return showSaveDialog(parent, chooser, extensions, -1);
	}
	
	/**
	 * Shows a save dialog for the <code>JFileChooser</code>.  Along this
	 * the end user supplies a list of supported <code>extensions</code>
	 * as considerations for the chosen file.  Also the end user supplies
	 * the index into <code>extensions[]</code> of the extension to be
	 * appended if the chosen file name has no extension at all.  A negative
	 * <code>autoExtension</code> appends nothing.
	 * 
	 * @param parent the parent of the <code>JFileChooser</code>
	 * @param chooser the <code>JFileChooser</code> to show the dialog
	 * @param extensions the list of extensions the file must end with.  To
	 * 					 allow any file be considered valid, set this to
	 * 					 <code>null</code>.
	 * @param autoExtension the index of which the extension should be added
	 * 			to the name of the chosen file
	 * @return the file selected or <code>null</code> if the cancel button
	 * 			is pressed
	 * @throws IllegalArgumentException if <code>autoExtension</code> is not
	 * 			less than <code>extensions.length</code>
	 */
	public static File showSaveDialog(Component parent,
									  JFileChooser chooser,
									  String[] extensions,
									  int autoExtension)
		throws IllegalArgumentException
	{
		int r;	
		File file;
		
		if (extensions != null && autoExtension >= extensions.length)
			throw new IllegalArgumentException("autoExtension must be less " +
					"than extensions.length");
			
		do
		{
			r = chooser.showSaveDialog(parent);
			if (r != JFileChooser.APPROVE_OPTION)
					return null;
		
			file = chooser.getSelectedFile();
			
			// Try to autoExtend the file before the extension check.
			if (!hasExtension(file) && autoExtension >= 0)
			{
				String ext = extensions[autoExtension];
				
				if (!ext.startsWith("."))
					ext = "." + ext;
				
				file = new File(file.getAbsolutePath() + ext);
			}		
		
			if (!checkExtensions(file, extensions))
			{
				StringBuffer message = new StringBuffer();
				
				message.append("The file ").append(file.getAbsolutePath());
				message.append(" does not end in one of the required " +
						"extensions:\n[");
				
				for (int i = 0; i < extensions.length; i++)
				{
					message.append(extensions[i]);
					if (i != extensions.length - 1)
						message.append(", ");
				}
				
				message.append("]");
				
				JOptionPane.showMessageDialog(parent, message.toString(),
						"Bad Extension", JOptionPane.ERROR_MESSAGE);
				
				file = null;
			}
			else if (file.exists())
			{
				if (!file.canWrite())
				{
					JOptionPane.showMessageDialog(parent, "Can not write " +
							"to file " + file.getAbsolutePath() + ".",
							"Permissions Error", JOptionPane.ERROR_MESSAGE);
						
					file = null;
				}
				else
				{
					r = JOptionPane.showConfirmDialog(parent, "The file " +
							file + " already exists.  Overwrite?",
							"File Exists",
							JOptionPane.YES_NO_OPTION);						
						
					if (r != JOptionPane.YES_OPTION)
						file = null;
				}
			}
			else
			{
				try
				{
					file.createNewFile();
				}
				catch (IOException ioe)
				{
					// Failure is reported by the writability check below.
				}
				catch (SecurityException se)
				{
					// Failure is reported by the writability check below.
				}
				
				if (!file.exists() || !file.canWrite())
				{
					JOptionPane.showMessageDialog(parent, "Can not write " +
							"to the file " + file.getAbsolutePath() + ".",
							"Permissions Error", JOptionPane.ERROR_MESSAGE);
					
					file = null;
				}
			}
		} while (file == null);
	
		return file;
	}
	
	/**
	 * Tests a file to see if it meets the extension requirements.
	 * 
	 * @param file the <code>File</code> to test
	 * @param extensions a list of legal extensions
	 * @return true if the <code>File</code> contains one of the extensions
	 */
	private static boolean checkExtensions(File file, String[] extensions)
	{
		// a null list of extensions means any extension is allowed.
		if (extensions == null)
			return true;
		
		String name = file.getName().toLowerCase();
		String ext = null;
		
		// any match with and extension accepts the file name
		for (int i = 0; i < extensions.length; i++)
		{
			ext = extensions[i];
			
			if (!ext.startsWith("."))
				ext = "." + ext;
			
			if (name.endsWith(ext.toLowerCase()))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Checks to see if the file name has an extension.
	 * 
	 * @param file the file to test for a extension
	 * @return true if the file name has an extension
	 */
	private static boolean hasExtension(File file)
	{
		if (file == null)
			return false;
		
		// Any dot in the name counts as an extension.
		int index = file.getName().indexOf('.');
		
		if (index < 0)
			return false;
		
		return true;
	}
}
