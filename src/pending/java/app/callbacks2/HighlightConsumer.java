/*
 * Consumer for the newspaper viewer. Kind 0 logs a throwable under the viewer's log tag; any other
 * kind marks articles of the current item that match keys taken from a RadioData2 grid. It first
 * gathers the four keys of each item in the grid into a set, then scans the collected children of
 * each article. A child whose key is in the set is highlighted, and every article in that children
 * list is group-highlighted. Flags are only ever set here, never cleared.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.links.Article;
import app.links.ArticleListState;
import radio.RadioData2;
import radio.RadioItem;

public final class HighlightConsumer implements nn.e {
    public final NewspaperView viewer;
    public final int           kind;

    public HighlightConsumer(NewspaperView viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                NewspaperView viewer = this.viewer;
                Throwable ex = (Throwable) param;
                String tag = viewer.logTag;
                pt.a_2.a_3 logger = pt.a_2.a;
                logger.o(tag);
                logger.d(ex);
                break;
            }
            default: {
                NewspaperView viewer = this.viewer;
                RadioData2 radioData = (RadioData2) param;
                // An open item is required; a null currentItem throws NullPointerException here.
                ArticleListState state = viewer.currentItem.articleList;
                HashSet set = new HashSet();
                for (int i = 0; i < radioData.rowCount() + 1; i++) {
                    for (int j = 0; j < radioData.columnCount(i) + 1; j++) {
                        RadioItem it = radioData.get(i, j);
                        // Empty cells add no keys; each present item adds all four of its keys,
                        // and duplicates collapse in the set.
                        if (it != null) {
                            set.add(it.fourthKey);
                            set.add(it.thirdKey);
                            set.add(it.secondKey);
                            set.add(it.firstKey);
                        }
                    }
                }

                // An article whose key is in the set is highlighted, and so is its whole group.
                for (Article article : state.getArticles()) {
                    // The list returned by collectChildren is both the set of articles searched
                    // and the group that gets marked.
                    List children = article.collectChildren(true, true);
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext()) {
                        Article child = (Article) iterator.next();
                        if (set.contains(child.key)) {
                            child.highlighted = true;
                            // A second iterator over the same list marks every member while the
                            // outer loop goes on, so further matches mark the group again without
                            // changing the result. With children A, B and C and only B's key in
                            // the set, B is highlighted and all three are group-highlighted.
                            Iterator groupIterator = children.iterator();
                            while (groupIterator.hasNext()) {
                                ((Article) groupIterator.next()).groupHighlighted = true;
                            }
                        }
                    }
                }
            }
        }
    }
}
