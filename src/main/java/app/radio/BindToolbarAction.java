/*
 * Zero-argument Kotlin function object bound to a RadioFragment. Each call reads the fragment's
 * current RadioBinding, so it must run only once the binding exists, and it returns Unit.
 */
package app.radio;

import android.widget.ImageView;
import android.widget.TextView;

import base.BindingHolder;
import app.radio.databinding.RadioBinding;
import app.util.AppUtils;

// Shows the toolbar title and hides the masthead image.
public final class BindToolbarAction
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
    public final RadioFragment $owner;

    public BindToolbarAction(RadioFragment radioFragment) {
        super(0);
        this.$owner = radioFragment;
    }

    /** For a purchase started on the radio screen; the graph it came from isn't needed. */
    public BindToolbarAction(RadioFragment radioFragment, Object component) {
        // The second argument is dropped, so both constructors give the same behaviour.
        this(radioFragment);
    }

    @Override
    public final Object invoke() {
        BindingHolder owner = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        TextView title = ((RadioBinding)owner.getBinding()).radioToolbarTitle;
        // checkNotNullExpressionValue throws, naming the binding field, if that view is null. The
        // check runs before AppUtils touches the view.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)title, "binding.radioToolbarTitle");
        AppUtils.show(title);
        ImageView masthead = ((RadioBinding)this.$owner.getBinding()).radioToolbarMasthead;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)masthead, "binding.radioToolbarMasthead");
        AppUtils.hide(masthead);
        return kotlin.Unit.INSTANCE;
    }
}
