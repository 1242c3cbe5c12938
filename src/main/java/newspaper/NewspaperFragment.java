package newspaper;

import androidx.fragment.app.Fragment;

/** A newspaper shown as a slideshow of pages that turns on a timer, which the user can pause. */
public abstract class NewspaperFragment extends Fragment {
    public static final int CLINIT_TRIGGER = 0;
    public boolean paused;
    public boolean pauseScheduled;
    public Scheduler scheduler;
    public long interval;

    public long getInterval() {
        return interval;
    }

    /** Turns the pages every interval milliseconds once started. */
    public interface Scheduler {
        void start(long interval);
    }
}
