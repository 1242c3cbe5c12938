/*
 * Packs seven RxJava consumers into one class, and each preset instance picks its behaviour by
 * mode. Modes 0 and 2 log a Throwable through Timber under a one-off tag, and modes 1, 3 and 5 log
 * it untagged. Mode 4 checks radio data for channels, and mode 6 or any unknown mode ignores its
 * value and sets GiftRepository.enabled to false. The value is cast without a check, so passing
 * the wrong type to a mode fails with ClassCastException.
 */
package app.services;

import com.evsanor.pressreader.android.documents.DocumentReaderActivity;

import java.util.ArrayList;

import gifts.GiftRepository;

import app.radio.RadioData;
import app.radio.RadioItem;

public final class ErrorHandler implements io.reactivex.functions.Consumer {
    public static final ErrorHandler ANALYTICS_HANDLER = new ErrorHandler(0);
    public static final ErrorHandler INIT_HANDLER = new ErrorHandler(1);
    public static final ErrorHandler LAYOUT_HANDLER = new ErrorHandler(2);
    public static final ErrorHandler ANALYTICS_LOGGER = new ErrorHandler(3);
    public static final ErrorHandler RADIO_VALIDATOR = new ErrorHandler(4);
    public static final ErrorHandler LAYOUT_LOGGER = new ErrorHandler(5);
    public static final ErrorHandler DEFAULT_HANDLER = new ErrorHandler(6);

    // selects which of the handlers below this instance runs
    public final int mode;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        int channelCount = 0;
        switch (mode) {
            case 0: {
                Throwable error = (Throwable) value;
                // Timber's tag applies only to the next log call, so tag must come directly before
                // e.
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("AnalyticsEventsConfiguration");
                logger.e(error);
                return;
            }
            case 1: {
                timber.log.Timber.e((Throwable) value);
                return;
            }
            case 2: {
                Throwable error = (Throwable) value;
                int screenMode = DocumentReaderActivity.screenMode;
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("LoadLayout");
                logger.e(error);
                return;
            }
            case 3: {
                Throwable error = (Throwable) value;
                timber.log.Timber.e(error);
                return;
            }
            case 4: {
                // Sums the channel counts over all items; an empty item list leaves the total at
                // zero.
                for (RadioItem radioItem : (ArrayList<RadioItem>) ((RadioData) value).items) {
                    channelCount += radioItem.channels.size();
                }

                // Rejects data with no channels anywhere. For example, items holding 0 and 0
                // channels give a total of 0 and throw, while 0 and 3 give 3 and pass. The
                // exception leaves accept and goes to its caller.
                if (channelCount == 0) {
                    throw new RuntimeException("Not valid radio data");
                }

                return;
            }
            case 5: {
                timber.log.Timber.e((Throwable) value);
                return;
            }
            default: {
                GiftRepository.enabled = false;
                return;
            }
        }
    }

    public ErrorHandler(int i) {
        this.mode = i;
    }
}
