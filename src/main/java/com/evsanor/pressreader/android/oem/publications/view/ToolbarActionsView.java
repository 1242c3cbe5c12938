package com.evsanor.pressreader.android.oem.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evsanor.laopinion.android.R;

import app.callbacks2.DispatchingClickListener;
import app.callbacks2.MultiViewClickListener;
import app.library.MyLibraryViewModel;
import app.ui.dispatch.CallbackDispatcher;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The actions bar of My Library's selection mode: the count and size of the selected issues and
 * buttons to select all, keep (lock), release (unlock) and delete them. The buttons are enabled
 * by the selection (CallbackDispatcher kind 0).
 */
public class ToolbarActionsView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public ToolbarActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.toolbar_actions, this, true);
    }

    /** Follows the selection of the view model and runs the actions on it. */
    public void bind(MyLibraryViewModel viewModel) {
        subscriptions.clear();
        subscriptions.add(viewModel.selectedIssuesSubject.subscribe(new CallbackDispatcher(this, 0)));
        findViewById(R.id.select_all).setOnClickListener(new DispatchingClickListener(viewModel, 8));
        findViewById(R.id.lock).setOnClickListener(new MultiViewClickListener(viewModel, 20));
        findViewById(R.id.unlock).setOnClickListener(view -> viewModel.updatePreventCleanup(false));
        // Delete asks first; its OK removes the selected issues (DialogClickHandler kind 5).
        findViewById(R.id.delete).setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_issues_confirmation).setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, new app.callbacks2.DialogClickHandler(viewModel, 5)).show());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }
}
