package com.evsanor.pressreader.android.core.catalog.bundles;

import java.util.Date;

import app.core.PublicationPeriod;

/** One title of a bundle: its cid and what the catalogue tells about it (name, latest issue date, issue period, availability). */
public class NewspaperBundleInfo {
    public String cid;
    public String title;
    public Date date;
    public PublicationPeriod period;
    public int availability;
    /** The title's own price within the bundle. */
    public float price;
}
