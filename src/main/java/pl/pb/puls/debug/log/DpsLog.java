/*
 * Static helpers that format a message and write it to the Android log under the category's tag,
 * at debug, info, warning or error level. Some also pass a throwable so its stack trace is logged.
 * toast also shows the message on screen.
 */
package pl.pb.puls.debug.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import pl.pb.puls.MainApplication;

/**
 * Logging through android.util.Log. The message is built with String.format from the format and
 * its arguments.
 */
public final class DpsLog {

    /**
     * No instances are made; every member is static.
     */
    private DpsLog() {
    }

    /**
     * A percent sign meant literally in format must be written as %%, since String.format reads
     * each % as the start of a specifier.
     */
    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(category.getTag(), String.format(format, args));
    }

    public static void i(DpsLogCategory category, String format, Object... args) {
        Log.i(category.getTag(), String.format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.getTag(), String.format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.w(category.getTag(), String.format(format, args), throwable);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.getTag(), String.format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so Log.e still gets a string.
        Log.e(category.getTag(), String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.e(category.getTag(), String.format(format, args), throwable);
    }

    /**
     * Logs the message and shows it in a Toast on the main thread.
     */
    public static void toast(DpsLogCategory category, final String message) {
        // Logged at once on the calling thread; the Toast appears later on the main thread.
        Log.i(category.getTag(), message);
        // Posting to the main looper lets any thread call this, since a Toast must be shown from a
        // thread with a Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
