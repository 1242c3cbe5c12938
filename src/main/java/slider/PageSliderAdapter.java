package slider;

import com.evsanor.pressreader.android.pageslider.PageSliderPageView;
import com.evsanor.pressreader.android.pageslider.PageSliderView;

/** The pages of a page slider: a tapped page is handed to the slider's listener and the slider closes. */
public final class PageSliderAdapter {
    public final PageSliderView slider;

    public PageSliderAdapter(PageSliderView slider) {
        this.slider = slider;
    }

    public void onPageClicked(PageSliderPageView page) {
        if (slider.listener != null) {
            slider.listener.onPageSelected(page.page);
        }
        slider.setOpen(false);
    }
}
