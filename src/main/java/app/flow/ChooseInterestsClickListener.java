package app.flow;

import android.view.View;

/**
 * The recommended card's button listener until RecommendedCardViewHolder.bind sets the one for
 * the item's state; a tap before that does nothing.
 */
public final class ChooseInterestsClickListener implements View.OnClickListener {
    public static final ChooseInterestsClickListener INSTANCE = new ChooseInterestsClickListener();

    private ChooseInterestsClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
