package app.radio;

import reading.PaywallRequest;
import reading.SourceType;

/** Events the reading view model sends to the radio screen through its event channel. */
public abstract class ReadingEvent {

    /** The kind of source now being read. */
    public static final class SourceTypeChanged extends ReadingEvent {
        public final SourceType sourceType;

        public SourceTypeChanged(SourceType sourceType) {
            this.sourceType = sourceType;
        }
    }

    /** The article needs buying: the screen opens the paywall for this request. */
    public static final class ShowPaywall extends ReadingEvent {
        public final PaywallRequest request;

        public ShowPaywall(PaywallRequest request) {
            this.request = request;
        }
    }
}
