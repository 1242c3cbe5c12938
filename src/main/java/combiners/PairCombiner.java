package combiners;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.List;

import app.bundles.BundleViewModel;
import app.core.Resource;
import app.core.SubscriptionState;
import app.util.AppUtils;
import io.reactivex.functions.BiFunction;
import kotlin.Pair;
import products.Product;

/**
 * Joins a service's subscription state and the bundles the user holds (each with its product) into
 * the one state My Subscriptions shows: loading while either loads, failed when either failed.
 */
public final class PairCombiner implements BiFunction<Resource<SubscriptionState>, Resource<List<Pair<Product, Bundle>>>, Resource<BundleViewModel.CompositeState>> {
    public static final PairCombiner INSTANCE = new PairCombiner();

    @Override
    public Resource<BundleViewModel.CompositeState> apply(Resource<SubscriptionState> subscription, Resource<List<Pair<Product, Bundle>>> bundles) {
        return AppUtils.combineResults(subscription, bundles).map(new BundleViewModel.CompositeState(subscription.getData(), bundles.getData()));
    }
}
