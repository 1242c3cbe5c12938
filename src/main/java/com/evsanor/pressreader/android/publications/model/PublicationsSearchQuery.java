package com.evsanor.pressreader.android.publications.model;

/**
 * One publications search as typed, queued until the search view model's debounce lets it through.
 */
public class PublicationsSearchQuery {
    private final String text;

    public PublicationsSearchQuery(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
