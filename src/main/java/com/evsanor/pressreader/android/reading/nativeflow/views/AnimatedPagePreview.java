package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import pdf.PdfDocumentController;

/** The thumbnail of the page the current article is on, drawn from the PDF when there is one. */
public class AnimatedPagePreview extends AppCompatImageView {
    private PdfDocumentController pdfDocumentController;

    public AnimatedPagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfDocumentController(PdfDocumentController controller) {
        pdfDocumentController = controller;
    }

    /** The load of the page image being shown; replaced by the next page. */
    private io.reactivex.disposables.Disposable pageLoad;

    /**
     * Shows the page of the article: the preview gives the page image's address, loaded into this
     * view once known. visible shows the preview (hidden otherwise); animate fades it in.
     */
    public void showPage(app.links.Article article, io.reactivex.Maybe<String> preview, boolean visible, boolean animate) {
        if (pageLoad != null) {
            pageLoad.dispose();
            pageLoad = null;
        }
        setVisibility(visible ? VISIBLE : GONE);
        if (!visible || preview == null) {
            return;
        }
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200L).start();
        }
        pageLoad = preview.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(url -> com.bumptech.glide.Glide.with(this).load(url).into(this),
                        error -> timber.log.Timber.e(error));
    }
}
