package zf;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashSet;
import java.util.Set;

import io.reactivex.subjects.BehaviorSubject;

/** The items checked in a multi-select list; selection emits the whole set after every change. */
public final class SelectionViewModel extends ViewModel {
    public final Set<Object> selectedItems = new LinkedHashSet<>();
    public final BehaviorSubject<Set<Object>> selection = BehaviorSubject.create();
}
