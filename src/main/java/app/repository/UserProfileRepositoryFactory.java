/*
 * Implements javax.inject.Provider for UserProfileRepository. It holds one provider for each of
 * the repository's five constructor arguments, and get asks each provider for a value and passes
 * the values in constructor order. The static create method builds the factory the same way the
 * constructor does.
 */
package app.repository;

import cache.ResponseCache;
import datasource.PageRepository;
import mapper.DownloadManager;
import mapper.FileStore;
import mapper.ReaderSettings;

/**
 * Implemented as a raw Provider, so get returns Object and callers must cast the result to
 * UserProfileRepository.
 */
public final class UserProfileRepositoryFactory implements javax.inject.Provider {

    public final javax.inject.Provider<PageRepository> dqDataSourceProvider;

    public final javax.inject.Provider<ResponseCache> cacheDataSourceProvider;

    public final javax.inject.Provider<ReaderSettings> mapperToProfileProvider;

    public final javax.inject.Provider<DownloadManager> mapperToSparseArrayProvider;

    public final javax.inject.Provider<FileStore> mapperUpdateCCDataProvider;

    public UserProfileRepositoryFactory(javax.inject.Provider<PageRepository> dqDataSourceProvider,
                                        javax.inject.Provider<ResponseCache> cacheDataSourceProvider,
                                        javax.inject.Provider<ReaderSettings> mapperToProfileProvider,
                                        javax.inject.Provider<DownloadManager> mapperToSparseArrayProvider,
                                        javax.inject.Provider<FileStore> mapperUpdateCCDataProvider) {
        // Only the providers are stored here; no value is fetched until get is called.
        this.dqDataSourceProvider = dqDataSourceProvider;
        this.cacheDataSourceProvider = cacheDataSourceProvider;
        this.mapperToProfileProvider = mapperToProfileProvider;
        this.mapperToSparseArrayProvider = mapperToSparseArrayProvider;
        this.mapperUpdateCCDataProvider = mapperUpdateCCDataProvider;
    }

    /**
     * Each call pulls a value from all five providers and builds a new repository. Nothing is kept
     * here, so any sharing depends on what the providers themselves return.
     */
    @Override
    public final Object get() {
        PageRepository dqDataSource = dqDataSourceProvider.get();
        ResponseCache cacheDataSource = cacheDataSourceProvider.get();
        ReaderSettings mapperToProfile = mapperToProfileProvider.get();
        DownloadManager mapperToSparseArray = mapperToSparseArrayProvider.get();
        FileStore mapperUpdateCCData = mapperUpdateCCDataProvider.get();
        return new UserProfileRepository(dqDataSource, cacheDataSource, mapperToProfile, mapperToSparseArray, mapperUpdateCCData);
    }

    /**
     * Static factory equal to the constructor, taking the providers in the same order.
     */
    public static UserProfileRepositoryFactory create(javax.inject.Provider<PageRepository> dqDataSourceProvider,
                                                      javax.inject.Provider<ResponseCache> cacheDataSourceProvider,
                                                      javax.inject.Provider<ReaderSettings> mapperToProfileProvider,
                                                      javax.inject.Provider<DownloadManager> mapperToSparseArrayProvider,
                                                      javax.inject.Provider<FileStore> mapperUpdateCCDataProvider) {
        return new UserProfileRepositoryFactory(dqDataSourceProvider, cacheDataSourceProvider, mapperToProfileProvider, mapperToSparseArrayProvider, mapperUpdateCCDataProvider);
    }
}
