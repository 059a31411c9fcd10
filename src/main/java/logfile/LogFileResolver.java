package logfile;

import android.app.Application;

import androidx.annotation.Nullable;

import java.io.File;

/** Finds the disk log file that is being written: the newest file in the log folder. */
public final class LogFileResolver {
    private static final LogFileResolver INSTANCE = new LogFileResolver();

    private LogFileResolver() {
    }

    public static LogFileResolver getInstance() {
        return INSTANCE;
    }

    @Nullable
    public File resolve(Application application, String logDir) {
        File[] files = new File(logDir).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return null;
        }
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        return newest;
    }
}
