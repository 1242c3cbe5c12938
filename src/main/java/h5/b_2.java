package h5;

/** The encoding of a transport event's payload (datatransport's Encoding), e.g. "proto". */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }

    public static b_2 of(String name) {
        return new b_2(name);
    }
}
