package flow;

/** The flow of a collection's articles. */
public class CollectionFlow extends BaseFlow {
}
