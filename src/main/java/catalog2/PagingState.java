package catalog2;

/**
 * The paging position of a publications filter's results.
 */
public final class PagingState {
}
