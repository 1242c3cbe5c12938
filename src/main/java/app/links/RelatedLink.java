/*
 * Immutable value object for a related link, made of href, text, relation, type and title. Only
 * rel is required to be non-null at construction. equals and hashCode both cover all five fields,
 * so links with equal fields behave as one key in hash collections.
 */
package app.links;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedLink {
   public final String href;
   public final String text;
   public final LinkRelation rel;
   public final String type;
   public final String title;

   public RelatedLink(String href, String text, LinkRelation rel, String type, String title) {
      // A null rel throws here, while every other field may be null.
      Intrinsics.checkNotNullParameter(rel, "rel");
      this.href = href;
      this.text = text;
      this.rel = rel;
      this.type = type;
      this.title = title;
   }

   @Override public String toString() {
      StringBuilder b = new StringBuilder();
      b.append("RelatedLink(href=");
      b.append(href);
      b.append(", text=");
      b.append(text);
      b.append(", rel=");
      b.append(rel);
      b.append(", type=");
      b.append(type);
      b.append(", title=");
      b.append(title);
      b.append(')');
      return b.toString();
   }

   @Override public int hashCode() {
      // The hash folds the fields in order (href, text, rel, type, title), multiplying by 31
      // between steps. href is dereferenced directly, so hashing needs a non-null href.
      int i = 31 * href.hashCode();
      int j = android.support.v4.media.a_2.b(text, i, 31);
      int k = 31 * (j + rel.hashCode());
      String str = type;
      int m = 0;
      int n;
      // A null type or title adds 0, so with type null the step becomes i1 = 31 * k.
      if (str == null) {
         n = 0;
      }
      else {
         n = str.hashCode();
      }
      int i1 = 31 * (n + k);
      String str2 = title;
      if (str2 != null) {
         m = str2.hashCode();
      }
      return i1 + m;
   }

   @Override public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RelatedLink)) {
         return false;
      }
      RelatedLink matchedObj = (RelatedLink)other;
      if (!Intrinsics.areEqual(href, matchedObj.href)) {
         return false;
      }
      if (!Intrinsics.areEqual(text, matchedObj.text)) {
         return false;
      }
      // rel is compared with != rather than equals, so two links match only when they hold the
      // same rel instance.
      if (rel != matchedObj.rel) {
         return false;
      }
      if (!Intrinsics.areEqual(type, matchedObj.type)) {
         return false;
      }
      if (!Intrinsics.areEqual(title, matchedObj.title)) {
         return false;
      }
      return true;
   }
}
