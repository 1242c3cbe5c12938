package app.articlemenu;

import app.links.Article;
import bus.RxBus;

/** The menu of actions on one article; show asks the screen on top (through the bus) to open it. */
public final class ArticleMenuDialog {
    public ArticleMenuDialog(Article article) {
    }

    public void show() {
        RxBus.instance.post(this);
    }
}
