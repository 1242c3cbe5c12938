/*
 * Rx error consumer for the newspaper viewer. Kind 0 logs the throwable through Timber under the
 * viewer's log tag; every other kind first passes it to the viewer's error reporter and then logs
 * it under the fixed "LoadLayout" tag.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final NewspaperView viewer;
    public final int           kind;

    public ErrorConsumer(NewspaperView viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void accept(Object param) {
        // Both kinds cast param to Throwable, so this consumer only fits error streams.
        switch (kind) {
            case 0: {
                NewspaperView viewer = this.viewer;
                Throwable ex = (Throwable) param;
                String tag = viewer.logTag;
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                // A Timber tag applies only to the next log call, so it is set immediately before
                // e.
                logger.tag(tag);
                logger.e(ex);
                break;
            }
            default: {
                NewspaperView viewer = this.viewer;
                Throwable ex = (Throwable) param;
                viewer.errorReporter.report(ex);
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("LoadLayout");
                logger.e(ex);
            }
        }
    }
}
