package app.fragments;

import android.view.View;

/** Takes the clicks on the order screen's background, so they don't reach the screen beneath it. */
public final class OrderViewClickListener implements View.OnClickListener {
    public static final OrderViewClickListener INSTANCE = new OrderViewClickListener();

    private OrderViewClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
