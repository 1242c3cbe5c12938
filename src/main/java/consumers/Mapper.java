package consumers;

import java.io.IOException;

/** One network exchange of the analytics transport: a request in, its response out. */
public interface Mapper {
    Object sendRequest(Object request) throws IOException;
}
