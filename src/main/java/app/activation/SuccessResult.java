/*
 * Success case of LoadResultBase, holding an XmlDocument; equality and hash delegate to that
 * document.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

import results.LoadResultBase;

import xml.XmlDocument;

public final class SuccessResult extends LoadResultBase {
  public final String toString() {
    return android.support.v4.media.b_2.f("Success(xml=").append(this.xml).append(')').toString();
  }

  /**
   * xml is stored as given, and hashCode dereferences it, so a non-null document is expected.
   */
  public SuccessResult(XmlDocument xml) {
    this.xml = xml;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SuccessResult)) return false;
    if (!Intrinsics.areEqual(this.xml, ((SuccessResult) other).xml)) return false;
    return true;
  }

  public final int hashCode() {
    return this.xml.hashCode();
  }

  public final XmlDocument xml;
}
