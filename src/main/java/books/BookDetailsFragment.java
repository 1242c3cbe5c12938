package books;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

/** Details of one book: its title and language. The book comes in the arguments under ARG_BOOK. */
public class BookDetailsFragment extends Fragment {
    /** The argument key the callers put the book under. */
    public static final String ARG_BOOK = "BookDetailsFragment.Book";

    public static BookDetailsFragment newInstance(Bundle args) {
        BookDetailsFragment fragment = new BookDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The book of the arguments, or null when none was given. */
    public Book getBook() {
        Bundle args = getArguments();
        return args != null ? (Book) args.getSerializable(ARG_BOOK) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        Book book = getBook();
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText(book != null ? book.title : null);
        root.addView(title);
        TextView language = new TextView(inflater.getContext());
        language.setText(book != null ? book.language : null);
        root.addView(language);
        return root;
    }
}
