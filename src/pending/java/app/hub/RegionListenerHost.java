package app.hub;

public interface RegionListenerHost {
    void setRegionListener(SearchSections.SearchSection searchSection);
}
