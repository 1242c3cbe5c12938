package controllers;

import android.content.Intent;

import base.BaseFragment;

/** Receives the result a screen finishes with (BaseFragment.finishWithTargetController). */
public interface ResultListener {
    /** Returns whether the result was taken. */
    boolean onResult(BaseFragment controller, int resultCode, Intent data);
}
