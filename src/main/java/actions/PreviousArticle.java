package actions;

import commands.Command;

/** The navigation command: the article before the current one. */
public final class PreviousArticle implements Command {
    public static final PreviousArticle INSTANCE = new PreviousArticle();

    private PreviousArticle() {
    }
}
