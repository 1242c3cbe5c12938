/*
 * Holds an AndroidContext in a public mutable field, null until assigned.
 */
package app.di4;

import app.context.AndroidContext;

public final class ContextHolder {
    public AndroidContext context;
}
