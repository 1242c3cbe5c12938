package app.service.auth;

import io.reactivex.functions.Consumer;

/** On the main thread after an activation registered the device: the storage question, then the report. */
public final class PostAuthorizationConsumer implements Consumer<Object> {
    public final DeviceAuthorizationController owner;
    public final String activationNumber;
    public final String clientNumber;
    public final int kind;

    public PostAuthorizationConsumer(DeviceAuthorizationController owner, String activationNumber, String clientNumber, int kind) {
        this.owner = owner;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.kind = kind;
    }

    @Override
    public void accept(Object service) {
        owner.checkStorageAndAuthorize(true);
    }
}
