/*
 * Turns a selection in the service spinner into a ServiceSelected action on the publication
 * fragment, sending the Service item the adapter holds at the chosen position.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evsanor.pressreader.android.core.Service;

public final class ServiceSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ArrayAdapter<Service> $serviceAdapter;

    public final PublicationFragment this$0;

    public ServiceSpinnerListener(ArrayAdapter<Service> arrayAdapter, PublicationFragment publicationFragment) {
        this.$serviceAdapter = arrayAdapter;
        this.this$0 = publicationFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i10, long j) {
        // Throws if the selected row's view is null, so no action is dispatched in that case.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Service it = this.$serviceAdapter.getItem(i10);
        // A position for which the adapter has no item dispatches nothing.
        if (it != null) {
            this.this$0.dispatchAction(new PublicationAction.ServiceSelected(it));
        }
    }

    /**
     * Clearing the selection dispatches no action.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
