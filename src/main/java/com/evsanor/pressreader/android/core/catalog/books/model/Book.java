package com.evsanor.pressreader.android.core.catalog.books.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A book of the books catalogue. Screens pass it to the details screen in a Bundle, and two books
 * with the same values are the same book.
 */
public class Book implements Serializable {
    /** The catalogue id, used in the v1/books/{id} requests and as the library item's cid. */
    public String id;
    public String title;
    /** The book's language, as the library shows it. */
    public String language;
    /** URL of the cover image. */
    public String previewUrl;
    /** The readable content; its id is used to request a license. */
    public Content content;
    /** The content for offline download, preferred for download licenses; may be null. */
    public Content downloadContent;

    public String getId() {
        return id;
    }

    public String getLanString() {
        return language;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Book)) {
            return false;
        }
        Book book = (Book) other;
        return Objects.equals(id, book.id) && Objects.equals(title, book.title)
                && Objects.equals(language, book.language) && Objects.equals(previewUrl, book.previewUrl)
                && Objects.equals(content, book.content) && Objects.equals(downloadContent, book.downloadContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, language, previewUrl, content, downloadContent);
    }

    /**
     * One content file of a book.
     */
    public static class Content implements Serializable {
        public String id;

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Content && Objects.equals(id, ((Content) other).id);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }
    }

    /** Where the book stands for the reader (download, ready); not saved with the book. */
    public transient books.BookState state = new books.BookState.Initial(null);
}
