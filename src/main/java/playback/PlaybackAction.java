package playback;

import app.radio.ReadingViewModel;
import io.reactivex.functions.Consumer;
import reading.Article;

/** Kind 1, the only one used: the article the source now plays becomes the view model's current one. */
public final class PlaybackAction implements Consumer<Article> {
    public final ReadingViewModel viewModel;

    public PlaybackAction(ReadingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Article article) {
        viewModel.currentArticle = article;
    }
}
