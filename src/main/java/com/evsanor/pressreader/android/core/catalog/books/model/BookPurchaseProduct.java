package com.evsanor.pressreader.android.core.catalog.books.model;

/**
 * A book offer the user can buy; its token is sent as ProductToken to the purchase checkout.
 */
public class BookPurchaseProduct {
    public String productToken;
}
