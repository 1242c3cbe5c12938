/*
 * ViewModel holding two insertion-ordered maps, one by id and one by key, which survive
 * configuration changes along with the ViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class StateViewModel extends ViewModel {
    public LinkedHashMap itemsById = new LinkedHashMap<>();
    public LinkedHashMap itemsByKey = new LinkedHashMap<>();
}
