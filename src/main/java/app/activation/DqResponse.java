/*
 * Immutable wrapper around one LoadResultBase, with body computed from that result when the
 * wrapper is built.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

import results.LoadResultBase;

public final class DqResponse {
  public final String toString() {
    return android.support.v4.media.b_2.f("DqResponse(response=").append(this.result).append(')').toString();
  }

  public DqResponse(LoadResultBase response) {
    this.result = response;
    this.body = br.ResponseState.from(response);
  }

  /**
   * Equality and hashCode look only at result; body is not compared, since the constructor builds
   * it from result.
   */
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DqResponse)) return false;
    if (!Intrinsics.areEqual(this.result, ((DqResponse) other).result)) return false;
    return true;
  }

  public final int hashCode() {
    return this.result.hashCode();
  }

  public final LoadResultBase result;

  /** The result as a response body (DqSuccess / DqFailure). */
  public final br.ResponseState body;
}
