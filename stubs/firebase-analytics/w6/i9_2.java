// Stand-in for a configuration flag of the Firebase Analytics measurement client
// (play-services-measurement), which no reachable registry serves; the flag reads as unset (0).
package w6;

public final class i9_2 {
    public static final i9_2 b = new i9_2();

    public Flags zza() {
        return Flags.UNSET;
    }

    public static final class Flags {
        static final Flags UNSET = new Flags();

        public long y() {
            return 0L;
        }
    }
}
