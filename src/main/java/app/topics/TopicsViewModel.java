package app.topics;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core.Resource;
import io.reactivex.subjects.BehaviorSubject;

/** The topics the user can follow, as a loading state. */
public final class TopicsViewModel extends ViewModel {
    public final BehaviorSubject<Resource<List>> topics = BehaviorSubject.createDefault(new Resource.Loading<>());
}
