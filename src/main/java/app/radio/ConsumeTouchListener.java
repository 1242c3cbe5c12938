/*
 * Shared, stateless touch listener that returns true for every event. It consumes all touches on
 * its view, so neither the view's own handling nor the views behind it receive them.
 */
package app.radio;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener
    implements View.OnTouchListener
{
    public static final ConsumeTouchListener INSTANCE;

    static {
        ConsumeTouchListener consumeTouchListener;
        INSTANCE = consumeTouchListener = new ConsumeTouchListener();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RadioFragment.Companion companion = RadioFragment.companion;
        return true;
    }
}
