package sorting;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/** Orders of Wi-Fi scan results. */
public final class ScanResultComparators {
    /** Strongest signal first. */
    public static final Comparator<ScanResult> DEFAULT = (first, second) -> Integer.compare(second.level, first.level);

    private ScanResultComparators() {
    }
}
