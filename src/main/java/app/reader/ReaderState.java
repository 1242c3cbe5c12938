/*
 * Holds the reader screen's state as thirty public final values and builds changed copies instead
 * of mutating one. The constructor takes every value in position order, and the no-argument
 * constructor gives the default of all nulls and false. copyWith merges an existing state with its
 * arguments under a bit mask. Callers must pass all thirty arguments even for values they keep,
 * since kept positions ignore what is passed.
 */
package app.reader;

/**
 * The reader screen's state: thirty values, copied with some replaced through copyWith (the bits of
 * mask that are set keep the old value). Values 4 and 5 are the message shown over the reader and
 * its title. The issue screen's state is this one (CallbackDispatcher kind 21 copies it with the
 * same values); app.reader.state.ReaderState differs at 24 and 25 and stays another class.
 */
public final class ReaderState {
    /**
     * The field names carry their positions: fieldN is position N, message is 4 and messageTitle
     * is 5. Position N is controlled by mask bit 1 << N in copyWith.
     */
    public final Object field0;
    public final Object field1;
    public final boolean field2;
    public final boolean field3;
    public final String message;
    public final String messageTitle;
    public final Object field6;
    public final Object field7;
    public final Object field8;
    public final Object field9;
    public final boolean field10;
    public final boolean field11;
    public final boolean field12;
    public final boolean field13;
    public final boolean field14;
    public final Object field15;
    public final Object field16;
    public final boolean field17;
    public final boolean field18;
    public final boolean field19;
    public final Object field20;
    public final Object field21;
    public final Object field22;
    public final Object field23;
    /**
     * field24 and field25 are booleans here, while the other ReaderState class takes an Object and
     * a ReaderMode at these positions, so a copy call written for one does not fit the other's
     * signature.
     */
    public final boolean field24;
    public final boolean field25;
    public final boolean field26;
    public final Object field27;
    public final boolean field28;
    public final boolean field29;

    /**
     * Every value is passed in position order. Most are Object or boolean, so two swapped
     * arguments of the same type still compile and land in the wrong fields.
     */
    public ReaderState(Object field0, Object field1, boolean field2, boolean field3, String message, String messageTitle, Object field6, Object field7, Object field8, Object field9, boolean field10, boolean field11, boolean field12, boolean field13, boolean field14, Object field15, Object field16, boolean field17, boolean field18, boolean field19, Object field20, Object field21, Object field22, Object field23, boolean field24, boolean field25, boolean field26, Object field27, boolean field28, boolean field29) {
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.message = message;
        this.messageTitle = messageTitle;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field19 = field19;
        this.field20 = field20;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
    }

    /** An empty state: no values, no flags set. */
    public ReaderState() {
        // copyWith uses this state when it is given null, so every kept bit then yields null or
        // false.
        this(null, null, false, false, null, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false);
    }

    /** A copy of state (an empty state when null) with the values whose mask bit is clear replaced by the arguments. */
    public static ReaderState copyWith(ReaderState state, Object field0, Object field1, boolean field2, boolean field3, String message, String messageTitle, Object field6, Object field7, Object field8, Object field9, boolean field10, boolean field11, boolean field12, boolean field13, boolean field14, Object field15, Object field16, boolean field17, boolean field18, boolean field19, Object field20, Object field21, Object field22, Object field23, boolean field24, boolean field25, boolean field26, Object field27, boolean field28, boolean field29, int mask) {
        ReaderState old = state != null ? state : new ReaderState();
        // Each position takes the old value when its bit is set and the argument otherwise. Bits
        // 30 and 31 match no value and are ignored. For example, mask 0 replaces everything, and
        // mask 48 (16 + 32) keeps message and messageTitle and replaces the rest. Mask 1073741823
        // (bits 0 to 29) keeps every old value, so the arguments only fill the call.
        return new ReaderState(
                (mask & 1) != 0 ? old.field0 : field0,
                (mask & 2) != 0 ? old.field1 : field1,
                (mask & 4) != 0 ? old.field2 : field2,
                (mask & 8) != 0 ? old.field3 : field3,
                (mask & 16) != 0 ? old.message : message,
                (mask & 32) != 0 ? old.messageTitle : messageTitle,
                (mask & 64) != 0 ? old.field6 : field6,
                (mask & 128) != 0 ? old.field7 : field7,
                (mask & 256) != 0 ? old.field8 : field8,
                (mask & 512) != 0 ? old.field9 : field9,
                (mask & 1024) != 0 ? old.field10 : field10,
                (mask & 2048) != 0 ? old.field11 : field11,
                (mask & 4096) != 0 ? old.field12 : field12,
                (mask & 8192) != 0 ? old.field13 : field13,
                (mask & 16384) != 0 ? old.field14 : field14,
                (mask & 32768) != 0 ? old.field15 : field15,
                (mask & 65536) != 0 ? old.field16 : field16,
                (mask & 131072) != 0 ? old.field17 : field17,
                (mask & 262144) != 0 ? old.field18 : field18,
                (mask & 524288) != 0 ? old.field19 : field19,
                (mask & 1048576) != 0 ? old.field20 : field20,
                (mask & 2097152) != 0 ? old.field21 : field21,
                (mask & 4194304) != 0 ? old.field22 : field22,
                (mask & 8388608) != 0 ? old.field23 : field23,
                (mask & 16777216) != 0 ? old.field24 : field24,
                (mask & 33554432) != 0 ? old.field25 : field25,
                (mask & 67108864) != 0 ? old.field26 : field26,
                (mask & 134217728) != 0 ? old.field27 : field27,
                (mask & 268435456) != 0 ? old.field28 : field28,
                (mask & 536870912) != 0 ? old.field29 : field29);
    }
}
