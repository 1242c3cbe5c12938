package radio;

import java.util.ArrayList;
import java.util.List;

/** The articles the radio reads, in order. */
public final class RadioPlaylist {
    public final List radioArticles = new ArrayList();
    private int currentIndex;

    /** Position of the article being read in radioArticles. */
    public int currentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
}
