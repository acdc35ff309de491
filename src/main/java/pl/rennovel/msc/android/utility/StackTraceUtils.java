package pl.rennovel.msc.android.utility;

/**
 * Static helpers only. The trace comes from a fresh Throwable, so taking it does not throw or
 * unwind the calling thread.
 */
public class StackTraceUtils {

    /**
     * Returns the current stack trace of the calling thread as text, one frame a line.
     *
     * @param framesToSkip how many frames below the caller of this method to leave out
     *                     (0: the trace starts at the caller itself).
     */
    public static String getStackTrace(int framesToSkip) {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        // elements[0] is this method, elements[1] its caller
        int start = Math.min(elements.length, 1 + Math.max(0, framesToSkip));
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < elements.length; i++) {
            // Every frame line, the last one included, ends in a newline.
            builder.append("at ").append(elements[i].toString()).append('\n');
        }
        return builder.toString();
    }
}
