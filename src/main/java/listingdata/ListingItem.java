package listingdata;

/** One entry of a listing screen, handed to the listing's view model when picked. */
public class ListingItem {
}
