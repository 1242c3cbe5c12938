package com.evsanor.pressreader.android.publications.model;

import java.util.List;

/**
 * The configured rows of the More tab's menu, replacing its fixed rows when set. No configuration
 * source is part of this build, so none exists until set() is called.
 */
public final class NavBarConfiguration {
    /** The entries of the More menu a configuration can name. */
    public enum ItemType {
        ACCOUNT, SUBSCRIPTIONS, SETTINGS, ABOUT, CUSTOMER_SERVICE, ONLINE_VIEW
    }

    /** One configured row: what it opens, and optionally its icon name and title string name. */
    public static final class Item {
        public final ItemType type;
        public final String icon;
        public final String title;

        public Item(ItemType type, String icon, String title) {
            this.type = type;
            this.icon = icon;
            this.title = title;
        }
    }

    private static List<Item> foldedItems;

    private NavBarConfiguration() {
    }

    public static boolean isConfigExists() {
        return foldedItems != null;
    }

    /** The rows folded into the More menu, or null without a configuration. */
    public static List<Item> getFoldedItems() {
        return foldedItems;
    }
}
