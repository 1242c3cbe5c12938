/*
 * A plain mutable record of a timestamp, a token, a count and a list of ids that starts out empty.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;

public final class SyncState {

	public long timestamp;
	public String token;
	public List<String> ids = new ArrayList<String>();
	public int count;
}
