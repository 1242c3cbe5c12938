/*
 * Immutable value that bundles a DqActivation, a device identifier and a request body for one
 * activation call.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationRequest {
  public ActivationRequest(DqActivation activation, String deviceId, String requestBody) {
    // Only requestBody is checked, and a null here throws before any field is set.
    Intrinsics.checkNotNullParameter(requestBody, "requestBody");
    this.activation = activation;
    this.userName = deviceId;
    this.requestBody = requestBody;
    this.isActivated = true;
    this.isDefault = true;
  }

  public final DqActivation activation;

  public final String requestBody;

  public final boolean isDefault;

  public final String userName;

  public final boolean isActivated;
}
