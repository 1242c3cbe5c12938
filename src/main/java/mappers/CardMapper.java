package mappers;

/** Turns Braze content cards into the app's banner items; the Braze repository holds one. */
public class CardMapper {
}
