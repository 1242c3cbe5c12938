package hotspots;

/** An activity that can show the hot-spot popup (the venue's free-access offer). */
public interface HotSpotPopupHost {
    void showHotSpotPopup();
}
