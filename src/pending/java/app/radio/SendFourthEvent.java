package app.radio;

public final class SendFourthEvent
    extends xo.k_2
    implements wo.a_2 {
    public final RadioFragment $owner;

    public SendFourthEvent(RadioFragment radioFragment) {
        super(0);
        this.$owner = radioFragment;
    }

    @Override
    public final Object invoke() {
        // Sends DividerRow to the owner's playback handler. No button listener sends this action.
        RadioFragment radioFragment = this.$owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        radioFragment.handlePlaybackAction(RowType.DividerRow.INSTANCE);
        return ko.m_2.a;
    }
}
