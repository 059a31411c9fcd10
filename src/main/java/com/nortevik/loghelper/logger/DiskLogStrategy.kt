/*
 * Writes log messages into files in one folder on a background thread, starting a new file once
 * the current one reaches conditions.start bytes and deleting files, smallest names first, once
 * the folder reaches conditions.end bytes. print() hands each message to the inner worker, and the
 * worker's loop calls writeLog for each one. writeLog opens or rotates the current file, appends
 * the formatted entry, then trims the folder. Each value the formatter returns decides, by its
 * runtime type, whether the byte stream or the character writer is used. release() asks the worker
 * to stop once its queue is empty.
 */
package com.nortevik.loghelper.logger

import com.blankj.utilcode.util.FileUtils
import app.logstore.DiskLogFormatter
import org.json.JSONException
import app.util.LogUtil
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * 日志落盘处理
 */
class DiskLogStrategy<T>
/**
 *
 * @param diskLog log format
 * @param logPath A folder to write files
 * @param conditions < conditions.start create new file; > conditions.end delete old files
 */
(
    private var diskLog: DiskLogFormatter<T>,
    private var logPath: String,
    private var conditions: TimeSpan,
    private var forceNewFile: Boolean
) : Printer {

    private var currentFileName: String = ""
    /**
     * Byte length of currentFile as last measured; it is compared with conditions.start to decide
     * when to roll to a new file.
     */
    private var currentFileSize: Long = 0
    /**
     * Null means the next write must look up or create a file; closeStreams resets it to null
     * after any write failure.
     */
    private var currentFile: File? = null
    private var fileOutputStream: BufferedOutputStream? = null
    private var fileWriter: BufferedWriter? = null

    /**
     * Created lazily, so the queue and executor exist only after the first print or release call.
     */
    private val workerLazy = lazy { EncryptWorker("DiskLogStrategy_" + diskLog.javaClass.simpleName) }

    private val worker: EncryptWorker
        get() = workerLazy.value

    /**
     * Both limits are in bytes. For example, start 0 and end 5 become start 1,048,576 and end
     * 10,485,760.
     */
    init {
        if (conditions.start <= 0) {
            conditions.start = DEFAULT_FILE_SIZE
        }

        if (conditions.end <= conditions.start) {
            conditions.end = DEFAULT_FOLDER_SIZE
        }

        try {
            createLogFolder()
            deleteOldFiles()
        } catch (e: IOException) {
            LogUtil.debugWithTag(TAG, "init error: ${e.message}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Only the message is queued; priority and tag are ignored. The worker is started before
     * enqueueing so a stopped loop is restarted to drain the new entry.
     */
    override fun print(priority: Int, tag: String?, message: String) {
        if (!worker.isRunning()) {
            worker.start()
        }
        worker.enqueue(message)
    }

    override fun release() {
        worker.tryStop()
    }

    /**
     * The order matters: the stream must exist before writing, and trimming runs after the write
     * so the measured size includes the new entry.
     */
    private fun writeLog(log: String) {
        openCurrentFile()
        writeFileLog(log)
        trimLogFolder()
    }

    /**
     * check current log file, create or replace the file if necessary
     */
    private fun openCurrentFile() {
        try {
            // True when ensureCurrentFile picked a fresh file name rather than reusing the
            // existing one.
            var newFile = ensureCurrentFile()
            val file = currentFile

            if (file != null) {
                newFile = createFileIfNeeded(file, newFile)

                // Both formats open the stream in append mode, so reopening an existing file keeps
                // its contents.
                if (diskLog.fileType() is ByteArray && fileOutputStream == null) {
                    fileOutputStream = BufferedOutputStream(FileOutputStream(file, true))
                } else if (diskLog.fileType() is String && fileWriter == null) {
                    fileWriter = BufferedWriter(FileWriter(file, true))
                }
                currentFileName = file.name
                currentFileSize = file.length()

                // A reused file that is still empty also gets a header, so every file begins with
                // one.
                if (newFile || currentFileSize <= 0) {
                    LogUtil.verboseWithTag(TAG, "checkCurrentLogFile writeFileHeader $newFile, $currentFileSize")
                    writeFileHeader()
                }
            }
        } catch (e: IOException) {
            // After the reset, the next write starts over by looking up or creating a file.
            LogUtil.debugWithTag(TAG, "checkCurrentLogFile currentLogFile has deleted!!! ${e.message}")
            closeStreams()
        } catch (e: Throwable) {
            e.printStackTrace()
            closeStreams()
        }
    }

    /**
     * remove old log files when current files over conditions
     */
    private fun trimLogFolder() {
        try {
            // Reads the length only after writeFileLog has flushed, so the new entry is counted.
            currentFileSize = if (currentFile != null) currentFile!!.length() else 0

            // The folder is only measured when the current file has reached its own limit, which
            // avoids walking the folder on every write.
            if (currentFileSize >= conditions.start) {
                val folder = File(logPath)
                // 检查文件夹大小，超过大小，删除老文件
                if (!folder.exists()) {
                    return
                }

                if (FileUtils.getLength(folder) >= conditions.end) {
                    deleteOldFiles()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun findLatestLogFile(): File? {
        // With forceNewFile set, an existing file is never reused; a fresh one is created whenever
        // currentFile is null, e.g. on the first write or after an error.
        if (forceNewFile) {
            return null
        }
        // Files are sorted by name ascending, and the greatest name is taken as the latest;
        // isInvalidFile may reject it, and also receives null when the folder is empty.
        val logFiles = FileUtils.listFilesInDir(logPath, compareBy<File> { it.name })
        val file = logFiles.lastOrNull()

        return if (diskLog.isInvalidFile(file)) null else file

    }

    private fun ensureCurrentFile(): Boolean {
        if (currentFile == null) {
            currentFile = findLatestLogFile()
            currentFileSize = if (currentFile != null) currentFile!!.length() else 0
            LogUtil.verboseWithTag(TAG, "checkCurrentLogFile old file " + currentFile?.name + ", size " + currentFileSize)
        }

        // Rotates when there is no file, the file is full, or it was removed from disk.
        // closeStreams must run first: it clears currentFile, so calling it after the assignment
        // would discard the new file.
        if (currentFile == null || currentFileSize >= conditions.start || currentFile?.exists() == false) {
            closeStreams()
            currentFile = File(logPath, diskLog.newFileName())
            LogUtil.verboseWithTag(TAG, "checkCurrentLogFile new file " + currentFile?.name)
            return true
        }

        return false
    }

    private fun closeStreams() {
        try {
            fileOutputStream?.close()
            fileOutputStream = null
            fileWriter?.close()
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            // The finally block resets all state even if close throws, so a broken stream is never
            // reused.
            fileOutputStream = null
            fileWriter = null
            currentFile = null
            currentFileSize = 0
        }
    }

    private fun createFileIfNeeded(file: File, newFile: Boolean): Boolean {
        // For a new file, any existing file at that path is deleted and recreated, so a name
        // collision starts empty.
        if (!file.exists() || newFile) {
            FileUtils.createFileByDeleteOldFile(file)
            LogUtil.verboseWithTag(TAG, "checkCurrentLogFile createNewFile " + currentFile?.name)
            return true
        }
        return false
    }

    /**
     * Synchronized because it runs both from init and from the worker thread.
     */
    @Synchronized
    private fun deleteOldFiles() {
        val folder = File(logPath)
        // 检查文件夹大小，超过大小，删除老文件
        if (!folder.exists()) {
            return
        }

        val logFiles = FileUtils.listFilesInDir(logPath, compareBy<File> { it.name })
        if (logFiles == null) {
            return
        }

        // 检查文件夹大小，超过大小，删除老文件
        var logFolderSize = FileUtils.getLength(folder)
        LogUtil.verboseWithTag(TAG, "before delete logFolderSize: $logFolderSize")

        // The folder size is measured again before each deletion, so files are removed
        // oldest-name-first only until the folder drops below conditions.end. Example: end 10 MiB
        // and twelve 1 MiB files give three deletions (12, 11 and 10 MiB are all at least the
        // limit), leaving 9 MiB.
        for (logFile in logFiles) {
            logFolderSize = FileUtils.getLength(folder)
            if (logFolderSize >= conditions.end) {
                try {
                    logFile.delete()
                } catch (e: IOException) {
                    LogUtil.debugWithTag(TAG, "delete file error: " + e.message)
                    closeStreams()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    closeStreams()
                }
            }
        }
        LogUtil.verboseWithTag(TAG, "after delete logFolderSize: $logFolderSize")
    }

    private fun createLogFolder() {
        val folder = File(logPath)
        if (!folder.exists() || !folder.isDirectory) {
            folder.mkdirs()
        }
    }

    @Throws(JSONException::class)
    private fun writeFileHeader() {
        val header = diskLog.header()
        // If the formatter's header type does not match the stream that was opened, that stream is
        // null and the ?. call writes nothing.
        if (header is ByteArray) {
            try {
                fileOutputStream?.write(header as ByteArray)
                fileOutputStream?.flush()
            } catch (e: IOException) {
                LogUtil.debugWithTag(TAG, "writeFileHeader error: " + e.message)
                closeStreams()
            } catch (e: Throwable) {
                e.printStackTrace()
                closeStreams()
            }

        } else if (header is String) {
            try {
                fileWriter?.write(diskLog.header() as String)
                fileWriter?.flush()
            } catch (e: IOException) {
                LogUtil.debugWithTag(TAG, "writeFileHeader error: " + e.message)
                closeStreams()
            } catch (e: Throwable) {
                e.printStackTrace()
                closeStreams()
            }

        }
    }

    private fun writeFileLog(log: String) {
        // Each entry is flushed at once so the file length read by trimLogFolder and
        // ensureCurrentFile matches what was written.
        val content = diskLog.format(log)
        if (content is ByteArray) {
            try {
                fileOutputStream?.write(content)
                fileOutputStream?.flush()
            } catch (e: IOException) {
                LogUtil.debugWithTag(TAG, "writeFileLog error: " + e.message)
                closeStreams()
            } catch (e: Throwable) {
                e.printStackTrace()
                closeStreams()
            }

        } else if (content is String) {
            try {
                fileWriter?.write(content)
                fileWriter?.flush()
            } catch (e: IOException) {
                LogUtil.debugWithTag(TAG, "writeFileLog error: " + e.message)
                closeStreams()
            } catch (e: Throwable) {
                e.printStackTrace()
                closeStreams()
            }

        }
    }

    /**
     * Serializes all file writes on one executor thread fed by an unbounded queue; running and
     * stopRequested are read across threads, hence volatile.
     */
    inner class EncryptWorker(private val threadName: String) : Runnable {
        @Volatile
        private var running: Boolean = false
        @Volatile
        private var stopRequested: Boolean = false
        private val queue: BlockingQueue<String>
        private var executor: ExecutorService

        init {
            queue = LinkedBlockingQueue()
            executor = Executors.newSingleThreadExecutor { runnable -> newThread(this@EncryptWorker, runnable) }
        }

        /**
         * The queue has no capacity limit, so put does not wait for space; if the caller is
         * interrupted, the message is dropped after logging.
         */
        fun enqueue(log: String) {
            try {
                queue.put(log)
            } catch (e: InterruptedException) {
                LogUtil.debugWithTag(TAG, "enqueue error: " + e.message)
            }

        }

        fun isRunning(): Boolean {
            synchronized(this@EncryptWorker) {
                return running
            }
        }

        /**
         * The running flag is set under the lock, so concurrent print calls submit the loop only
         * once. After stop() the old executor accepts nothing, so a new one takes the loop.
         */
        fun start() {
            synchronized(this@EncryptWorker) {
                if (!running) {
                    if (executor.isShutdown) {
                        executor = Executors.newSingleThreadExecutor { runnable -> newThread(this@EncryptWorker, runnable) }
                        stopRequested = false
                    }
                    executor.execute(this)
                    running = true
                }
            }
        }

        fun stop() {
            synchronized(this@EncryptWorker) {
                if (running) {
                    LogUtil.verboseWithTag(TAG, "stop")
                    // shutdownNow also interrupts a loop waiting in take(), so it ends and a loop
                    // that start() submits later is the only one reading the queue.
                    executor.shutdownNow()
                    running = false
                }
            }
        }

        /**
         * Stops at once when nothing is pending; otherwise it sets a flag so the loop stops after
         * writing the last queued entry.
         */
        fun tryStop() {
            synchronized(this@EncryptWorker) {
                if (running) {
                    if (queue.isEmpty()) {
                        LogUtil.verboseWithTag(TAG, "tryStop 1")
                        stop()
                    } else {
                        LogUtil.verboseWithTag(TAG, "tryStop 2")
                        stopRequested = true
                    }
                }
            }
        }

        override fun run() {
            try {
                while (true) {
                    // Blocks until a message arrives; an interrupt from shutdownNow ends the wait
                    // through the catch below.
                    val log = queue.take() ?: return
                    writeLog(log)

                    // stopRequested stays set until start() replaces a shut-down executor, so a
                    // later start begins with the flag cleared.
                    if (stopRequested && queue.isEmpty()) {
                        LogUtil.verboseWithTag(TAG, "tryStop 3")
                        stop()
                        break
                    }
                }
            } catch (e: InterruptedException) {
                LogUtil.debugWithTag(TAG, "EncryptWorker run error: " + e.message)
                // Clearing running lets a later print() call start a new loop on a fresh executor.
                synchronized(this@EncryptWorker) { running = false }
            }

        }

        /**
         * Gives the executor thread the worker's name so it can be identified in thread dumps.
         */
        private fun newThread(worker: EncryptWorker, runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.name = worker.threadName

            return thread
        }

    }

    companion object {
        const val TAG = "DiskLogStrategy"

        /**
         * Default per-file limit of 1,048,576 bytes; the folder default is ten times that,
         * 10,485,760 bytes.
         */
        const val DEFAULT_FILE_SIZE = 1024L * 1024
        const val DEFAULT_FOLDER_SIZE = 10 * DEFAULT_FILE_SIZE
    }

}
