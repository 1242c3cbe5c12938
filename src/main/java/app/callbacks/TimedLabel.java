/*
 * Holds a label with a flag and timestamp. ResultConsumer matches the label against bundle ids.
 */
package app.callbacks;

public final class TimedLabel {
    public long timestamp;
    public String label;
    public boolean flag;

    public TimedLabel(String label, boolean flag) {
        this.label = label;
        this.flag = flag;
    }
}
