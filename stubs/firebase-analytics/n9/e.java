// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package n9;

/** ComponentFactory: c creates the component's instance from the container. */
public interface e {
    Object c(c_2 container);
}
