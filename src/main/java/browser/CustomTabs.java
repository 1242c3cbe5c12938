package browser;

import android.content.Context;

import app.transport.DispatchFunction;
import tabs.TabRequest;

/** Opens web pages in a custom tab. */
public final class CustomTabs {
    /** The opener the app uses. */
    public static final DispatchFunction instance = DispatchFunction.OPEN_TAB;

    private CustomTabs() {
    }

    /** Opens the request's page, in the given browser package when not null, then runs the callback. */
    public interface Opener {
        void openCustomTab(Context context, TabRequest request, String packageName, Runnable callback);
    }
}
