package providers;

/** Hands out a new instance on each call. */
public interface InstanceProvider {
    Object provide();
}
