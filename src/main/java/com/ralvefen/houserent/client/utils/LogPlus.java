package com.ralvefen.houserent.client.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

/**
 * Wraps android.util.Log so that every tag starts with "DLC_" and every message starts with the
 * calling method, file and line. When no tag is given, the caller's simple class name is used.
 */
public class LogPlus {

    /**
     * Messages below this level are dropped. With DEBUG, every v(...) call writes nothing.
     */
    private static final int CURRENT_LOG_LEVEL = Log.DEBUG;
    /**
     * log tag prefix
     */
    private static final String PREFIX = "DLC_";

    //**********************不带 tag********************************
    //**********************不带 tag********************************
    //**********************不带 tag********************************
    //**********************不带 tag********************************
    //**********************不带 tag********************************
    //**********************不带 tag********************************
    //**********************不带 tag********************************


    /**
     * Send a DLC_VERBOSE log message.
     *
     * @param msg             The message you would like logged.
     * @param tr              An exception to log
     */
    public static void v(String msg, @Nullable Throwable tr) {
      log(Log.VERBOSE, null, msg, tr);
    }

    /**
     * Send a DLC_VERBOSE log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
      log(Log.VERBOSE, null, msg, null);
    }

    /**
     * Same as d(String), but it also logs the stack trace of tr. tr may be null.
     */
    public static void d(String msg, @Nullable Throwable tr) {
      log(Log.DEBUG, null, msg, tr);
    }

    /**
     * Send a DLC_DEBUG log message
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
      log(Log.DEBUG, null, msg, null);
    }

    /**
     * Send an DLC_INFO log message.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void i(String msg, @Nullable Throwable tr) {
      log(Log.INFO, null, msg, tr);
    }

    /**
     * Send a DLC_INFO log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
      log(Log.INFO, null, msg, null);
    }

    /**
     * Send a DLC_WARN log message
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log.
     */

    public static void w(String msg, @Nullable Throwable tr) {
      log(Log.WARN, null, msg, tr);
    }

    /**
     * Send a DLC_WARN log message
     *
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
      log(Log.WARN, null, msg, null);
    }


    /**
     * Send an DLC_ERROR log message.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log.
     */
    public static void e(String msg, @Nullable Throwable tr) {
      log(Log.ERROR, null, msg, tr);
    }

    /**
     * Send a DLC_ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
      log(Log.ERROR, null, msg, null);
    }


    //**********************带 tag*******************************
    //**********************带 tag*******************************
    //**********************带 tag*******************************
    //**********************带 tag*******************************
    //**********************带 tag*******************************
    //**********************带 tag*******************************
    //**********************带 tag*******************************



    /**
     * Send a DLC_VERBOSE log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     * @param tr              An exception to log
     */
    public static void v(@Nullable String tag, String msg, @Nullable Throwable tr) {
      log(Log.VERBOSE, tag, msg, tr);
    }

    /**
     * Send a DLC_VERBOSE log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     */
    public static void v(@Nullable String tag, String msg) {
      log(Log.VERBOSE, tag, msg, null);
    }


    /**
     * Same as d(tag, msg), but it also logs the stack trace of tr. tr may be null.
     */
    public static void d(@Nullable String tag, String msg, @Nullable Throwable tr) {
      log(Log.DEBUG, tag, msg, tr);
    }

    /**
     * Send a DLC_DEBUG log message
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     */
    public static void d(@Nullable String tag, String msg) {
      log(Log.DEBUG, tag, msg, null);
    }


    /**
     * Send an DLC_INFO log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     * @param tr              An exception to log
     */
    public static void i(@Nullable String tag, String msg, @Nullable Throwable tr) {
      log(Log.INFO, tag, msg, tr);
    }



    /**
     * Send a DLC_INFO log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     */
    public static void i(@Nullable String tag, String msg) {
      log(Log.INFO, tag, msg, null);
    }



    /**
     * Send a DLC_WARN log message
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     * @param tr              An exception to log.
     */
    public static void w(@Nullable String tag, String msg, @Nullable Throwable tr) {
      log(Log.WARN, tag, msg, tr);
    }

    /**
     * Send a DLC_WARN log message
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(@Nullable String tag, String msg) {
      log(Log.WARN, tag, msg, null);
    }


    /**
     * Send an DLC_ERROR log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg             The message you would like logged.
     * @param tr              An exception to log.
     */
    public static void e(@Nullable String tag, String msg, @Nullable Throwable tr) {
      log(Log.ERROR, tag, msg, tr);
    }

    /**
     * Send a DLC_ERROR log message.
     *
     * @param tag             Used to identify the source of a log message.  It usually identifies
     *                        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(@Nullable String tag, String msg) {
      log(Log.ERROR, tag, msg, null);
    }


    /**
     * Every public method must call this directly, because the caller is found at a fixed stack
     * depth.
     */
    private static void log(int logLevel, String tag, String msg, Throwable tr) {

      if (logLevel >= CURRENT_LOG_LEVEL) {

        // Index 4 skips the frames of getStackTrace itself, this method and the single public
        // wrapper, which leaves the code that called LogPlus. Adding another call layer in between
        // would report the wrong method, file and class.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        // The reference is joined to msg with no separator, giving "method(File.java:line)text". A
        // null msg shows up as "null".
        String reference = stackTraceElement.getMethodName()
                + "(" + stackTraceElement.getFileName()
                + ":"
                + stackTraceElement.getLineNumber()
                + ")";
        /**
         * log format
         * method(file:line)msg
         */
        String message = reference + msg;
        /**
         * finally tag
         */
        String newTag;

        // A null, empty or whitespace-only tag falls back to the caller's class name. isEmpty(tag)
        // is checked first, so trim() is never called on null.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(tag.trim())) {
          String oldTag = stackTraceElement.getClassName();
          String dot = ".";
          // lastIndexOf returns -1 when there is no dot, so adding 1 keeps the whole name. Nested
          // classes keep their "$" part, so "pkg.Outer$Inner" becomes "DLC_Outer$Inner".
          int lastIndex = oldTag.lastIndexOf(dot) + dot.length();
          oldTag = oldTag.substring(lastIndex);
          newTag = PREFIX + oldTag;
        } else {
          // An explicit tag is only prefixed, not trimmed.
          newTag = PREFIX + tag;
        }



        // Both switches must list the same levels. The only difference between them is whether
        // tr's stack trace is appended.
        if (tr == null) {
          switch (logLevel) {
            // ASSERT passes the level check but writes nothing. None of the public methods here
            // pass it.
            case Log.ASSERT:

              break;
            case Log.VERBOSE:

              Log.v(newTag, message);
              break;
            case Log.DEBUG:

              Log.d(newTag, message);
              break;
            case Log.INFO:

              Log.i(newTag, message);
              break;
            case Log.WARN:

              Log.w(newTag, message);
              break;
            case Log.ERROR:
              Log.e(newTag, message);
              break;
          }
        } else {
          switch (logLevel) {
            case Log.ASSERT:

              break;
            case Log.VERBOSE:

              Log.v(newTag, message, tr);
              break;
            case Log.DEBUG:

              Log.d(newTag, message, tr);
              break;
            case Log.INFO:

              Log.i(newTag, message, tr);
              break;
            case Log.WARN:

              Log.w(newTag, message, tr);
              break;
            case Log.ERROR:

              Log.e(newTag, message, tr);
              break;
          }
        }
      }
    }
    public static void write(Throwable error) {
    }
}
