package menus

/** Marks an object that menus may hand their callbacks to. */
interface MenuCallback
