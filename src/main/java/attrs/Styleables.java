package attrs;

import com.evsanor.laopinion.android.R;

/**
 * The app's styleable attribute sets (res/values/attrs.xml), under the names the views read.
 */
public final class Styleables {
    /** ovalButtonColor, ovalRingWidth (index 1), ovalShadowSize (index 2). */
    public static final int[] OvalButton = R.styleable.OvalButton;
}
