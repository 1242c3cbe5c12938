package app.reading;

import android.content.Context;
import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;

import java.util.List;

import app.links.Article;
import app.links.Person;
import app.reader.navigation.BaseNavigator;
import io.reactivex.subjects.BehaviorSubject;
import radio.RadioItem;

/**
 * Reads the radio's articles aloud with the platform TextToSpeech engine: the navigator picks the
 * article, position is where in it to start (in ms of speech), and artworkSubject carries the
 * current article's picture.
 */
public class RadioPlayer {
    /** Average speaking time of one character at normal speed, to turn positions into text offsets. */
    public static final long MILLIS_PER_CHAR = 60L;

    public final TextToSpeech textToSpeech;
    public final BehaviorSubject<Bitmap> artworkSubject = BehaviorSubject.create();
    public BaseNavigator navigator;
    public RadioItem currentItem;
    public long position;

    public RadioPlayer(Context context) {
        this.textToSpeech = new TextToSpeech(context, status -> { });
    }

    /** Speaks the item's title and text from the current position. */
    public void play(RadioItem item) {
        this.currentItem = item;
        String text = textOf(item.article);
        int start = (int) Math.min(text.length(), this.position / MILLIS_PER_CHAR);
        this.textToSpeech.speak(text.substring(start), TextToSpeech.QUEUE_FLUSH, null, item.id);
    }

    /** Starts the navigator's current article from its beginning. */
    public void refresh() {
        if (this.navigator == null) {
            return;
        }
        List<RadioItem> items = this.navigator.getSectionArticles(this.navigator.getCurrentSection());
        int index = this.navigator.getCurrentArticle();
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        this.position = 0L;
        play(items.get(index));
    }

    /** The article's text as it is read: its title, then its description and blocks, as the article pager shows them. */
    public static String textOf(Article article) {
        StringBuilder text = new StringBuilder();
        if (article == null) {
            return "";
        }
        if (article.title != null && article.title.text != null) {
            text.append(article.title.text).append(".\n");
        }
        if (article.description != null && article.description.text != null) {
            text.append(article.description.text).append('\n');
        }
        for (Person block : article.getBlocks()) {
            if (block.text != null) {
                text.append(block.text).append('\n');
            }
        }
        return text.toString();
    }
}
