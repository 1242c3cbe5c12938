package q2;

/** Three values in one (a, b, c). */
public final class g_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public g_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
