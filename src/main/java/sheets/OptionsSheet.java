package sheets;

import android.content.Context;

/** A bottom sheet of options; its close button tells the listener. */
public class OptionsSheet extends BaseSheet {
    public static final Companion Companion = new Companion();

    public OptionsSheet(Context context) {
        super(context);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
