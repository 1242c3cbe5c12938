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
}
