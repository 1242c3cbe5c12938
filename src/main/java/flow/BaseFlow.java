package flow;

import java.util.ArrayList;
import java.util.List;

/** A reading flow: the blocks it shows, in order. */
public abstract class BaseFlow {
    public final ArrayList<Object> blocks = new ArrayList<>();

    /** Called after blocks were inserted; subclasses refresh what shows them. */
    public void onBlocksAdded(List<?> added) {
    }
}
