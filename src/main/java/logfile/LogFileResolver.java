/*
 * A process-wide singleton that picks the most recently modified regular file in a folder and
 * remembers it. isDeleted can later report whether that remembered file has disappeared.
 */
package logfile;

import android.app.Application;

import androidx.annotation.Nullable;

import java.io.File;

/** Finds the disk log file that is being written: the newest file in the log folder. */
public final class LogFileResolver {
    private static final LogFileResolver INSTANCE = new LogFileResolver();

    @Nullable
    private File lastResolved;

    private LogFileResolver() {
    }

    /** Whether the file that resolve last handed out is gone from the disk. */
    public boolean isDeleted() {
        // This is false until resolve has found at least one file.
        return lastResolved != null && !lastResolved.exists();
    }

    public static LogFileResolver getInstance() {
        return INSTANCE;
    }

    @Nullable
    public File resolve(Application application, String logDir) {
        File[] files = new File(logDir).listFiles(File::isFile);
        // listFiles returns null when the folder is missing or unreadable. That case, like an
        // empty folder, returns null and keeps the earlier lastResolved.
        if (files == null || files.length == 0) {
            return null;
        }
        File newest = files[0];
        for (File file : files) {
            // The strict comparison keeps the first of several files with equal times, in
            // listFiles order.
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        lastResolved = newest;
        return newest;
    }
}
