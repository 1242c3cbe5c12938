package app.dispatch5;

/** The upload step over the analytics event store (c): what failed to upload is recorded there. */
public final class j_2 {
    public final app.transport.x_2 c;

    public j_2(app.transport.x_2 c) {
        this.c = c;
    }
}
