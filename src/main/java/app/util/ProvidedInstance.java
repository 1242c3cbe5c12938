package app.util;

/** A fresh object handed out by AppUtils.provide(). */
public class ProvidedInstance {
}
