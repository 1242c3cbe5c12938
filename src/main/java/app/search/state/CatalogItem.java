package app.search.state;

import app.catalog.Publication;

/** A row of the publications picker: a section header or one newspaper. */
public abstract class CatalogItem<T> {
    public final T data;

    protected CatalogItem(T data) {
        this.data = data;
    }

    /** How prominent a header is: the screen's top title, a section title, or a plain one. */
    public enum HeaderSize {
        Top, Big, Normal
    }

    public static final class Header extends CatalogItem<String> {
        public Header(String title, String subtitle, HeaderSize size) {
            super(title);
        }
    }

    public static final class NewspaperItem extends CatalogItem<Publication> {
        public NewspaperItem(Publication publication) {
            super(publication);
        }
    }
}
