package archive

/** The issue archive screen. */
interface ArchiveFragment {
    /** A pending storage permission request; callback gets whether it was granted. */
    class StorageRequest(@JvmField val callback: (Boolean) -> Unit)
}
