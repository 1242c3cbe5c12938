package radio;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An issue as the read-aloud player walks it: its sections of playable articles, the current
 * position (section and article index) and the ids of the articles already opened.
 */
public final class RadioIssue implements RadioData {
    public final String issueId;
    public final String languageIso;
    public final Service service;
    public final ArrayList<RadioSection> sections;
    public int sectionIndex;
    public int articleIndex;
    public final Set<String> openedArticles = new LinkedHashSet<>();

    public RadioIssue(String issueId, String languageIso, Service service, ArrayList<RadioSection> sections) {
        this.issueId = issueId;
        this.languageIso = languageIso;
        this.service = service;
        this.sections = sections;
    }

    public RadioItem getCurrentArticle() {
        return sections.get(sectionIndex).items.get(articleIndex);
    }

    public int getLastSectionIndex() {
        return sections.size() - 1;
    }

    public int getLastArticleIndex(int section) {
        return sections.get(section).items.size() - 1;
    }

    /** Where the playback was started from, copied from the navigator that loaded this issue. */
    public String source;
    public String publisherId;

    public int getLastItemIndex(int section) {
        return getLastArticleIndex(section);
    }

    public RadioItem getItem(int section, int index) {
        return sections.get(section).items.get(index);
    }
}
