/*
 * Holds the query and paging state for loading interests through a BillingManager with a
 * CacheLimit of 150. loadInterests reads the query and page fields. For an empty query it returns
 * an empty list at once; otherwise it maps the loaded result through a CaseMapper bound to this
 * object. mergeInterests appends items from a new batch to a list, skipping items the list already
 * contains, and reports how many it appended.
 */
package app.books;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import billing.BillingManager;

import cache.CacheLimit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.interests.Interest;

import kotlin.Unit;

import app.dispatch7.CaseMapper;

import io.reactivex.Single;

public final class InterestsCache {
    public final ArrayList<Interest> interests;
    public final BillingManager interestsCache;
    public final ArrayList<Interest> pendingInterests;
    public final Service service;
    /**
     * Starts at 0 by Java default and is passed unchanged to load.
     */
    public int page;
    public final int limit;
    public final ArrayList selectedInterests;
    /**
     * Starts empty, so loadInterests returns an empty list until a query is set.
     */
    public String query;

    public InterestsCache(Service service2) {
        this.service = service2;
        BillingManager billingManager = new BillingManager(new CacheLimit(150));
        this.interestsCache = billingManager;
        this.interests = new ArrayList<>();
        this.pendingInterests = new ArrayList<>();
        new ArrayList();
        this.limit = 150;
        this.selectedInterests = new ArrayList();
        this.query = "";
    }

    // Adds the new interests that are not in the list yet and returns how many were added
    public final int mergeInterests(List<Interest> interests, List<Interest> newInterests) {
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newInterests, 10));
        Iterator<Interest> iterator = newInterests.iterator();
        int added = 0;
        while (iterator.hasNext()) {
            Interest interest = iterator.next();
            // contains uses equals and checks the list as it grows, so repeats inside newInterests
            // are added once. Example: existing [a] and new [a, b, b] add one b and return 1.
            if (!interests.contains(interest)) {
                interests.add(interest);
                added++;
            }
            collection.add(Unit.INSTANCE);
        }
        return added;
    }

    /**
     * Synchronized on this instance, so query and page are read together relative to other
     * synchronized calls.
     */
    public final synchronized Single<List<Interest>> loadInterests() {
        if (this.query.length() == 0) {
            return Single.just(EmptyList.INSTANCE);
        }
        return this.interestsCache.load(this.service, this.query, this.page).map(new CaseMapper(this, 3));
    }
}
