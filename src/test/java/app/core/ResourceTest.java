/*
 * Checks how map carries a resource's state over to new data: the subclass and the stale flag are
 * kept, a Success mapped to null becomes a Failure with the message Data is null and no data, a
 * Failure keeps its message, and Loading stays Loading.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResourceTest {

    @Test
    public void mapKeepsTheStateAndTurnsSuccessWithoutDataIntoFailure() {
        Resource<String> failed = new Resource.Success<>("a", true).map(null);
        assertTrue(failed instanceof Resource.Failure);
        assertEquals("Data is null", ((Resource.Failure<String>) failed).message);
        assertNull(failed.getData());

        Resource<Integer> cached = new Resource.Cached<>("a", true).map(2);
        assertTrue(cached instanceof Resource.Cached && cached.stale);
        assertEquals(Integer.valueOf(2), cached.getData());

        Resource<Integer> failure = new Resource.Failure<>("offline", true, "a", false).map(3);
        assertEquals("offline", ((Resource.Failure<Integer>) failure).message);
        assertTrue(new Resource.Loading<String>().map("x") instanceof Resource.Loading);
    }
}
