/*
 * Static helpers that choose and maintain the app's storage locations. Cache directories prefer
 * external cache and fall back to internal. The data directory goes on external storage when the
 * media flags and settings allow it, and on internal storage otherwise. updateMediaState sets
 * those flags from the external storage state and then notifies registered listeners. The static
 * context and dataDirName must be assigned before any path lookup.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.di.AppComponent3;
import logging.Logger2;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class StorageUtils {
   /**
    * Folder name appended to whichever root is chosen; OldDataCleaner reads it too.
    */
   public static String dataDirName;
   public static Context context;
   public static config.DataSource mediaListener;
   // Device models whose internal storage root is the system "media" directory
   public static final String[] LEGACY_MEDIA_DEVICES = {"NookColor", "NOOKColor", "LogicPD Zoom2"};
   /**
    * Both flags start false, so getDataDir uses internal storage until updateMediaState has run.
    */
   public static boolean externalReadable = false;
   public static boolean externalWritable = false;
   /** Set when the build fixes where downloads go, so the user is not asked; this build does not. */
   public static boolean storageForced;
   public static final LinkedList listeners = new LinkedList();

   /**
    * Walks directories recursively and deletes only files older than a week. Directories are kept
    * even when emptied, and a null or missing path does nothing.
    */
   public static void cleanupOldFiles(File file) {
      if(file != null && file.exists()) {
         if(file.isFile()) {
            deleteIfOld(file);
         } else {
            File[] files = file.listFiles();
            if(files != null && files.length > 0) {
               for(File child : files) {
                  if(child.isDirectory()) {
                     cleanupOldFiles(child);
                  } else {
                     deleteIfOld(child);
                  }
               }
            }
         }
      }

   }

   // Deletes a file last modified more than a week ago
   public static void deleteIfOld(File file) {
      // 604800000 ms = 7 × 24 × 3600 × 1000. Because of Math.abs, a timestamp more than a week in
      // the future also counts as old.
      if(file.isFile() && Math.abs(System.currentTimeMillis() - file.lastModified()) > 604800000L) {
         file.delete();
      }

   }

   public static File getCacheDir() {
      try {
         // Any exception from the external lookup is reported, and the internal cache is used
         // instead.
         File externalCacheDir = context.getExternalCacheDir();
         if(externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir;
         }
      } catch (Throwable e) {
         Logger2.report(e);
      }

      return context.getCacheDir();
   }

   public static File getCacheSubDir(String name) {
      // A null or empty name returns the cache root itself, without calling mkdirs.
      if(name != null && name.length() != 0) {
         File dir = new File(getCacheDir(), name);
         dir.mkdirs();
         return dir;
      } else {
         return getCacheDir();
      }
   }

   public static File getDataDir(boolean create) {
      // Defaults to true, which keeps an existing data folder at the top of external storage.
      boolean checkOldDataDir = AppComponent3.getInstance().getSettings().preferences.getBoolean("check_old_data_dir", true);
      File root;
      // Creating needs writable storage, reading needs only readable storage, and both also need
      // the settings to allow external storage.
      if((create && externalWritable || !create && externalReadable) && AppComponent3.getInstance().getSettings().isExternalAllowed()) {
         root = Environment.getExternalStorageDirectory();
         // Example: if root/dataDirName already exists, it is reused. Otherwise the app-specific
         // external files directory becomes the root.
         if(checkOldDataDir) {
            if(!new File(root, dataDirName).exists()) {
               root = context.getExternalFilesDir((String)null);
            }
         } else {
            root = context.getExternalFilesDir((String)null);
         }

         // getExternalFilesDir can return null when storage is unavailable, so the storage root is
         // used as a fallback.
         if(root == null) {
            root = Environment.getExternalStorageDirectory();
         }
      } else {
         root = getInternalStorageRoot(context);
      }

      File dataDir = new File(root, dataDirName);
      // The directory is only created when asked, so read-only callers may get a path that does
      // not exist.
      if(create && !dataDir.exists()) {
         dataDir.mkdirs();
      }

      return dataDir;
   }

   public static File getInternalStorageRoot(Context context) {
      // Models are matched exactly, case included, against LEGACY_MEDIA_DEVICES. A match uses the
      // media folder under the system root; any other model uses the app's internal files
      // directory.
      return Arrays.asList(LEGACY_MEDIA_DEVICES).contains(Build.MODEL) ? new File(Environment.getRootDirectory(), "media") : context.getFilesDir();
   }

   // Returns the total or the available space in bytes of the file system holding the file
   public static long getSpace(boolean total, File file) {
      if(file.exists()) {
         long blocks;
         long blockSize;
         try {
            StatFs stat = new StatFs(file.getPath());
            // Example: 1000 available blocks of 4096 bytes give 4,096,000 bytes. A missing file,
            // or a path StatFs rejects, yields 0.
            blocks = total ? stat.getBlockCountLong() : stat.getAvailableBlocksLong();
            blockSize = stat.getBlockSizeLong();
         } catch (IllegalArgumentException e) {
            Logger2.report(e);
            return 0L;
         }

         return blocks * blockSize;
      } else {
         return 0L;
      }
   }

   public static void updateMediaState() {
      String state = Environment.getExternalStorageState();
      // These are the mounted and mounted-read-only state strings. Every other state clears both
      // flags.
      if("mounted".equals(state)) {
         externalWritable = true;
         externalReadable = true;
      } else if("mounted_ro".equals(state)) {
         externalReadable = true;
         externalWritable = false;
      } else {
         externalWritable = false;
         externalReadable = false;
      }

      // Listeners run synchronously after the flags are updated, so they see the new values. A
      // listener must not add or remove listeners during the callback, or the iterator fails.
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext()) {
         ((StorageUtils.MediaStateListener)iterator.next()).onMediaStateChanged();
      }

   }

   /**
    * Returns the same listener, so the caller can keep it for removeListener.
    */
   public static MediaStateListener addListener(MediaStateListener listener) {
      listeners.add(listener);
      return listener;
   }

   public static void removeListener(MediaStateListener listener) {
      listeners.remove(listener);
   }

   public interface MediaStateListener {

      void onMediaStateChanged();
   }

   /** The app's data directory on the storage in use, created if missing. */
   public static File getStorageDir(Context context) {
      return getDataDir(true);
   }
}
