/*
 * Implemented by a host that takes a search section as its region listener.
 */
package app.hub;

public interface RegionListenerHost {
    void setRegionListener(SearchPagerAdapter.SearchSection searchSection);
}
