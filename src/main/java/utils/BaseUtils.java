package utils;

import android.util.Log;

/** Base of the util classes: a log call in the form of a pretty-format logger (tag, priority, stack frames, thread). */
public class BaseUtils {

  /** Decides at call time whether a message is written. */
  public interface LogCondition {
    boolean isLoggable();
  }

  /**
   * Writes msg (and the throwable, if any) under tag at priority when the condition allows it.
   * methodCount caller frames are added below the message, skipping methodOffset frames;
   * showThreadInfo prefixes the current thread's name.
   */
  public static void log(Throwable throwable, String msg, String tag, int priority, int methodCount,
                         int methodOffset, boolean showThreadInfo, LogCondition condition) {
    if (condition != null && !condition.isLoggable()) {
      return;
    }
    StringBuilder text = new StringBuilder();
    if (showThreadInfo) {
      text.append('[').append(Thread.currentThread().getName()).append("] ");
    }
    text.append(msg);
    if (methodCount > 0) {
      StackTraceElement[] trace = new Throwable().getStackTrace();
      // frame 0 is this method, frame 1 its caller
      for (int i = 1 + methodOffset; i < trace.length && i < 1 + methodOffset + methodCount; i++) {
        text.append("\n\tat ").append(trace[i]);
      }
    }
    if (throwable != null) {
      text.append('\n').append(Log.getStackTraceString(throwable));
    }
    Log.println(priority, tag, text.toString());
  }
}
