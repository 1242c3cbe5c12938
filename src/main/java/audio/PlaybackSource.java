package audio;

import java.util.List;

import app.radio.LinkRelation;
import io.reactivex.subjects.BehaviorSubject;
import reading.Article;
import reading.Section;

/**
 * What the radio reads aloud: sections of articles, the selected section, the article playing and
 * its position in it. Each change is replayed to a new subscriber; release ends all three streams.
 */
public abstract class PlaybackSource {
    private final List<Section> sections;
    private final BehaviorSubject<Integer> positions = BehaviorSubject.create();
    private final BehaviorSubject<Integer> selectedSections = BehaviorSubject.createDefault(0);
    private final BehaviorSubject<Article> articles = BehaviorSubject.create();

    /** Asked whether an article may be played; set by the view model that plays this source. */
    public LinkRelation listener;

    public final SourceStream<Integer> positionChanges = new SourceStream<>(positions);
    public final SourceStream<Integer> sectionChanges = new SourceStream<>(selectedSections);
    public final SourceStream<Article> articleChanges = new SourceStream<>(articles);

    protected PlaybackSource(List<Section> sections) {
        this.sections = sections;
    }

    public Iterable<Section> getSections() {
        return sections;
    }

    /** The section's articles, or null when there is no such section. */
    public List<Article> getArticles(int sectionIndex) {
        if (sections == null || sectionIndex < 0 || sectionIndex >= sections.size()) {
            return null;
        }
        return sections.get(sectionIndex).articles;
    }

    public int getSelectedSectionIndex() {
        Integer index = selectedSections.getValue();
        return index != null ? index : -1;
    }

    public void release() {
        listener = null;
        positions.onComplete();
        selectedSections.onComplete();
        articles.onComplete();
    }
}
