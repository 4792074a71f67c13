package edu.renmefen.jlib.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts directories and the files whose
 * extension is one of a list, ignoring case.
 */
public class ExtensionFileFilter extends FileFilter {
    private String[] extensions;
    private String description;

    /**
     * @param extensions the accepted extensions, without the dot, e.g. "png"
     * @param description the text the file chooser shows for this filter
     */
    public ExtensionFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    public boolean accept(File file) {
        if (file.isDirectory())
            return true;

        String ext = getFileExtension(file);
        for (int i = 0; ext != null && i < extensions.length; i++) {
            if (extensions[i].equalsIgnoreCase(ext))
                return true;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the text after the last '.' of the file's name, without the
     * dot, or null if the name has no '.'.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int index = name.lastIndexOf('.');
        return index < 0 ? null : name.substring(index + 1);
    }
}
