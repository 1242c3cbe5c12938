package app.ui.catalog;

import android.content.Context;
import android.view.View;

import app.ui.sections.CatalogSectionView;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.core.ServiceConfig;

import app.util2.i_2;

public final class SubscriptionCatalogView extends CatalogSectionView {
    /**
     * Binding does nothing beyond the non-null check on view. The context and willError arguments
     * are ignored.
     */
    public @Override void bindView(Context context,View view,boolean willError) {
        i_2.f(view,"view");
    }
    public SubscriptionCatalogView(ServiceConfig serviceConfig, mn.a_2 subscription,String baseUrl,int itemWidth,int itemHeight) {
        i_2.f(subscription, "subscription");
        i_2.f(baseUrl, "baseUrl");
        // The filter mode is always All for this view.
        super(serviceConfig,subscription,baseUrl,itemWidth,itemHeight,NewspaperFilter.Mode.All);
    }
}
