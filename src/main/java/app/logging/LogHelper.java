/*
 * Configures logging once and then sends log calls through LoggerManager, the registry that holds
 * the loggers. initWithConfig stores the Application and LogConfig in static fields and registers
 * a console-style FilteredLogger, gated by the debug flag and the minimum print level. It then
 * calls rebuildLogger, which registers a ForwardingLogger that writes to an encrypted or
 * plain-text log file on disk. That disk logger starts a new file when the stored OS or app
 * version changed, the encrypt config changed, or the AES key changed. defaultLogDir,
 * rebuildLogger and the filter lambdas read the static app and config, so initWithConfig must run
 * before them.
 */
package app.logging;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logstore.EncryptedLogFile;
import app.logstore.PlainTextLogFile;

import logfile.LogFileResolver;

import desensitize.LogDesensitizer;

import disklog.DesensitizationConfig;
import disklog.EncryptConfig;
import disklog.NoEncryptDiskLogInfo;
import disklog.LogConfig;
import disklog.NoEncryptDiskLogHeader;
import disklog.PublicInfo;
import disklog.V1EncryptDiskLogHeader;
import disklog.V1EncryptDiskLogInfo;

import app.crypto.EncryptUtils;
import app.crypto.LogPrefs;
import app.util.LogUtil;
import app.util.SharedPrefs;

