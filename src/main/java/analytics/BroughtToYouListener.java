package analytics;

import android.sax.EndTextElementListener;

import hotzone.HotzoneInfo;

/** Text listener picked by kind; kind 1 stores a hotzone's brought-to-you message into its HotzoneInfo. */
public final class BroughtToYouListener implements EndTextElementListener {
    public final Object target;
    public final int kind;

    public BroughtToYouListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void end(String text) {
        switch (kind) {
            default:
                ((HotzoneInfo) target).broughtToYouMessage = text;
        }
    }
}
