package listeners;

import android.view.View;

/** Takes taps and does nothing with them, so they stop at the view (an overlay over a list). */
public final class ConsumeClickListener implements View.OnClickListener {
    public static final ConsumeClickListener instance = new ConsumeClickListener();

    private ConsumeClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
