/*
 * Static logging helper that tags each message with the calling file and line, sends it to the
 * Android log and, when a log file path is set, appends it with a timestamp. Each level has its
 * own gate: a message passes when the configured level is at or below that level, or when the tag
 * is loggable at DEBUG. File output alternates between two files so neither grows much past the
 * size cap.
 */
package com.baidu.speech.speakerrecognition.recognizer;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    private static String tag = "SpeakerRecognizer";

    /**
     * The default of VERBOSE lets info, debug and error all pass their gates.
     */
    private static int level = Log.VERBOSE;

    private static String logFile = null;

    /**
     * This is the per-file cap: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static int maxSizeMb = 2;

    /**
     * Selects the file in use: false writes to logFile, true writes to logFile with _1 appended.
     */
    private static boolean rotated = false;

    public static int getLevel() {
        return level;
    }

    public static void info(String msg) {
        write(tag + "|" + callerLocation(), msg);
    }

    public static void write(String location, String message) {
        if (level <= Log.VERBOSE || Log.isLoggable(tag, Log.DEBUG)) {
            Log.v(location, message);
            writeToFile(location + "\t" + message);
        }
    }

    private static String callerLocation() {
        // The frame after info, debug or error is their caller. Android's runtime puts one more
        // frame than a JVM before this one, so it is found by name. Wrapping those calls shifts
        // the reported location.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!stack[i].getMethodName().equals("callerLocation")) {
            i++;
        }
        // i + 1 is info, debug or error, and i + 2 is the code that called them.
        StackTraceElement elem = stack[i + 2];
        String file = elem.getFileName();
        int line = elem.getLineNumber();
        return file + ":" + line;
    }

    public static void debug(String msg) {
        writeDebug(tag + "|" + callerLocation(), msg);
    }

    public static void writeDebug(String location, String message) {
        if (level <= Log.DEBUG || Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(location, message);
            writeToFile(location + "\t" + message);
        }
    }

    public static void error(String msg) {
        writeError(tag + "|" + callerLocation(), msg);
    }

    public static void writeError(String location, String message) {
        if (level <= Log.ERROR || Log.isLoggable(tag, Log.DEBUG)) {
            Log.e(location, message);
            writeToFile(location + "\t" + message);
        }
    }

    public Logger() {
        super();
    }

    private static void writeToFile(String message) {
        if (logFile != null) {
            // Check the size of log file and write to a new file.
            File file = new File(logFile + (rotated ? "_1" : ""));
            // length() is 0 for a missing file, so a fresh path does not rotate.
            if (file.length() >= maxSizeMb * 1024 * 1024) {
                rotated = !rotated;
                try {
                    // Opening a PrintWriter truncates the file being switched to, so the old
                    // entries there are dropped.
                    PrintWriter pw = new PrintWriter(logFile + (rotated ? "_1" : ""));
                    pw.print("");
                    pw.close();
                }
                catch (FileNotFoundException e) {
                }
            }

            try {
                // The file is opened in append mode and closed on every call, and write errors are
                // silently dropped.
                BufferedWriter bw = new BufferedWriter(new FileWriter(logFile + (rotated ? "_1" : ""), true));
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                bw.append(now + "\t" + message + "\n");
                bw.close();
            }
            catch (IOException e) {
            }
        }
    }

}
