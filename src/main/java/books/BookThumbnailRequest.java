package books;

import androidx.lifecycle.MutableLiveData;

/** The loading of one book's thumbnail; state tells where it stands (Initial until work on it starts). */
public class BookThumbnailRequest {
    public final MutableLiveData<BookState> state = new MutableLiveData<>(new BookState.Initial(null));
}
