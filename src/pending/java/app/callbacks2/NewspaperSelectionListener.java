/*
 * Forwards an article selection to the newspaper view, first marking the article selected in the
 * controller by its id, then showing it in the view.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;

import app.links.ArticleItem;
import selection.ArticleSelector;

public final class NewspaperSelectionListener implements ArticleSelector.Listener {

	public final NewspaperView newspaperView;

	public NewspaperSelectionListener(NewspaperView newspaperView) {
		this.newspaperView = newspaperView;
	}

	@Override
	public final void onSelectionChanged(ArticleItem articleItem) {
		NewspaperView newspaperView = this.newspaperView;
		newspaperView.controller.selectArticle(articleItem.id);
		newspaperView.showArticle(articleItem.id);
	}
}
