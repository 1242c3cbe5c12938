// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package updates;

/** AppUpdateInfo: whether an update is available (availability 2) and which flows it allows. */
public class UpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final int availability;
    public final int priority;
    public final Integer stalenessDays;
    /** The download's InstallStatus (11 = downloaded); 0 while nothing downloads. */
    public final int installStatus = 0;

    public UpdateInfo(int availability, int priority, Integer stalenessDays) {
        this.availability = availability;
        this.priority = priority;
        this.stalenessDays = stalenessDays;
    }

    /** Whether the update flow of updateType (0 flexible, 1 immediate) may start; never without an update. */
    public boolean isAllowed(int updateType) {
        return false;
    }
}
