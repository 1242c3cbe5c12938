package content;

/** One section of an issue's table of contents, as a library item lists them. */
public class Section {
}
