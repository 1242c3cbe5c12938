/*
 * Exposes the hub's UiState as mutable LiveData.
 */
package app.publications;

import androidx.lifecycle.MutableLiveData;

import app.reader.navigation.UiState;

public interface HubStateSource {
    MutableLiveData<UiState> getHubState();
}
