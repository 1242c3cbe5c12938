package com.evsanor.pressreader.android.publications.model;

/** Conversions to hub item models for Java callers. */
public final class HubItemViewKt {
    private HubItemViewKt() {
    }

    /** The document as a featured hub document. */
    public static FeaturedDocument toFeaturedDocument(Document document) {
        return new FeaturedDocument(document);
    }
}
