package responses;

/** The analytics endpoint's answer: how long to wait before the next upload. */
public class ServerResponseValue {
    public final long nextRequestWaitMillis;

    public ServerResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
