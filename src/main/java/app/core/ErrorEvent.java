/*
 * Immutable description of an error alert: a title, a message and up to two labelled actions, with
 * value equality over all four fields. showDialog turns it into an AppCompat AlertDialog bound to
 * the given activity and wires each present action to a button that runs its callback.
 */
package app.core;

import java.util.Objects;

public final class ErrorEvent {
    public final String title;
    public final String message;
    public final ErrorAction positiveAction;
    public final ErrorAction negativeAction;

    /**
     * Every argument may be null; equals, hashCode and toString all tolerate null fields.
     */
    public ErrorEvent(String title, String message, ErrorAction positiveAction, ErrorAction negativeAction) {
        this.title = title;
        this.message = message;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0, as equals accepts nulls. The hash is
        // ((title*31 + message)*31 + positive)*31 + negative.
        int result = Objects.hashCode(title) * 31;
        int withMessage = (Objects.hashCode(message) + result) * 31;
        int withPositive = (Objects.hashCode(positiveAction) + withMessage) * 31;
        return Objects.hashCode(negativeAction) + withPositive;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ErrorEvent(title=").append(title).append(", message=").append(message)
                .append(", positiveAction=").append(positiveAction).append(", negativeAction=").append(negativeAction)
                .append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent event = (ErrorEvent) other;
        if (!Objects.equals(title, event.title)) {
            return false;
        }
        if (!Objects.equals(message, event.message)) {
            return false;
        }
        if (!Objects.equals(positiveAction, event.positiveAction)) {
            return false;
        }
        if (!Objects.equals(negativeAction, event.negativeAction)) {
            return false;
        }
        return true;
    }

    /** Shows the event as an alert: title, message and a button for each action present. */
    public final void showDialog(android.app.Activity activity) {
        // The builder takes the activity as its context, so the dialog belongs to that activity's
        // window and theme.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message);
        // An absent action adds no button, so with both absent the dialog has no buttons at all.
        if (positiveAction != null) {
            // The callback is read at click time; a null callback still shows the button, and the
            // click then only dismisses the dialog.
            builder.setPositiveButton(positiveAction.name, (dialog, which) -> {
                if (positiveAction.callback != null) {
                    positiveAction.callback.run();
                }
            });
        }
        if (negativeAction != null) {
            builder.setNegativeButton(negativeAction.name, (dialog, which) -> {
                if (negativeAction.callback != null) {
                    negativeAction.callback.run();
                }
            });
        }
        // show creates and displays the dialog at once; no reference is kept, so this event cannot
        // dismiss it later.
        builder.show();
    }

    /** The error text the event carries; null for an event without one. */
    public final String getError() {
        return message;
    }
}
