/*
 * Failure case of LoadResultBase, carrying the exception it was built with; SuccessResult in this
 * package is the counterpart that holds XML.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

import results.LoadResultBase;

public final class ErrorResult extends LoadResultBase {
  public final String toString() {
    return android.support.v4.media.b_2.f("Error(exception=").append(this.exception).append(')').toString();
  }

  public ErrorResult(Exception exception) {
    this.exception = exception;
  }

  /**
   * Two failures are equal only when their exceptions are equal under equals, which for exceptions
   * that do not override it means the same instance.
   */
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ErrorResult)) return false;
    if (!Intrinsics.areEqual(this.exception, ((ErrorResult) other).exception)) return false;
    return true;
  }

  public final int hashCode() {
    return this.exception.hashCode();
  }

  public final Exception exception;
}
