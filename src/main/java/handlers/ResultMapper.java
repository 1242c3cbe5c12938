package handlers;

import com.google.gson.JsonElement;

import app.core2.BookRepository;

/** Maps a reply. Kind 2: a books search's JSON reply to its page of books (BookRepository.parseResult). */
public final class ResultMapper implements io.reactivex.functions.Function<Object, Object> {
    public final Object source;

    public ResultMapper(Object source, int kind) {
        this.source = source;
    }

    @Override
    public Object apply(Object reply) throws Exception {
        return ((BookRepository) source).parseResult((JsonElement) reply);
    }
}
