// Stand-in for the user types of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves.
package ib;

/** The kind of reader Compass is told about: a_2 for a signed-in reader, c_2 for an anonymous one. */
public abstract class e {

    public static final class a_2 extends e {
        public static final a_2 b = new a_2();

        private a_2() {
        }
    }

    public static final class c_2 extends e {
        public static final c_2 b = new c_2();

        private c_2() {
        }
    }
}
