/*
 * One Observer class whose behavior and field types depend on variant. With variant 0, kind is a
 * BooleanRef and target is a SwitchCompat, and a Boolean value is pushed into the switch while the
 * flag is raised, so the switch's change listener ignores the update. With other variants, kind is
 * a SearchResultsPublicationsView and target is a Context, and each non-null Resource is shown in
 * the view's loading status with the searching text.
 */
package app.hub;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

import app.core.Resource;
import app.api.AndroidContext;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared observer: variant 0 syncs the auto-download switch, any other variant shows the search loading state.
 */
public final class ValueObserver implements Observer {
    public final int variant;
    public final Object kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.variant) {
            case 0:
                BooleanRef isProgrammaticChange = (BooleanRef) this.kind;
                SwitchCompat switchView = (SwitchCompat) this.target;
                Boolean checked = (Boolean) value;
                Intrinsics.checkNotNullParameter(isProgrammaticChange, "$isProgrammaticChange");
                // The flag is raised before setChecked and lowered after it, because setChecked
                // calls the check listener synchronously. Without the flag,
                // AutoDownloadCheckListener would treat the update as a user flip and start a
                // download.
                isProgrammaticChange.element = true;
                Intrinsics.checkNotNullExpressionValue(checked, "value");
                switchView.setChecked(checked.booleanValue());
                isProgrammaticChange.element = false;
                return;
            default:
                SearchResultsPublicationsView view = (SearchResultsPublicationsView) this.kind;
                Context context = (Context) this.target;
                Resource resource = (Resource) value;
                int i = SearchResultsPublicationsView.STABLE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // A null resource leaves the loading status as it is.
                if (resource != null) {
                    LoadingStatusView loadingStatusView = view.loadingStatusView;
                    if (loadingStatusView != null) {
                        AndroidContext.showLoadingStatus(resource, loadingStatusView, context.getResources().getString(R.string.searching));
                        return;
                    } else {
                        // Reached when the view's loadingStatusView was never set; this throws.
                        Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }

    public ValueObserver(Object obj, Object obj2, int i) {
        this.variant = i;
        this.kind = obj;
        this.target = obj2;
    }
}
