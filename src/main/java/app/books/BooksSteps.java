package app.books;

import java.util.Collections;
import java.util.List;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.google.gson.JsonElement;
import com.squareup.moshi.Types;

import app.json.MoshiConfig;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * The books catalogue's steps, one per kind: 5 answers the availability just cached in
 * {@link DefaultBooksRepository}, 6 reads the licensed books of an effective-licences reply, 7 turns a
 * checkout reply into Unit, 8 answers no licensed books for a failed licenses request; as a consumer,
 * 14 marks the featured load of {@link DefaultBooksRepository} failed.
 */
public final class BooksSteps implements Function<Object, Object>, Consumer<Throwable> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Function<Object, Unit> checkoutResult = (Function) new BooksSteps(null, 7);
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Function<Throwable, List<Book>> licensedBooks = (Function) new BooksSteps(null, 8);

    public final Object owner;
    public final int kind;

    public BooksSteps(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 5:
                return ((DefaultBooksRepository) owner).getAvailabilityResource().getData();
            case 6:
                return MoshiConfig.standardMoshi.<List<Book>>adapter(Types.newParameterizedType(List.class, Book.class))
                        .fromJson(((JsonElement) value).toString());
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Collections.emptyList();
            default:
                throw new IllegalStateException("BooksSteps kind " + kind);
        }
    }

    @Override
    public void accept(Throwable error) {
        if (kind != 14) {
            throw new IllegalStateException("BooksSteps kind " + kind);
        }
        DefaultBooksRepository repository = (DefaultBooksRepository) owner;
        repository.setBooksResource(repository.getBooksResource().createError(error.getMessage(), true, null, false));
    }
}
