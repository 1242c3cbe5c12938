package catalogmodel;

import java.io.File;

import app.issue.LibraryItem;

/** An issue of the library as the radio and the issue popup show it: its title and masthead image. */
public class Newspaper extends LibraryItem {

    /** The colour masthead stored with the issue's files; it may not have been downloaded. */
    public File getMastheadFile() {
        return getColorMastheadFile();
    }
}
