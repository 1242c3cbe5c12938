package com.evsanor.pressreader.android.publications.model;

import java.util.Arrays;
import java.util.List;

/**
 * The ordered sections of a publications hub. The app ships three: the explorer hub, the OEM home
 * screen and the OEM explorer, all reached through Companion.
 */
public class PubHubConfiguration {
    public static final Companion Companion = new Companion();

    private static final PubHubConfiguration DEFAULT = new PubHubConfiguration(Arrays.asList(
            new Section(Type.HotSpot, null, null, null, null, true, false, false, false, false, null),
            new Section(Type.MyPublications, CidFilter.Main.INSTANCE, Sort.Order, null, null, true, true, false, false,
                    false, null),
            new Section(Type.CommonFilterButtons, null, null, null, null, false, false, false, false, false, null),
            new Section(Type.Recommended, null, null, null, null, true, true, false, false, false, null),
            new Section(Type.TopNewspapers, CidFilter.Main.INSTANCE, Sort.Rate, null, null, true, true, false, false,
                    false, null),
            new Section(Type.TopMagazines, CidFilter.Main.INSTANCE, Sort.Rate, null, null, true, true, false, false,
                    false, null),
            new Section(Type.CategoryButtons, null, Sort.Order, null, null, true, false, false, false, false, null),
            new Section(Type.Categories, CidFilter.Main.INSTANCE, Sort.Order, null, null, true, true, false, false,
                    false, new SubConfig(Sort.Rate))));

    private static final PubHubConfiguration OEM_HOME = new PubHubConfiguration(Arrays.asList(
            new Section(Type.All, CidFilter.Main.INSTANCE, Sort.Order, null, null, false, false, false, false, false,
                    null)));

    private static final PubHubConfiguration OEM_EXPLORER = new PubHubConfiguration(Arrays.asList(
            new Section(Type.All, CidFilter.Main.INSTANCE, Sort.Order, null, null, true, true, false, false, false,
                    null),
            new Section(Type.Categories, CidFilter.Main.INSTANCE, Sort.Order, null, null, true, true, false, false,
                    false, new SubConfig(Sort.Order))));

    private final List<Section> items;

    public PubHubConfiguration(List<Section> items) {
        this.items = items;
    }

    /** The sections in display order; the first one also decides cid handling in OEM mode. */
    public List<Section> getItems() {
        return items;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The explorer hub outside OEM mode. */
        public PubHubConfiguration getDefault() {
            return DEFAULT;
        }

        /** The OEM home screen: one row of the main publications. */
        public PubHubConfiguration getOem_home() {
            return OEM_HOME;
        }

        /** The OEM explorer: the main publications, then one row per category. */
        public PubHubConfiguration getOem_explorer() {
            return OEM_EXPLORER;
        }

        /** The configuration the catalogue screens read sort and section kinds from. */
        public PubHubConfiguration getPubHubConfiguration() {
            return DEFAULT;
        }
    }
}
