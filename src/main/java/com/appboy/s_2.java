package com.appboy;

import android.app.Activity;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.callbacks2.ReaderActivity;
import app.webview.WebViewDialog;

import reader.open.IssueOpenController;
import reader.open.NewspaperOpenHelper;

/**
 * Issue-opening runnables. Kind 2: opens the library issue once the download was confirmed
 * (activity, NewspaperInfo, onDone). Kind 3: opens the issue a text-view page links to (the
 * popup's JS bridge, cid, issue date as yyyy-MM-dd or null for the latest).
 */
public final class s_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public s_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            NewspaperOpenHelper.openIssueIfReady((Activity) target, (NewspaperInfo) first, (Runnable) second);
            return;
        }
        Activity activity = ((WebViewDialog.JsBridge) target).dialog.activity;
        if (!(activity instanceof ReaderActivity)) {
            return;
        }
        NewspaperInfo info = new NewspaperInfo();
        info.cid = (String) first;
        if (second != null) {
            try {
                info.issueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse((String) second);
            } catch (ParseException e) {
                timber.log.Timber.e(e);
            }
        }
        NewspaperOpenHelper.loadAndOpen((ReaderActivity) activity, new IssueOpenController.OpenOptions(info), null);
    }
}
