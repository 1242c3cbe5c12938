package ads;

/**
 * The advertisement bags of one issue: addresses of the ad packages downloaded beside the issue
 * (its own, advice and unread bags, and the newsstand's), each empty when absent.
 */
public final class Advertisement {
    public String bag;
    public String adviceBag;
    public String unreadBag;
    public String newsstandBag;
    public String newsstandAdviceBag;
    public String newsstandUnreadBag;
}
