package app.radio;

import reading.PaywallRequest;
import reading.SourceType;

/** Events the reading view model sends to the radio screen through its event channel. */
public abstract class ReadingEvent {

    /** The kind of source now being read. */
    public static final class SourceTypeChanged extends ReadingEvent {
        public SourceTypeChanged(SourceType sourceType) {
        }
    }

    /** The article needs buying: the screen opens the paywall for this request. */
    public static final class ShowPaywall extends ReadingEvent {
        public ShowPaywall(PaywallRequest request) {
        }
    }
}
