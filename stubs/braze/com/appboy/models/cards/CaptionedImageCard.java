// Stand-in for the Braze (Appboy) SDK's content card with an image and a caption,
// com.appboy.models.cards.CaptionedImageCard.
package com.appboy.models.cards;

public class CaptionedImageCard extends Card {
    public String mTitle = "";
    public String mDescription = "";
    public String mImageUrl = "";
    public String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /** The link the card opens, or null when it has none. */
    public String getUrl() {
        return mUrl;
    }
}
