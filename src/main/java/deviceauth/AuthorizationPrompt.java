package deviceauth;

/** A device-authorization prompt, told when the user cancels its dialog. */
public interface AuthorizationPrompt {

    void onCancel();
}
