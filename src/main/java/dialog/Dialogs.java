package dialog;

/** A dialog a flow screen keeps open (FlowFragment.getDialogs lists them). */
public interface Dialogs {
}
