package app.catalog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.library.MyLibraryViewModel;

/** Reads a list in the background. Kind 2: the issues of the library of a MyLibraryViewModel. */
public final class IssueListSource implements Callable<Object> {
    public final Object target;

    public IssueListSource(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object call() {
        return new ArrayList<>(((MyLibraryViewModel) target).myLibraryCatalog.getItems());
    }
}
