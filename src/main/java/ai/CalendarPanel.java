/*
 * Holds one CalendarView built in code, filling the panel's width and sizing its height to its own
 * content.
 */
package ai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.view.CalendarView;

/** A panel holding the issue calendar of one publication. */
public class CalendarPanel extends FrameLayout {
    public final CalendarView calendarView;

    public CalendarPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs go to the panel only; the calendar is built from the context alone.
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
