/*
 * Single-method contract reporting whether something is currently available.
 */
package app.callbacks2;

public interface Condition {

    boolean isAvailable();
}
