/*
 * Publishes the service picked in a spinner to the view model's currentService LiveData.
 */
package app.hub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evsanor.pressreader.android.core.Service;

import app.publications.PublicationViewModel;

public final class ServiceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ArrayAdapter<Service> adapter;
    public final PublicationViewModel viewModel;

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Service item = adapter.getItem(position);
        // postValue hands the value to observers later, on the main thread.
        viewModel.currentService.postValue(item);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    public ServiceSelectionListener(ArrayAdapter<Service> arrayAdapter, PublicationViewModel viewModel) {
        this.adapter = arrayAdapter;
        this.viewModel = viewModel;
    }
}
