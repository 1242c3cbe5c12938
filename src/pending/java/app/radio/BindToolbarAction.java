package app.radio;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BindingHolder;
import app.radio.databinding.RadioBinding;
import app.util.AppUtils;

// Shows the toolbar title and hides the masthead image.
public final class BindToolbarAction
    extends xo.k_2
    implements wo.a_2 {
    public final RadioFragment $owner;

    public BindToolbarAction(RadioFragment radioFragment) {
        super(0);
        this.$owner = radioFragment;
    }

    @Override
    public final Object invoke() {
        BindingHolder owner = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        TextView title = ((RadioBinding)owner.getBinding()).radioToolbarTitle;
        xo.i_2.e((Object)title, "binding.radioToolbarTitle");
        AppUtils.show(title);
        ImageView masthead = ((RadioBinding)this.$owner.getBinding()).radioToolbarMasthead;
        xo.i_2.e((Object)masthead, "binding.radioToolbarMasthead");
        AppUtils.hide(masthead);
        return ko.m_2.a;
    }
}
