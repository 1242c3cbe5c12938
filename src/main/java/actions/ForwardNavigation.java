package actions;

import commands.Command;

/** The navigation command: the article after the current one. */
public final class ForwardNavigation implements Command {
    public static final ForwardNavigation INSTANCE = new ForwardNavigation();

    private ForwardNavigation() {
    }
}
