package hotzone;

/** What the server says about a hotzone ("get-hotzone-info"): its name and its sponsor's messages. */
public class HotzoneInfo {
    public String name;
    public String broughtToYouMessage;
    public String sponsoredByMessage;
}
