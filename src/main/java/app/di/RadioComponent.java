/*
 * Gives the radio fragment a view-model factory that answers every request with a ReadingViewModel
 * over a new media-session connection to RadioService and the app graph's service manager. The
 * fragment has this factory only after inject has set it.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.radio.v2.service.RadioService;

import app.radio.RadioFragment;
import app.radio.ReadingViewModel;
import app.reading.MediaSessionController;

/** Injects the radio screen: its view models come from a factory that connects to the radio's media service. */
public final class RadioComponent {
    public static final RadioComponent component = new RadioComponent();

    public void inject(RadioFragment fragment) {
        // Taking the application context means the factory and each connection refer to a context
        // that outlives the fragment.
        Context context = fragment.requireContext().getApplicationContext();
        fragment.viewModelProvider = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // create ignores modelClass: whatever class is asked for, each call builds a new
                // connection and returns a ReadingViewModel.
                MediaSessionController connection = new MediaSessionController(context, new ComponentName(context, RadioService.class));
                return (T) new ReadingViewModel(connection, AppComponent3.getInstance().getServiceManager(), new readingmap.ReadingMapHelper());
            }
        };
    }
}
