package routing;

import android.content.Context;
import android.content.Intent;

/** Opens a destination of the app from outside its screens (dialogs, controllers). */
public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    /** Where {@link #open} goes. */
    public abstract static class Destination {
        /** The app's start screen. */
        public static final class Default extends Destination {
            public static final Default INSTANCE = new Default();
        }
    }

    /** A null destination is the default one. */
    public void open(Context context, Destination destination) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
