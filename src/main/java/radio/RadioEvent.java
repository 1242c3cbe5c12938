package radio;

/** Published on a navigator's section stream once its playlist is filled, in place of section data. */
public final class RadioEvent implements RadioData {
}
