/*
 * Callable with two jobs chosen by taskType, working on three untyped slots. Job 0 sends a
 * manage-gifted-access request that wraps third in an element named by second, routes any error
 * text to the callback in first, and returns that callback. Any other type turns the publication
 * list in second into a NewspapersState: it sorts the list by the HubViewModel's sort order, wraps
 * each publication as a hub newspaper item, and stores the filter from third.
 */
package app.api;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import collections.CollectionsKt;
import collections.IterablesKt;
import comparisons.ChainedComparator;
import container.AppContainer;
import app.catalog.Publication;
import app.publications.hub2.HubViewModel;
import listeners.CallbackTextListener;
import preferences.Preferences;
import sorting.NewspaperComparators;
import state.NewspapersState;
import utils.Lists;

public final class GiftHubTask implements Callable
{
    /**
     * What first, second and third must hold depends on taskType. An object of the wrong type
     * fails with ClassCastException in call().
     */
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    
    public GiftHubTask(final Object first, final Object second, final Object third, final int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 0: {
                final GiftApi.GiftAccessCallback giftAccessCallback = (GiftApi.GiftAccessCallback)this.first;
                final String s = (String)this.second;
                final String s2 = (String)this.third;
                final LibraryActivity libraryActivity = new LibraryActivity("manage-gifted-access", false);
                // s2 goes between the tags as given, without escaping. For example, s "gift" and
                // s2 "abc" produce the body "<gift>abc</gift>".
                libraryActivity.body = String.format("<%s>", s) + s2 + String.format("</%s>", s);
                // The error listener is attached before send, so it is in place when the reply is
                // parsed.
                libraryActivity.root.getChild("error").setEndTextElementListener(new CallbackTextListener(giftAccessCallback, 6));
                libraryActivity.send(AppContainer.getInstance().getServiceManager().getCurrentService(), null);
                // The callback is returned whether or not an error element was received.
                return giftAccessCallback;
            }
            default: {
                final HubViewModel hubViewModel = (HubViewModel)this.first;
                final List list = (List)this.second;
                final NewspaperFilter newspaperFilter = (NewspaperFilter)this.third;
                final NewspapersState state = new NewspapersState(null, null, null, null, 63);
                state.isLatestIssues = hubViewModel.isLatestIssues;
                state.lastCid = hubViewModel.lastCid;
                final Preferences.SortOrder sortOrder = hubViewModel.sortOrder;
                final Iterable iterable;
                // A null sortOrder throws NullPointerException at this switch.
                switch (sortOrder) {
                    case Default:
                        iterable = CollectionsKt.sortedWith(list, new NewspaperComparators.DefaultComparator());
                        break;
                    case Date: {
                        // the first newspaper keeps its place, the rest are sorted
                        final List head = list.isEmpty() ? new ArrayList() : Lists.listOf(CollectionsKt.first(list));
                        // drop on an empty or one-element list gives an empty rest. For example,
                        // [A] yields [A], and [A, B, C] keeps A first with B and C ordered by the
                        // date-then-default comparator.
                        final List rest = CollectionsKt.drop(list, 1);
                        final NewspaperComparators.DateComparator dateComparator = new NewspaperComparators.DateComparator();
                        final NewspaperComparators.DefaultComparator defaultComparator = new NewspaperComparators.DefaultComparator();
                        iterable = CollectionsKt.plus(head, CollectionsKt.sortedWith(rest, new ChainedComparator<>(dateComparator, defaultComparator)));
                        break;
                    }
                    // Any other sort order uses AlternateComparator chained with
                    // DefaultComparator.
                    default: {
                        final NewspaperComparators.AlternateComparator alternateComparator = new NewspaperComparators.AlternateComparator();
                        final NewspaperComparators.DefaultComparator defaultComparator = new NewspaperComparators.DefaultComparator();
                        iterable = CollectionsKt.sortedWith(list, new ChainedComparator<>(alternateComparator, defaultComparator));
                        break;
                    }
                }
                // The size only sets the initial capacity; the loop below adds exactly one item
                // per publication, in sorted order.
                final ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(IterablesKt.collectionSizeOrDefault(iterable, 10));
                for (final Publication publication : (Iterable<Publication>) iterable) {
                    // The second argument is the negation of the view model's isLatestIssues, the
                    // same flag that was copied onto the state above.
                    newspapers.add(new HubItem.Newspaper(publication, !hubViewModel.isLatestIssues, false, false, false, 28, null));
                }
                // Items and filter are filled in last, after sorting, onto the state created with
                // its fixed constructor arguments.
                state.items = newspapers;
                state.filter = newspaperFilter;
                return state;
            }
        }
    }
}
