// Stand-in for the user type of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves; storage.UpdateUserTypeLambda saves its value through storage.Storage.
package compass;

/** The kind of reader Compass reports, as the number the SDK stores. */
public final class UserType {
    private final int value;

    public UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
