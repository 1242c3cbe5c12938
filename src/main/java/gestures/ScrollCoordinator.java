package gestures;

/** Follows the vertical scroll position of an article's content. */
public interface ScrollCoordinator {
    void onScroll(int scrollY);
}
