/*
 * Zero-argument Kotlin function object that sends the EmptyRow playback action to its
 * RadioFragment when invoked and returns Unit. The fragment is captured at construction.
 */
package app.radio;

public final class SendFirstEvent
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
    public final RadioFragment $owner;

    public SendFirstEvent(RadioFragment radioFragment) {
        super(0);
        this.$owner = radioFragment;
    }

    @Override
    public final Object invoke() {
        RadioFragment radioFragment = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        radioFragment.handlePlaybackAction(RowType.EmptyRow.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
