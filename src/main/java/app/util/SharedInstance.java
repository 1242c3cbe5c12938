package app.util;

/** The value AppUtils.sharedInstance holds; nothing sets or reads it yet. */
public class SharedInstance {
}
