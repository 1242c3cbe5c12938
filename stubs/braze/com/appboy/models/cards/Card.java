// Stand-in for the Braze (Appboy) SDK's content card com.appboy.models.cards.Card; the stand-in
// SDK delivers no cards and logging a click records nothing.
package com.appboy.models.cards;

public class Card {
    public String mId;

    public boolean logClick() {
        return false;
    }
}
