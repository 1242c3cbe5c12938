/*
 * A vertical form holding a text field, a hidden row of attachment thumbnails and a hidden
 * progress bar, stacked in the order the constructor adds them. A main-looper handler turns
 * message codes into progress changes or a full reset. reset() clears the text, the attachments
 * list, its thumbnails and the progress bar together, and hide() calls it, so a reopened form
 * starts empty and may again take a video.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import comments.Comment;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The form for writing a comment or a reply in a thread: the text, the attached images or video
 * and a progress indicator. Its handler takes 200004 (working), 200005 (done) and 200001 (the
 * comment was posted: clear the form).
 */
public final class AddCommentView extends LinearLayout {

    public static final int $stable = 0;
    public static final int DEFAULT_FLAG = 0;

    public final BaseCommentsThreadView thread;
    public final Comment comment = new Comment();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List<Object> attachments = new ArrayList<>();
    public final EditText input;
    public final LinearLayout attachmentsView;
    public final ProgressBar progressView;
    /**
     * The handler runs on the main looper, so a message sent from any thread changes the views on
     * the UI thread. Returning false for other codes lets the Handler fall through to its own
     * handleMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case 200001:
                // reset() also empties attachments, so canAttachVideo() turns true again after a
                // post.
                reset();
                return true;
            case 200004:
                setProgressVisible(true);
                return true;
            case 200005:
                setProgressVisible(false);
                return true;
            default:
                return false;
        }
    });

    public AddCommentView(Context context, BaseCommentsThreadView thread) {
        super(context);
        this.thread = thread;
        setOrientation(VERTICAL);
        input = new EditText(context);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        attachmentsView = new LinearLayout(context);
        attachmentsView.setVisibility(View.GONE);
        addView(attachmentsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A video link can be attached only while nothing else is. */
    public boolean canAttachVideo() {
        // Once one item is in attachments this returns false until reset() clears the list.
        return attachments.isEmpty();
    }

    /** A square preview of an attachment, sized for container. */
    public ImageView createThumbnail(Object attachment, ViewGroup container) {
        // 64 dp converted to pixels: at density 2.0 the thumbnail is 128 by 128 px.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(size, size));
        return imageView;
    }

    public void addThumbnail(ImageView imageView) {
        attachmentsView.addView(imageView);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
        // Resetting on hide drops any unsent text or attachments rather than keeping them for the
        // next show().
        reset();
    }

    public void reset() {
        input.setText("");
        // The list and the thumbnail views are cleared together so the previews never show
        // attachments the list no longer holds.
        attachments.clear();
        attachmentsView.removeAllViews();
        attachmentsView.setVisibility(View.GONE);
        setProgressVisible(false);
    }
}
