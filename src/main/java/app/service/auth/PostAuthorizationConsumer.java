package app.service.auth;

import io.reactivex.functions.Consumer;

/** On the main thread after an activation registered the device: the storage question, then the report. */
public final class PostAuthorizationConsumer implements Consumer<Object> {
    public final DeviceAuthorizationController owner;

    public PostAuthorizationConsumer(DeviceAuthorizationController owner, String activationNumber, String clientNumber, int kind) {
        this.owner = owner;
    }

    @Override
    public void accept(Object service) {
        owner.checkStorageAndAuthorize(true);
    }
}
