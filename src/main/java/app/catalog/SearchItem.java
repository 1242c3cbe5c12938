/*
 * Models entries of a search list. StatusItem singletons (ErrorState, EmptyState, IdleState) stand
 * for list states, and NamedItem subclasses carry a name for trending, story-suggestion and
 * history entries. Each named subclass keeps its own copy of the name and bases equals, hashCode
 * and toString on that copy.
 */
package app.catalog;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchItem {
  /**
   * Has no fields. Its singletons compare by identity.
   */
  public static class StatusItem extends SearchItem {
  }
  public static class NamedItem extends SearchItem {

    public final String name;

    public NamedItem(String name) {
        super();
        this.name = name;
    }

    public String getName() {
      return this.name;
    }
  }

  public static final class TrendingItem extends NamedItem {
    public final String trendingName;

    public TrendingItem(JsonObject jsonData) {
      // jsonData must hold a string name value; a missing key makes get return null and
      // construction fails.
      super(jsonData.get("name").getAsString());
      // the parent constructor already holds the parsed name
      this.trendingName = super.getName();
    }

    @Override
    public final String getName() {
      return this.trendingName;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingItem)) {
         return false;
      } else {
        TrendingItem item = (TrendingItem)other;
         if (!Intrinsics.areEqual(this.trendingName, item.trendingName)) {
            return false;
         } else {
            return true;
         }
      }
   }

    @Override
    public final int hashCode() {
      // Requires a non-null name, whereas equals tolerates null through Intrinsics.areEqual.
      return this.trendingName.hashCode();
   }

    @Override
    public final String toString() {
      return "TrendingItem(name=" + this.trendingName + ')';
   }
}
  public static final class StorySuggestionItem extends NamedItem {
    public final String storySuggestionName;

    public StorySuggestionItem(String name) {
      super(name);
      // Stores the same name the parent holds, so both getName versions return it.
      this.storySuggestionName = name;
    }

    @Override
    public final String getName() {
      return this.storySuggestionName;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StorySuggestionItem)) {
         return false;
      } else {
        StorySuggestionItem item = (StorySuggestionItem)other;
         if (!Intrinsics.areEqual(this.storySuggestionName, item.storySuggestionName)) {
            return false;
         } else {
            return true;
         }
      }
   }

    @Override
    public final int hashCode() {
      return this.storySuggestionName.hashCode();
   }

    @Override
    public final String toString() {
      return "StorySuggestionItem(name=" + this.storySuggestionName + ')';
   }
}
  public static final class HistoryItem extends NamedItem {
    public final String historyName;

    public HistoryItem(String name) {
      super(name);
      // The name is stored as given. A null passes here, but a later hashCode call would throw.
      this.historyName = name;
    }

    @Override
    public final String getName() {
      return this.historyName;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HistoryItem)) {
         return false;
      } else {
        HistoryItem item = (HistoryItem)other;
         if (!Intrinsics.areEqual(this.historyName, item.historyName)) {
            return false;
         } else {
            return true;
         }
      }
   }

    @Override
    public final int hashCode() {
      return this.historyName.hashCode();
   }

    @Override
    public final String toString() {
      return "HistoryItem(name=" + this.historyName + ')';
   }
}
  public static final class ErrorState extends StatusItem {
    /**
     * One shared instance, so comparisons rely on identity.
     */
    public static final ErrorState INSTANCE = new ErrorState();
  }
  public static final class EmptyState extends StatusItem {
    public static final EmptyState INSTANCE = new EmptyState();
  }
  public static final class IdleState extends StatusItem {
    public static final IdleState INSTANCE = new IdleState();
  }
}
