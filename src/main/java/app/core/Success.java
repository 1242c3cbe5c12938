/*
 * Result holding a single value. Equality and hash code depend only on data: two Success values
 * with equal or both-null data are equal, and null data hashes to 0. toString prints
 * Success(data=...).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Success<T> extends Result {
   public final T data;

   public Success(T data) {
      this.data = data;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("Success(data=");
      return builder.append(data).append(')').toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Success)) {
         return false;
      } else {
         Success success = (Success)other;
         if (!Intrinsics.areEqual(data, success.data)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      return data == null ? 0 : data.hashCode();
   }
}
