package lambdas;

import collectionpicker.CollectionPickerDialog;

/** A collection-picker listener carrying the three values its handler needs. */
public final class TripleCallback implements CollectionPickerDialog.Listener {
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
