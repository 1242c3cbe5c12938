package gestures;

/** Told when a scale gesture changes the zoom factor or resets it. */
public interface ScaleListener {
    void onReset();

    void onScale(float factor);
}
