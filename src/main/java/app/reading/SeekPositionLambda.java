/*
 * Seeks a RadioPlayer: stores the received number as the player's position and, only if an item is
 * current, plays that item again, returning Unit.
 */
package app.reading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SeekPositionLambda extends Lambda implements Function1 {
    public final RadioPlayer owner;

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and converted with longValue().
        long longValue = ((Number) obj).longValue();
        RadioPlayer radioPlayer = this.owner;
        radioPlayer.position = longValue;
        radio.RadioItem radioItem = radioPlayer.currentItem;
        if (radioItem != null) {
            radioPlayer.play(radioItem);
        }
        return Unit.INSTANCE;
    }

    public SeekPositionLambda(RadioPlayer radioPlayer) {
        super(1);
        this.owner = radioPlayer;
    }
}
