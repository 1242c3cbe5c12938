package app.callbacks2;

import android.view.View;

import com.evsanor.pressreader.android.publications.model.Region;

import app.hub.RegionAdapter;

/**
 * Click listener picked by kind (R8 merged these lambdas into one class). Kind 8: a region row of
 * RegionAdapter reports its region.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ClickHandler(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8: {
                RegionAdapter adapter = (RegionAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.onRegionClick((Region) item);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
