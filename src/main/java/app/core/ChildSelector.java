/*
 * Supplies neighbours for a depth-first walk over Kotlin callable descriptors. A node's neighbours
 * are the descriptors it overrides.
 */
package app.core;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public class ChildSelector implements DFS.Neighbors {
    public boolean claimed;

    @Override
    public Iterable getNeighbors(Object node) {
        CallableMemberDescriptor current = (CallableMemberDescriptor) node;

        // Once claimed, the walk steps from each node's original descriptor rather than from the
        // node itself. A null node or a null overridden collection yields an empty list.
        if (this.claimed) {
            if (current != null)
                current = current.getOriginal();
            else
                current = null;
        }

        Collection children;

        if (current != null)
            children = current.getOverriddenDescriptors();
        else
            children = null;

        return children != null ? children : kotlin.collections.EmptyList.INSTANCE;
    }

    public ChildSelector claim() {
        // claim succeeds only once: the first call sets the flag and returns this, and every later
        // call returns null.
        if (this.claimed) {
            return null;
        }

        this.claimed = true;
        return this;
    }

    public ChildSelector(boolean claimed) {
        super();
        this.claimed = claimed;
    }

    public ChildSelector() {
        super();
    }

}
