/*
 * Typed rows for the channels list: each subclass fixes its viewType in the constructor and
 * returns a string key, the header's title or the newspaper's cid. Equality and hashing follow the
 * same content, the title for headers and the wrapped Publication for newspapers, so equal items
 * also hash alike.
 */
package app.channels;

import java.util.Objects;

import app.catalog.Publication;

/**
 * One row of the channels list: a section header (view type 2) or a newspaper (view type 1),
 * keyed by its title or cid.
 */
public abstract class ChannelItem<T> {

    public final int viewType;

    protected ChannelItem(int viewType) {
        this.viewType = viewType;
    }

    public abstract T getKey();

    public static final class HeaderItem extends ChannelItem<String> {
        public final String title;

        public HeaderItem(String title) {
            super(2);
            this.title = title;
        }

        @Override
        public String getKey() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            // Objects.equals lets two headers with null titles compare equal, which matches
            // Objects.hashCode.
            return o instanceof HeaderItem && Objects.equals(title, ((HeaderItem) o).title);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(title);
        }
    }

    public static final class NewspaperItem extends ChannelItem<String> {
        public final Publication newspaper;

        public NewspaperItem(Publication newspaper) {
            super(1);
            this.newspaper = newspaper;
        }

        @Override
        public String getKey() {
            // Throws NullPointerException if the item was built with a null newspaper.
            return newspaper.cid;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NewspaperItem && newspaper.equals(((NewspaperItem) o).newspaper);
        }

        @Override
        public int hashCode() {
            return newspaper.hashCode();
        }
    }
}
