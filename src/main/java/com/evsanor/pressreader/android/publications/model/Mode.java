package com.evsanor.pressreader.android.publications.model;

/** How a hub section lays out its publications: one scrolling row or a grid. */
public enum Mode {
    Row, Grid
}
