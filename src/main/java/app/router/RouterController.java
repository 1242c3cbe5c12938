package app.router;

import com.evsanor.pressreader.android.core.RouterFragment;

/** Attaches screens' routers to the app's navigation. */
public final class RouterController {
    public final Navigation navigation;

    public RouterController(Navigation navigation) {
        this.navigation = navigation;
    }

    /** Where routers are attached. */
    public interface Navigation {
        void attachRouter(RouterFragment router);
    }
}
