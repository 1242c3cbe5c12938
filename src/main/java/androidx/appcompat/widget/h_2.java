package androidx.appcompat.widget;

/** What the settings' storage picker needs, kept under the name its caller uses: a = the Context, b = the StoragePreferences. */
public final class h_2 {
    public final Object a;
    public final Object b;

    public h_2(Object context, Object storagePreferences) {
        this.a = context;
        this.b = storagePreferences;
    }
}
