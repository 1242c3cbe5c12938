package app.mapping;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;
import app.di.AppComponent3;
import app.publications.PublicationViewModel;
import catalog.CatalogRepository;
import config.AppConfig;
import io.reactivex.functions.Function;

/**
 * Kind 9: sorts the catalogue's related publications for the publication page. With the banner
 * config enabled the default order is used; otherwise the page's theme picks default, date, or
 * title then default order.
 */
public final class CatalogResultMapper implements Function<List<Publication>, List<Publication>> {
    public final PublicationViewModel viewModel;

    public CatalogResultMapper(PublicationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Publication> apply(List<Publication> publications) {
        List<Publication> sorted = new ArrayList<>(publications);
        if (AppComponent3.getInstance().getConfig().dfpBannerConfig.enabled) {
            sorted.sort(new CatalogRepository.DefaultOrder());
        } else if (viewModel.themeConfig == AppConfig.ThemeConfig.Default) {
            sorted.sort(new CatalogRepository.DefaultOrder());
        } else if (viewModel.themeConfig == AppConfig.ThemeConfig.Date) {
            sorted.sort(new CatalogRepository.DateOrder());
        } else {
            sorted.sort(new CatalogRepository.TitleOrder().thenComparing(new CatalogRepository.DefaultOrder()));
        }
        return sorted;
    }
}
