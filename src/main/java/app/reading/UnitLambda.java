/*
 * No-argument function that calls refresh() on its RadioPlayer and returns Unit.
 */
package app.reading;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UnitLambda extends Lambda implements Function0 {
    public final RadioPlayer owner;

    @Override
    public final Object invoke() {
        this.owner.refresh();
        return Unit.INSTANCE;
    }

    public UnitLambda(RadioPlayer radioPlayer) {
        super(0);
        this.owner = radioPlayer;
    }
}
