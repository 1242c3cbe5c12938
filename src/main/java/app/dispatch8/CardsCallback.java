/*
 * Cuts a content-card update down to its captioned-image cards and stores them on the repository.
 * Any kind other than 2 throws.
 */
package app.dispatch8;

import com.appboy.models.cards.CaptionedImageCard;

import java.util.ArrayList;
import java.util.List;

import catalog2.BrazeRepository;

/**
 * Receives Braze content-card updates, chosen by kind: 2 keeps a BrazeRepository's captioned-image
 * cards and publishes them to its cards state.
 */
public final class CardsCallback implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public CardsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                BrazeRepository repository = (BrazeRepository) target;
                List<CaptionedImageCard> cards = new ArrayList<>();
                // The value must be a List; other card types are dropped, and a list with none
                // still replaces the old cards with an empty one.
                for (Object card : (List) value) {
                    if (card instanceof CaptionedImageCard) {
                        cards.add((CaptionedImageCard) card);
                    }
                }
                // The field is set before the subject is updated, so observers see the same list
                // as the field.
                repository.cards = cards;
                repository.cardsSubject.setValue(cards);
                return;
            }
            default:
                throw new IllegalStateException("CardsCallback kind " + kind);
        }
    }
}
