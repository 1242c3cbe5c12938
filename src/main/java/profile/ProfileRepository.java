package profile;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.core.Resource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import profiles.UserProfile;

/**
 * The profiles of the users a screen shows, one subject per user id (Loading, i.e. not loaded yet,
 * until a profile is requested); the requests made for them are kept in disposables.
 */
public final class ProfileRepository {
    public final CompositeDisposable disposables = new CompositeDisposable();
    private final Map<String, BehaviorSubject<Resource<UserProfile>>> subjects = new HashMap<>();

    public ProfileRepository(Context context) {
    }

    public synchronized BehaviorSubject<Resource<UserProfile>> subjectFor(String userId) {
        BehaviorSubject<Resource<UserProfile>> subject = subjects.get(userId);
        if (subject == null) {
            subject = BehaviorSubject.createDefault(new Resource.Loading<>());
            subjects.put(userId, subject);
        }
        return subject;
    }
}
