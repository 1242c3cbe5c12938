package publications;

/** How a publications list lays out its titles. */
public enum DisplayStyle {
    List
}
