package actions;

import commands.Command;

/** The navigation command: the last article of the issue has been played; the position stays. */
public final class EndOfIssue implements Command {
    public static final EndOfIssue INSTANCE = new EndOfIssue();

    private EndOfIssue() {
    }
}
