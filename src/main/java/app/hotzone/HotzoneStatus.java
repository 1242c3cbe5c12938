package app.hotzone;

/** A hot spot status as the featured content sees it: the hot spot's id and whether the device is in it. */
public abstract class HotzoneStatus {
    public String id;

    public abstract boolean isActive();
}
