package app.debug;

public interface HotzoneState
{
    void refresh();
    
    boolean isLocationPending();
    
    boolean isLocationOptedOut();
    
    /**
     * The adapter returns a boxed Boolean, the pending location flag.
     */
    Object requestStatus(final boolean p0);

    /** Whether the hotspot feature is switched on. */
    boolean isEnabled();

    boolean isLocationEnabled();
}