import com.blankj.utilcode.util.EncodeUtils;
import com.nortevik.loghelper.logger.DiskLogStrategy;
import com.nortevik.loghelper.logger.FilteredLogger;
import com.nortevik.loghelper.logger.ForwardingLogger;
import com.nortevik.loghelper.logger.LogCategory;
import com.nortevik.loghelper.logger.LogEntry;
import com.nortevik.loghelper.logger.DefaultLogWriter;
import com.nortevik.loghelper.logger.LoggerManager;
import com.nortevik.loghelper.logger.PrettyLogger;
import com.nortevik.loghelper.logger.TimeSpan;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class LogHelper {
    /**
     * Set once by initWithConfig; supplies the files directory for defaultLogDir and the
     * application label used when building log files.
     */
    public static Application app;
    /**
     * Guards the one-time setup in initWithConfig and blocks updateEncryptConfig until that setup
     * has run.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Shared by every filter and builder here; updateEncryptConfig changes its encrypt config in
     * place instead of replacing the object.
     */
    public static LogConfig config;
    /**
     * Substituted for a null message by the log methods, so a null msg still produces an entry.
     */
    public static final String NULL_MSG = "msg is null!!";
    public static final String TAG = "LogHelper";


    /**
     * A second call returns at once, so the first Application and LogConfig stay in force and
     * later configs are ignored.
     */
    public static void initWithConfig(Application app, LogConfig config) {
        if (initialized.get()) {
            return;
        }
        // The flag is set before the remaining steps, so if one of them throws, later calls still
        // return early and setup is not retried.
        initialized.set(true);
        SharedPrefs.init(app);
        LogHelper.config = config;
        LogHelper.app = app;

        LogUtil.enabled = config.isDebug();
        // Console logger with no stack-method lines; its filter captures the config passed in and
        // lets an entry through only in debug mode at or above the minimum print level.
        LoggerManager.register(new FilteredLogger(DefaultLogWriter.newBuilder().methodCount(0).methodOffset(0).tag(config.getTag()).build(),
                (p, msg) -> shouldLogFor(config, p, msg)));

        // isFirst is true, so rebuildLogger skips removing a ForwardingLogger, since none has been
        // registered yet.
        rebuildLogger(true, false);
    }

    public static void updateEncryptConfig(EncryptConfig newEncryptConfig) {

        // Validity is checked before initialisation; either failure only logs an error through
        // logErrorOther and leaves the current config untouched.
        if (!newEncryptConfig.isValid()) {
            logErrorOther(TAG, "encryptConfig is invalid!!");
            return;
        }
        if (!initialized.get()) {
            logErrorOther(TAG, "init LogHelper first!!");
            return;
        }

        // An equal config triggers no rebuild, so repeating the same config keeps writing to the
        // current log file.
        if (!config.getEncryptConfig().equals(newEncryptConfig)) {
            config.setEncryptConfig(newEncryptConfig);
            // isConfigChange true makes the new disk logger start a fresh file under the new
            // encryption settings.
            rebuildLogger(false, true);
        }
    }

    /**
     * Uses the configured path unless it is empty; for example an empty path with files dir
     * /data/x/files yields /data/x/files/VSFileManager/log. getLogPath must not return null,
     * because isEmpty is called on it.
     */
    public static String defaultLogDir() {
        String path = config.getLogPath();
        if (path.isEmpty()) {
            path = app.getFilesDir().getAbsolutePath() + File.separator + "VSFileManager" + File.separator + "log";
        }
        return path;
    }

    public static void clearLogs(String tag) {
        // Passes the tag through to LoggerManager; nothing else happens here.
        LoggerManager.clear(tag);
    }

    public static void closeLogger(String tag) {
        // Passes the tag through to LoggerManager; nothing else happens here.
        LoggerManager.close(tag);
    }

    /**
     * Looks up the log file inside defaultLogDir through the shared resolver; the result may be
     * null, so callers must check it.
     */
    @Nullable
    public static File resolveLogFile(Application application) {
        final LogFileResolver resolver = LogFileResolver.getInstance();
        return resolver.resolve(application, defaultLogDir());
    }

    /**
     * Replaces the disk logger; a later call removes the registered ForwardingLogger first so that
     * entries are not written twice.
     */
    public static void rebuildLogger(boolean isFirst, boolean isConfigChange) {
        if (!isFirst) {
            LoggerManager.remove(ForwardingLogger.class);
        }

        // Chooses the encrypted file only when the disk-log info is a valid V1EncryptDiskLogInfo;
        // otherwise logs are written as plain text.
        boolean isLatestSaveEncLogState = isJsonEncrypted();
        // checkVersionChanged also stores the current versions, so only the first rebuild after a
        // version change sees true.
        boolean isAppVersionChanged = checkVersionChanged();
        boolean isCreateNewLog = isAppVersionChanged || isConfigChange;
        String appName = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString().trim();
        // Built from the per-file size and the total capacity in config and shared by the disk
        // strategy and PrettyLogger; initSimple passes 0 for both.
        final TimeSpan timeSpan = new TimeSpan(config.getSingleFileSize(), config.getLogCapacitySize());

        DiskLogStrategy diskLog;
        if (isLatestSaveEncLogState) {
            // The cast matches the instanceof test in isJsonEncrypted, which chose this branch.
            final V1EncryptDiskLogInfo v1EncryptDiskLogInfo = (V1EncryptDiskLogInfo) config.getEncryptConfig().getDiskLogInfo();
            // A changed AES key also forces a new file, so each file holds entries under a single
            // key.
            isCreateNewLog = isCreateNewLog || v1EncryptDiskLogInfo.getAesKeyChanged();
            // The header carries the RSA id, the AES key Base64-encoded, RSA-encrypted with the
            // public key and Base64-encoded again as a string, and a PublicInfo with the OS
            // release and app version.
            EncryptedLogFile file =
                    new EncryptedLogFile(
                            appName,
                            v1EncryptDiskLogInfo,
                            new V1EncryptDiskLogHeader(
                                    v1EncryptDiskLogInfo.getRsaId(),
                                    EncodeUtils.base64Encode2String(EncryptUtils.INSTANCE.rsaEncrypt(v1EncryptDiskLogInfo.getRsaPublicKey(), EncodeUtils.base64Encode(v1EncryptDiskLogInfo.getAesKey()))),
                                    new PublicInfo(Build.VERSION.RELEASE, config.getAppVersion())
                            )
                    );
            diskLog = new DiskLogStrategy(
                    file,
                    defaultLogDir(),
                    timeSpan,
                    isCreateNewLog
            );
        } else {
            // Plain-text files get a header with only the OS release and app version and carry no
            // key material.
            final PlainTextLogFile file = new PlainTextLogFile(
                    appName,
                    new NoEncryptDiskLogInfo(),
                    new NoEncryptDiskLogHeader(new PublicInfo(Build.VERSION.RELEASE, config.getAppVersion())));
            diskLog = new DiskLogStrategy(
                    file,
                    defaultLogDir(),
                    timeSpan,
                    isCreateNewLog);
        }

        // The disk strategy is the printer for a PrettyLogger, whose setEncrypt flag takes
        // enableDesensitize. shouldLog reads the static config on every call, so save-level
        // changes apply without a rebuild.
        final ForwardingLogger forwardingLogger = new ForwardingLogger(
                PrettyLogger
                        .newBuilder()
                        .setPrinter(diskLog)
                        .setAppInfo(config.getAppVersion())
                        .setFolder(defaultLogDir())
                        .setTag(config.getTag())
                        .setEncrypt(config.getEnableDesensitize())
                        .build(appName, timeSpan),
                (p, msg) -> shouldLog(p, msg));

        LoggerManager.register(forwardingLogger);
    }

    public static boolean isJsonEncrypted() {
        // Both the type and isValid must hold; a V1 info that is invalid falls back to plain-text
        // logging.
        return config.getEncryptConfig().getDiskLogInfo() instanceof V1EncryptDiskLogInfo
                && config.getEncryptConfig().getDiskLogInfo().isValid();
    }

    // Stores the current OS and app versions; true if either differs from the stored one
    public static boolean checkVersionChanged() {
        boolean isChanged = false;

        final LogPrefs logPrefs = LogPrefs.INSTANCE;
        // Both checks always run, so both values are stored even when the first differs. For
        // example, with the same OS and app version going from 1.0 to 1.1, 1.1 is saved and true
        // is returned; the next call returns false.
        if (!logPrefs.getLastOsVersion().equals(Build.VERSION.RELEASE)) {
            logPrefs.setLastOsVersion(Build.VERSION.RELEASE);
            isChanged = true;
        }

        if (!logPrefs.getLastAppVersion().equals(config.getAppVersion())) {
            logPrefs.setLastAppVersion(config.getAppVersion());
            isChanged = true;
        }
        return isChanged;
    }

    public static void configureDesensitization(@NonNull DesensitizationConfig config) {
        // Configures the shared LogDesensitizer directly; it does not need initWithConfig and does
        // not rebuild any logger.
        LogDesensitizer.INSTANCE.configure(config);
    }

    public static boolean shouldLogFor(LogConfig config, int priority, String msg) {
        // msg is unused. For example, with debug on and a minimum print level of 4, priority 3 is
        // dropped and priority 4 is printed.
        return config.isDebug() && priority >= config.getMinPrintfLevel();
    }

    public static boolean shouldLog(int priority, String msg) {
        // An entry is saved only when saveLog is on and the priority reaches the minimum save
        // level; this is separate from the console print threshold.
        return priority >= config.getMinSaveLevel() && config.getSaveLog();
    }

    @Deprecated
    public static void initSimple(Application app, @NonNull String logPath, @Nullable String tag, boolean isDebug, boolean saveLog, String AppVersion) {
        // Zero file sizes and a level of 4 for both save and print thresholds are passed to
        // initLegacy.
        initLegacy(app, logPath, tag, isDebug, saveLog,
                0, 0, 4,
                4, AppVersion);
    }

    @Deprecated
    public static void initLegacy(Application app, @NonNull String logPath,
                                  @Nullable String tag, boolean isDebug, boolean saveLog,
                                  long singleLogFileSize, long logFileAllMaxSize, int saveLogMinLevel, int printLogMinLevel, String version) {

        // Builds a LogConfig with an EncryptConfig made from null; whether that selects plain-text
        // logging depends on EncryptConfig, which is not visible here.
        initWithConfig(app,
                new LogConfig(logPath, tag, isDebug, saveLog,
                        singleLogFileSize, logFileAllMaxSize, saveLogMinLevel,
                        printLogMinLevel, version, new EncryptConfig(null),
                        true));
    }

    /**
     * Logs at info level in category OTHER with no JSON data for the given tag; args are handed to
     * the logger with msg.
     */
    public static void logInfo(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        // getLogger selects the logger for this tag; the NoTag variants call LoggerManager
        // directly instead.
        LoggerManager.getLogger(tag).info(LogCategory.OTHER, null, msg, args);
    }

    public static void logInfoNoTag(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        // Sends the entry through LoggerManager directly, with no per-tag logger.
        LoggerManager.info(LogCategory.OTHER, null, msg, args);
    }

    public static void logDebug(LogCategory logCategory, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).debug(logCategory, null, msg, args);
    }

    /**
     * Same as logDebug but attaches the JSON object as structured data to the entry.
     */
    public static void logDebugJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).debug(logCategory, data, msg, args);
    }

    public static void logDebugOther(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).debug(LogCategory.OTHER, null, msg, args);
    }

    public static void logDebugNoTag(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.debug(LogCategory.OTHER, null, msg, args);
    }

    public static void logWarn(LogCategory logCategory, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).warn(logCategory, null, msg, args);
    }

    public static void logWarnJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).warn(logCategory, data, msg, args);
    }

    public static void logWarnOther(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).warn(LogCategory.OTHER, null, msg, args);
    }

    public static void logError(LogCategory logCategory, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).error(logCategory, null, msg, args);
    }

    public static void logErrorJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).error(logCategory, data, msg, args);
    }

    /**
     * Goes through LoggerManager.exception with no tag, so the throwable, data and category are
     * the only context.
     */
    public static void logThrowable(LogCategory logCategory, JSONObject data, Throwable throwable, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.exception(logCategory, data, throwable, msg, args);
    }

    public static void logErrorOther(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).error(LogCategory.OTHER, null, msg, args);
    }

    public static void logErrorNoTag(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        // Unlike the other error methods, no category is passed here.
        LoggerManager.errorNoTag(null, msg, args);
    }

    public static void logException(Throwable throwable, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.exception(LogCategory.OTHER, null, throwable, msg, args);
    }

    public static void logFatal(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.fatal(LogCategory.OTHER, null, msg, args);
    }

    public static void logTraceJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).trace(logCategory, data, msg, args);
    }

    public static void logTraceOther(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).trace(LogCategory.OTHER, null, msg, args);
    }

    public static void logTraceNoTag(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.trace(LogCategory.OTHER, null, msg, args);
    }

    public static void logVerbose(LogCategory logCategory, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).verbose(logCategory, null, msg, args);
    }

    public static void logVerboseJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).verbose(logCategory, data, msg, args);
    }

    public static void logVerboseOther(String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).verbose(LogCategory.OTHER, null, msg, args);
    }

    public static void logVerboseNoTag(String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.verbose(LogCategory.OTHER, null, msg, args);
    }

    public static void printRaw(String tag, final String x) {
        // The string is passed on as is: no null substitution and no category.
        LoggerManager.getLogger(tag).printRaw(x);
    }

    public static void logRaw(String tag, final String jsonStr) {
        // Passed on as is, with no null substitution, to the tag's raw log path.
        LoggerManager.getLogger(tag).logRaw(jsonStr);
    }

    public static void logOther(String tag, String msg, Object... args) {
        // Returns silently before initialisation, and logs only in debug mode; the other log
        // methods skip both checks.
        if (config == null) {
            return;
        }
        if (config.isDebug()) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).info(LogCategory.OTHER, null, msg, args);
        }
    }

    public static void logOtherNoTag(String msg, Object... args) {
        if (config == null) {
            return;
        }
        // Like logOther, this stays silent before init and when debug is off.
        if (config.isDebug()) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.info(LogCategory.OTHER, null, msg, args);
        }
    }

    /**
     * Always logs at info level; only the category varies, so the name does not select a level.
     */
    public static void logAtLevel(LogCategory logCategory, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).info(logCategory, null, msg, args);
    }

    /**
     * Info-level entry with the caller's category and JSON data attached.
     */
    public static void logAtLevelJson(LogCategory logCategory, JSONObject data, String tag, String msg, Object... args) {
        if (msg == null) {
            msg = NULL_MSG;
        }
        LoggerManager.getLogger(tag).info(logCategory, data, msg, args);
    }

    // Logging in the BLE category
    public static class Ble {
        /**
         * A non-null LogEntry becomes the entry's JSON data through toJson; a null entry logs the
         * message without data.
         */
        public static void logBleDebugWithData(String tag, LogEntry logEntry, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            JSONObject data = null;
            if (logEntry != null) {
                data = logEntry.toJson();
            }
            LoggerManager.getLogger(tag).debug(LogCategory.BLE, data, msg, args);
        }

        public static void logBleDebug(String tag, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).debug(LogCategory.BLE, null, msg, args);
        }

        /**
         * Same pattern as the debug variant, at info level in category BLE.
         */
        public static void logBleInfoWithData(String tag, LogEntry logEntry, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            JSONObject data = null;
            if (logEntry != null) {
                data = logEntry.toJson();
            }
            LoggerManager.getLogger(tag).info(LogCategory.BLE, data, msg, args);
        }

        public static void logBleInfo(String tag, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).info(LogCategory.BLE, null, msg, args);
        }

        /**
         * Same LogEntry-to-JSON handling, logged as a warning in category BLE.
         */
        public static void logBleWarnWithData(String tag, LogEntry logEntry, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            JSONObject data = null;
            if (logEntry != null) {
                data = logEntry.toJson();
            }
            LoggerManager.getLogger(tag).warn(LogCategory.BLE, data, msg, args);
        }

        public static void logBleWarn(String tag, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).warn(LogCategory.BLE, null, msg, args);
        }

        /**
         * Same LogEntry-to-JSON handling, logged as an error in category BLE.
         */
        public static void logBleErrorWithData(String tag, LogEntry logEntry, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            JSONObject data = null;
            if (logEntry != null) {
                data = logEntry.toJson();
            }
            LoggerManager.getLogger(tag).error(LogCategory.BLE, data, msg, args);
        }

        public static void logBleError(String tag, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).error(LogCategory.BLE, null, msg, args);
        }

        /**
         * Same LogEntry-to-JSON handling, logged at verbose level in category BLE.
         */
        public static void logBleVerboseWithData(String tag, LogEntry logEntry, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            JSONObject data = null;
            if (logEntry != null) {
                data = logEntry.toJson();
            }
            LoggerManager.getLogger(tag).verbose(LogCategory.BLE, data, msg, args);
        }

        public static void logBleVerbose(String tag, String msg, Object... args) {
            if (msg == null) {
                msg = NULL_MSG;
            }
            LoggerManager.getLogger(tag).verbose(LogCategory.BLE, null, msg, args);
        }
    }
}
