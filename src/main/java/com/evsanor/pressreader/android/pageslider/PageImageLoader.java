package com.evsanor.pressreader.android.pageslider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import pages.PageKey;

/**
 * Loads page images from the archive and keeps the recent ones by key. An image asked for
 * before the archive is there waits in the cache as pending.
 */
public class PageImageLoader {
    public ZipFile zipFile;
    public final LruCache<PageKey, Entry> cache = new LruCache<>(24);

    /** Loads the key's image into the cache; without an archive the entry stays pending. */
    public Entry load(PageKey key) {
        Entry entry = new Entry(key);
        ZipFile archive = zipFile;
        if (archive != null) {
            ZipEntry zipEntry = archive.getEntry(key.path);
            if (zipEntry != null) {
                try (InputStream in = archive.getInputStream(zipEntry)) {
                    entry.bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                }
            }
            entry.pending = false;
        }
        cache.put(key, entry);
        return entry;
    }

    /** One page image: pending until the archive could be read for it. */
    public static final class Entry {
        public final PageKey key;
        public boolean pending = true;
        public Bitmap bitmap;

        public Entry(PageKey key) {
            this.key = key;
        }
    }
}
