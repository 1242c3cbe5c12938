/*
 * Defines the article UI events as a closed family: an empty singleton, a loaded article list, an
 * initial article list, and a page move from an old index to a new one. Each data variant compares
 * and hashes by its fields only, so two events with equal contents are interchangeable as values.
 */
package app.article;

import androidx.fragment.app.l_2;

import app.links.Article;

import events.ArticleUiEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface ArticleEvent extends ArticleUiEvent {
    public final class ArticleEventEmpty implements ArticleEvent {
        /**
         * The empty event has no state, so this one shared instance stands for every occurrence
         * and an identity check is enough to recognise it.
         */
        public static final ArticleEventEmpty INSTANCE = new ArticleEventEmpty();
    }

    public final class ArticleLoaded implements ArticleEvent {
        public final List<Article> articles;

        public String toString() {
            return android.support.v4.media.b_2.d(android.support.v4.media.b_2.f("ArticleLoaded(articles="), this.articles, ')');
        }

        public ArticleLoaded(List<? extends Article> list) {
            // The list is stored by reference, so later changes made through the caller's list
            // show up in this event and in its equals and hashCode.
            this.articles = (List<Article>) list;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Intrinsics.areEqual treats two null references as equal and otherwise calls
            // List.equals, which compares elements in order.
            if ((obj instanceof ArticleLoaded) && Intrinsics.areEqual(this.articles, ((ArticleLoaded) obj).articles)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.articles.hashCode();
        }
    }

    public final class ArticleInit implements ArticleEvent {
        public final List<Article> articles;

        public String toString() {
            return android.support.v4.media.b_2.d(android.support.v4.media.b_2.f("ArticleInit(articles="), this.articles, ')');
        }

        public ArticleInit(List<? extends Article> list) {
            // A null list is rejected here, so hashCode can call articles.hashCode without a null
            // check.
            Intrinsics.checkNotNullParameter(list, "articles");
            this.articles = (List<Article>) list;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof ArticleInit) && Intrinsics.areEqual(this.articles, ((ArticleInit) obj).articles)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.articles.hashCode();
        }
    }

    public final class ArticlePositionUpdate implements ArticleEvent {
        public final int newPosition;
        public final int oldPosition;

        public String toString() {
            StringBuilder f = android.support.v4.media.b_2.f("ArticlePositionUpdate(oldPosition=");
            f.append(this.oldPosition);
            f.append(", newPosition=");
            return l_2.f(f, this.newPosition, ')');
        }

        public ArticlePositionUpdate(int i, int i2) {
            this.oldPosition = i;
            this.newPosition = i2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ArticlePositionUpdate)) {
                return false;
            }
            ArticlePositionUpdate articlePositionUpdate = (ArticlePositionUpdate) obj;
            if (this.oldPosition == articlePositionUpdate.oldPosition && this.newPosition == articlePositionUpdate.newPosition) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // The hash weights the old position: for oldPosition 2 and newPosition 5 it is 2 * 31
            // + 5 = 67, while the swapped pair gives 5 * 31 + 2 = 157.
            return Integer.hashCode(this.newPosition) + (Integer.hashCode(this.oldPosition) * 31);
        }
    }
}
