/*
 * Rx consumer for the newspaper viewer, with two roles chosen by kind. Kind 0 reacts to issue
 * events for the item that is currently open and ignores them while the viewer is finishing, for
 * other items, or when no render view exists. Any other kind takes a Boolean; when it is true and
 * an item is open, the render view's display box is reset and a redraw is requested.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import events.IssueEvent;

public final class PageEventConsumer implements io.reactivex.functions.Consumer {
    public final NewspaperView viewer;
    public final int           kind;

    public PageEventConsumer(NewspaperView viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                NewspaperView viewer = this.viewer;
                IssueEvent ev = (IssueEvent) param;
                if (!viewer.isFinishing()) {
                    // Reference comparison: the event must carry the same item object the viewer
                    // holds, not merely an equal one.
                    if (ev.item == viewer.currentItem) {
                        if (viewer.renderView != null) {
                            // Types 4 and 2048 post NewspaperViewTask kind 1 to the UI thread,
                            // type 8 reloads pages directly without posting, and types 16 and 128
                            // post a task carrying the event; any other type is dropped.
                            switch (ev.type) {
                                case 4:
                                case 2048:
                                    viewer.runOnUiThread(new NewspaperViewTask(viewer, 1));
                                    break;
                                case 8:
                                    viewer.reloadPages(true);
                                    break;
                                case 16:
                                case 128:
                                    viewer.runOnUiThread(new com.appboy.p_2(viewer, ev, 2));
                                    break;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                NewspaperView viewer = this.viewer;
                Boolean codec = (Boolean) param;
                // Unboxing a null Boolean throws NullPointerException; false or a null current
                // item does nothing.
                if (codec && viewer.currentItem != null) {
                    BaseRenderView baseRV = viewer.renderView;
                    if (baseRV != null) {
                        baseRV.getDisplayBox().reset();
                        // postInvalidate may be called from any thread, which suits a consumer
                        // whose calling thread is not fixed here.
                        viewer.renderView.postInvalidate();
                    }
                }
            }
        }
    }
}
