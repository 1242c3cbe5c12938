package mapper;

/**
 * The profile mapper UserProfileRepository is built with as mapperUpdateCCData (it updates the
 * stored card data from a user-profile reply); the repository keeps and calls nothing of it.
 */
public final class FileStore {
}
