/*
 * Immutable value describing one activation: service, user, activation number, server URL and a
 * validity flag. Equality is field by field and the hash matches it, so instances can be compared
 * or used as map keys.
 */
package app.activation;

import androidx.recyclerview.widget.w_2;

import kotlin.jvm.internal.Intrinsics;

public final class DqActivation {
  public final String toString() {
    StringBuilder sb = android.support.v4.media.b_2.f("DqActivation(serviceName=");
    sb.append(this.serviceName);
    sb.append(", userName=");
    sb.append(this.userName);
    sb.append(", activationNumber=");
    sb.append(this.activationNumber);
    sb.append(", serverUrl=");
    sb.append(this.serverUrl);
    sb.append(", isValid=");
    return w_2.b(sb, this.isValid, ')');
  }

  public DqActivation(String serviceName, String userName, String activationNumber, String serverUrl, boolean isValid) {
    this.serviceName = serviceName;
    this.userName = userName;
    this.activationNumber = activationNumber;
    this.serverUrl = serverUrl;
    this.isValid = isValid;
  }

  /**
   * Two activations are equal only when all five fields match; Intrinsics.areEqual treats two null
   * strings as equal.
   */
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DqActivation)) return false;
    DqActivation dqActivation = (DqActivation) other;
    if (!Intrinsics.areEqual(this.serviceName, dqActivation.serviceName)) return false;
    if (!Intrinsics.areEqual(this.userName, dqActivation.userName)) return false;
    if (!Intrinsics.areEqual(this.activationNumber, dqActivation.activationNumber)) return false;
    if (!Intrinsics.areEqual(this.serverUrl, dqActivation.serverUrl)) return false;
    return this.isValid == dqActivation.isValid;
  }

  public final int hashCode() {
    // A 31-multiplier fold in the order serviceName, userName, activationNumber, serverUrl,
    // isValid: h = (((s*31 + u)*31 + a)*31 + v)*31 + b. A null userName, activationNumber or
    // serverUrl adds 0, and b is 1 for true and 0 for false.
    return ((((this.serverUrl == null ? 0 : this.serverUrl.hashCode()) + (((this.activationNumber == null ? 0 : this.activationNumber.hashCode()) + (((this.userName == null ? 0 : this.userName.hashCode()) + (this.serviceName.hashCode() * 31)) * 31)) * 31)) * 31) + (this.isValid ? 1 : 0));
  }

  public final boolean isValid;

  public final String serverUrl;

  public final String activationNumber;

  public final String userName;

  public final String serviceName;
}
