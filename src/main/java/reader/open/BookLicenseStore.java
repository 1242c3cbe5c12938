package reader.open;

/** Holds an opened book's license (its decryption state) until released. */
public interface BookLicenseStore {
    void release() throws Exception;
}
