package mappers;

import com.appboy.models.cards.CaptionedImageCard;
import com.evsanor.pressreader.android.publications.model.HubItem;

/** Turns Braze content cards into the app's banner items; the Braze repository holds one. */
public class CardMapper {

    /** The card as a hub banner: no image gives "", an empty link gives no action. */
    public HubItem.BrazeBanner map(CaptionedImageCard card) {
        String imageUrl = card.getImageUrl() != null ? card.getImageUrl() : "";
        String url = card.getUrl();
        String actionUrl = url == null || url.isEmpty() ? null : url;
        return new HubItem.BrazeBanner(card.getTitle(), card.getDescription(), imageUrl, actionUrl);
    }
}
