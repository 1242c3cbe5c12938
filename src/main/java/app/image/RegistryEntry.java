package app.image;

/**
 * One entry of RadioRegistry, stored under its key ("radio").
 */
public final class RegistryEntry {
}
