package actions;

import commands.Command;

/** The navigation command: the first article of an earlier section. */
public final class PreviousSection implements Command {
    public static final PreviousSection INSTANCE = new PreviousSection();

    private PreviousSection() {
    }
}
