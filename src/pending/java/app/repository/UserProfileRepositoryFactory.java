package app.repository;

import cache.ResponseCache;
import datasource.PageRepository;
import mapper.DownloadManager;
import mapper.FileStore;
import mapper.ReaderSettings;

/**
 * Every get call builds a new UserProfileRepository, so it is not shared between calls. Each of
 * the five providers is also asked for a value again on every call.
 */
public final class UserProfileRepositoryFactory implements jo.a_2 {

    public final jo.a_2<PageRepository> dqDataSourceProvider;

    public final jo.a_2<ResponseCache> cacheDataSourceProvider;

    public final jo.a_2<ReaderSettings> mapperToProfileProvider;

    public final jo.a_2<DownloadManager> mapperToSparseArrayProvider;

    public final jo.a_2<FileStore> mapperUpdateCCDataProvider;

    public UserProfileRepositoryFactory(jo.a_2<PageRepository> dqDataSourceProvider,
                                        jo.a_2<ResponseCache> cacheDataSourceProvider,
                                        jo.a_2<ReaderSettings> mapperToProfileProvider,
                                        jo.a_2<DownloadManager> mapperToSparseArrayProvider,
                                        jo.a_2<FileStore> mapperUpdateCCDataProvider) {
        this.dqDataSourceProvider = dqDataSourceProvider;
        this.cacheDataSourceProvider = cacheDataSourceProvider;
        this.mapperToProfileProvider = mapperToProfileProvider;
        this.mapperToSparseArrayProvider = mapperToSparseArrayProvider;
        this.mapperUpdateCCDataProvider = mapperUpdateCCDataProvider;
    }

    /**
     * Providers are read in the same order as the constructor arguments. The return type is
     * Object, so callers must cast it to UserProfileRepository.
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
     * Only stores the providers; none of them is asked for a value until get is called.
     */
    public static UserProfileRepositoryFactory create(jo.a_2<PageRepository> dqDataSourceProvider,
                                                      jo.a_2<ResponseCache> cacheDataSourceProvider,
                                                      jo.a_2<ReaderSettings> mapperToProfileProvider,
                                                      jo.a_2<DownloadManager> mapperToSparseArrayProvider,
                                                      jo.a_2<FileStore> mapperUpdateCCDataProvider) {
        return new UserProfileRepositoryFactory(dqDataSourceProvider, cacheDataSourceProvider, mapperToProfileProvider, mapperToSparseArrayProvider, mapperUpdateCCDataProvider);
    }
}
