package r5;

/** A step of the transport event store that runs inside its lock and gives a result (c()). */
public interface c_2 {
    Object c();
}
