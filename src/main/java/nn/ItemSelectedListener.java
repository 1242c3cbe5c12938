package nn;

/** Told which entry of a menu or list was picked, by position. */
public interface ItemSelectedListener {
    void onItemSelected(int position);
}
