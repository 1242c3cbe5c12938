package books;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import app.actions.ArticleActions;
import app.bundles.ResultConsumer;
import app.callbacks.ResultHandler;
import app.di.AppComponent3;
import catalog.book.LicensedBook;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import reader.open.BookLicenseManager;
import reader.open.LaunchReaderAction;

/**
 * Details of one book: its title and language, and what can be done with it: read its sample
 * (the reader on the book's preview), read it (a licence is asked for first, then the reader
 * opens), renew the licence of the copy in the library, remove a sample from the library. The book
 * comes in the arguments under ARG_BOOK; failures show as BookLicenseManager's errors do.
 */
public class BookDetailsFragment extends Fragment {
    /** The argument key the callers put the book under. */
    public static final String ARG_BOOK = "BookDetailsFragment.Book";

    /** The screen's state: the book requests it started, cleared when the screen goes. */
    public BooksViewModel viewModel;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, AppComponent3.getInstance().getViewModelFactory()).get(BooksViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.fragment_bg);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        Book book = getBook();
        TextView title = new TextView(inflater.getContext());
        title.setId(R.id.book_details_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText(book != null ? book.title : null);
        root.addView(title);
        TextView language = new TextView(inflater.getContext());
        language.setId(R.id.book_details_language);
        language.setText(book != null ? book.language : null);
        root.addView(language);
        if (book != null) {
            addButton(root, R.id.book_read_sample, R.string.book_read_sample, view -> readSample(book));
            addButton(root, R.id.book_read, R.string.book_read, view -> read(book));
            addButton(root, R.id.book_renew_license, R.string.book_renew_license, view -> renewLicense(book));
            addButton(root, R.id.book_remove_sample, R.string.book_remove_sample, view -> licenseManager().removeSample(book));
        }
        return root;
    }

    private static void addButton(LinearLayout root, int id, int text, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    private BookLicenseManager licenseManager() {
        return AppComponent3.getInstance().getBookLicenseManager();
    }

    private RouterFragment router() {
        return ArticleActions.Companion.getRouter(requireContext());
    }

    /** The sample needs no licence: the reader opens on the book's preview. */
    public void readSample(Book book) {
        startActivity(AppComponent3.getInstance().getArticleActions().createBookIntent(book, true));
    }

    /**
     * A book the library holds opens through its licence check into the reader; any other is
     * added to the library with a new licence (BookLicenseManager.openLicensed).
     */
    public void read(Book book) {
        BookLicenseManager manager = licenseManager();
        LicensedBook item = manager.findLicensedBook(book);
        if (item != null) {
            manager.openBook(book, true, requireActivity(), router(), new LaunchReaderAction(item, requireActivity()), viewModel.disposables);
        } else {
            manager.openLicensed(book, requireActivity(), router(), viewModel.disposables);
        }
    }

    /**
     * Renews the licence of the library's copy; the server's renewal message shows before the
     * reader opens, and a failure shows as an opening's does. Without a copy there is none to renew.
     */
    public void renewLicense(Book book) {
        BookLicenseManager manager = licenseManager();
        LicensedBook item = manager.findLicensedBook(book);
        if (item == null) {
            return;
        }
        ConsumerSingleObserver<BookLicenseManager.OpenBookDetails> observer = new ConsumerSingleObserver<>(
                new ResultHandler(manager, requireActivity(), new LaunchReaderAction(item, requireActivity()), 2),
                new ResultConsumer(manager, requireActivity(), router(), 2));
        manager.renewLicense(item).map(license -> new BookLicenseManager.OpenBookDetails(item, license))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        viewModel.disposables.add(observer);
    }

}
