/*
 * Catalog section that shows every newspaper: the constructor hands its config, disposables, base
 * URL and item size to CatalogSectionView with filter mode All. The bindView override only
 * null-checks its view argument.
 */
package app.ui.catalog;

import android.content.Context;
import android.view.View;

import app.ui.sections.CatalogSectionView;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.core.ServiceConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCatalogView extends CatalogSectionView {
    public @Override void bindView(Context context,View view,boolean willError) {
        Intrinsics.checkNotNullParameter(view,"view");
    }
    public SubscriptionCatalogView(ServiceConfig serviceConfig, io.reactivex.disposables.CompositeDisposable subscription,String baseUrl,int itemWidth,int itemHeight) {
        super(serviceConfig,subscription,baseUrl,itemWidth,itemHeight,NewspaperFilter.Mode.All);
    }
}
