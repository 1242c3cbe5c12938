package typechecking;

/** Marker for the callbacks a type check asks about equal type constructors. */
public interface TypeCheckerCallbacks {
}
