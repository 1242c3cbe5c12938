package xe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import display.ArticleDisplayOptions.DisplayMode;

/**
 * The translation languages on offer, read from the "translation" object of a settings reply,
 * whose members map a language code to its display name.
 */
public final class ArticleDisplayOptions {
    public final List<DisplayMode> languages = new ArrayList<>();

    public ArticleDisplayOptions(JsonObject translation) {
        for (Map.Entry<String, JsonElement> entry : translation.entrySet()) {
            languages.add(new DisplayMode(entry.getKey(), entry.getValue().getAsString(), null));
        }
    }
}
