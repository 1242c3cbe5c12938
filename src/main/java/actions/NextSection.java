package actions;

import commands.Command;

/** The navigation command: the first article of the next section. */
public final class NextSection implements Command {
    public static final NextSection INSTANCE = new NextSection();

    private NextSection() {
    }
}
