/*
 * Returns a new IssueDetailViewModel on every get call; Holder keeps one shared factory instance.
 */
package app.issue.detail;

public final class ViewModelFactory implements jo.a_2 {

    public static final class Holder {
        public static final ViewModelFactory instance = new ViewModelFactory();
    }

    @Override
    public final Object get() {
        return new IssueDetailViewModel();
    }
}
