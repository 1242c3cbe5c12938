package app.core;

import java.util.Collection;

/**
 * When claimed, children come from current.b() instead of the node itself. A null anywhere falls
 * back to lo.s_2.a, so the result is never null.
 */
public class ChildSelector implements ir.a_2.c_2 {
    public boolean claimed;

    @Override
    public Iterable a(Object node) {
        mp.b_2 current = (mp.b_2) node;

        if (this.claimed) {
            if (current != null)
                current = current.b();
            else
                current = null;
        }

        Collection children;

        if (current != null)
            children = current.f();
        else
            children = null;

        return children != null ? children : lo.s_2.a;
    }

    /**
     * Only the first claim returns this. Every later call returns null.
     */
    public ChildSelector claim() {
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
