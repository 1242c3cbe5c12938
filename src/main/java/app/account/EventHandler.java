package app.account;

/** Takes the account events of an operation (the screen's view model shows them). */
public interface EventHandler {
    void sendEvent(AccountEvent event);
}
