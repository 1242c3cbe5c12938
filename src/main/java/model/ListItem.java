package model;

/**
 * One row of a single-choice list dialog (the storage picker of the settings): the value it
 * stands for, its texts and whether it is the current choice or can be chosen.
 */
public class ListItem {
    public Object data;
    public String title;
    public String description;
    public boolean selected;
    public boolean enabled = true;
}
