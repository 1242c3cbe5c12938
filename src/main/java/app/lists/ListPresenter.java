package app.lists;

import java.util.List;

/** Hands a loaded list to the view that shows it. */
public final class ListPresenter {
    public final View view;

    /** Shows the rows of a list. */
    public interface View {
        void showItems(List items);
    }

    public ListPresenter(View view) {
        this.view = view;
    }
}
