/*
 * Holds one recent-order row that ServiceMapper kind 0 inserts.
 */
package app.catalog;

import java.util.Date;

public final class OrderRecord {
    public long serviceId;
    public String cid;
    public Date issueDate;
    public int width;
    public int height;
}
