package h5;

/** Priority of a transport event (datatransport's Priority), in the order the store numbers them. */
public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
