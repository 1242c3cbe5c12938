/*
 * Reacts to device rotation while the newspaper view's router fragment is active. It reads the
 * display rotation instead of the sensor angle and re-applies the orientation only when that
 * rotation has changed.
 */
package app.callbacks2;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.RouterFragment;

public final class OrientationWatcher extends OrientationEventListener {
    public final NewspaperView view;

    @Override
    public final void onOrientationChanged(int i) {
        // The angle argument is ignored; the window manager's current display rotation is compared
        // instead.
        int orientation = ((WindowManager) view.getSystemService("window")).getDefaultDisplay().getOrientation();
        RouterFragment routerFragment = view.routerFragment;
        // With no active router fragment nothing happens, and lastOrientation keeps its old value.
        if (routerFragment != null && routerFragment.isActive()) {
            NewspaperView newspaperView = view;
            if (orientation != newspaperView.lastOrientation) {
                // The new rotation is stored before applyOrientation runs, so repeated events at
                // the same rotation do nothing.
                newspaperView.lastOrientation = orientation;
                NewspaperView.applyOrientation(newspaperView);
            }
        }
    }

    public OrientationWatcher(NewspaperView view, Context context) {
        // The rate argument 3 equals SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.view = view;
    }
}
