/*
 * A LogWriter that turns each call into one JSON line holding the timestamp, level letter,
 * category, info object and message. It hands that line to a Printer under the logger's own tag.
 * Long content is capped, and when encrypt is set the info and message go through LogDesensitizer
 * masking. PrettyLoggerBuilder.build creates instances and fills in a Date and a date format. If
 * no printer was set, build also creates a disk printer that writes plain text files.
 */
package com.nortevik.loghelper.logger;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import app.logstore.PlainTextLogFile;
import desensitize.LogDesensitizer;
import disklog.NoEncryptDiskLogInfo;
import disklog.NoEncryptDiskLogHeader;
import disklog.PublicInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PrettyLogger implements LogWriter {
    /**
     * A message at or beyond this many characters is cut to exactly this length.
     */
    public static final int MAX_MESSAGE_LENGTH = 10240;
    /**
     * Info whose JSON text is this long or longer is replaced by LONG_OBJECT_PLACEHOLDER instead
     * of being written.
     */
    public static final int MAX_OBJECT_LENGTH = 20480;
    public static final String LONG_OBJECT_PLACEHOLDER = "long userInfo";
    public final SimpleDateFormat dateFormat;
    public final String tag;
    public final Date date;
    public final Printer printer;
    public final boolean encrypt;

    /**
     * The marker is ignored; build passes null.
     */
    public PrettyLogger(PrettyLoggerBuilder builder, PrettyLoggerMarker marker) {
        this( builder );
    }

    public PrettyLogger(PrettyLoggerBuilder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        printer = builder.printer;
        tag = builder.tag;
        encrypt = builder.encrypt;
    }

    /**
     * It maps android.util.Log priorities to one letter for the lv field; any other value, for
     * example 0, gives "u".
     */
    public static String levelToLetter(int level) {
        switch (level) {
            case Log.DEBUG:
                return "d";
            case Log.INFO:
                return "i";
            case Log.WARN:
                return "w";
            case Log.ERROR:
                return "e";
            case Log.ASSERT:
                return "a";
            case Log.VERBOSE:
                return "v";
            default:
                return "u";
        }
    }

    /**
     * It is the same as calling new PrettyLoggerBuilder(), since the marker argument is unused.
     */
    public static PrettyLoggerBuilder newBuilder() {
        return new PrettyLoggerBuilder( null );
    }

    @Override
    public void log(int priority, LogCategory category, String tag, @NonNull String message,
                    JSONObject info) {
        // The one stored Date is reset to the current time and then formatted, so every line
        // reuses the same Date and format objects.
        date.setTime( System.currentTimeMillis() );
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( "ts", dateFormat.format( date ) );
            jsonObject.put( "lv", levelToLetter( priority ) );
            // A null category or info leaves the cat or obj key out of the line.
            if (category != null) {
                jsonObject.put( "cat", category.getDes() );
            }
            if (info != null) {
                // Length is measured on the serialized text, so an info of 20480 characters
                // becomes the placeholder, while one of 20479 is kept.
                if (info.toString().length() >= MAX_OBJECT_LENGTH) {
                    jsonObject.put( "obj", LONG_OBJECT_PLACEHOLDER );
                } else {
                    jsonObject.put( "obj", encrypt ? LogDesensitizer.INSTANCE.maskJsonObject( info ) : info );
                }
            }
            // A message of 15000 characters keeps characters 0 to 10239; one of exactly 10240
            // passes through substring unchanged.
            if (message.length() >= MAX_MESSAGE_LENGTH) {
                message = message.substring( 0, MAX_MESSAGE_LENGTH );
            }
            jsonObject.put( "msg", encrypt
                    ? LogDesensitizer.INSTANCE.maskJsonString( message ) : message );
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The logger's own tag is used here; the tag argument of log is ignored.
        printer.print( priority, this.tag, jsonObject.toString() );
    }

    @Override
    public void release() {
        printer.release();
    }

    /**
     * Collects optional settings, and build gives defaults to any left null. appInfo, the folder
     * field and the timeSpan argument are used only when build creates the default disk printer.
     */
    public static final class PrettyLoggerBuilder {

        public Date date;
        public SimpleDateFormat dateFormat;
        public Printer printer;
        public String appInfo;
        public String folder;
        public boolean encrypt;
        /**
         * The default tag for every printed line unless setTag changes it.
         */
        public String tag = "PRETTY_LOGGER";

        public PrettyLoggerBuilder(PrettyLoggerBuilderMarker marker) {
            this();
        }

        public PrettyLoggerBuilder() {
        }

        /**
         * build stores the defaults it creates in the builder, so reusing one builder shares the
         * same Date, format and printer between loggers. The folder argument goes to
         * PlainTextLogFile, while the folder field from setFolder goes to DiskLogStrategy.
         */
        public PrettyLogger build(String folder, final TimeSpan timeSpan) {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                // Locale.UK keeps the formatted digits and text the same whatever the device
                // locale is.
                dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS Z",
                        Locale.UK
                );
            }
            if (printer == null) {
                // The file header records the OS release and appInfo; timeSpan has no effect when
                // a printer was already set.
                printer = new DiskLogStrategy<>(
                        new PlainTextLogFile(
                                folder,
                                new NoEncryptDiskLogInfo(),
                                new NoEncryptDiskLogHeader(
                                        new PublicInfo(Build.VERSION.RELEASE, appInfo))
                        ),
                        this.folder, timeSpan, false);
            }
            return new PrettyLogger(this, null);
        }

        public PrettyLoggerBuilder setDate(Date date) {
            this.date = date;
            return this;
        }

        public PrettyLoggerBuilder setDateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }


        public PrettyLoggerBuilder setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        public PrettyLoggerBuilder setPrinter(Printer printer) {
            this.printer = printer;
            return this;
        }

        public PrettyLoggerBuilder setAppInfo(String appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public PrettyLoggerBuilder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public PrettyLoggerBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
