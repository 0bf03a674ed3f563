/*
 * Builds random digit codes around a key digit. Both generators split 0-9 into fixed digit pairs,
 * skip the pair holding keyDigit, drop the two digits of a usable pair and shuffle the rest until
 * isValidCode accepts the result.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.text.TextUtils;

import com.baidu.speech.speakerrecognition.recognizer.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CodeGenerator {

    /**
     * This is the alphabet for both generators. Positions equal digit values, so index arithmetic
     * picks the digits.
     */
    public static String getDigits() {
        return "0123456789";
    }

    /**
     * Returns two 8-digit codes built from pairs index and index + 5. With keyDigit 1, pair 1/6 is
     * skipped, and shuffles of 12346789 and 01345689 are kept. At most one pair can hold keyDigit,
     * so the outer loop finishes in one pass.
     */
    public static ArrayList<String> generateCodes(int keyDigit) {
        ArrayList<String> codes = new ArrayList<String>();
        int generated = 0;
        do {
            for (int index = 0; index < 5; index++) {
                String commonBits = getDigits().substring(index, index + 1) + getDigits().substring(index + 5, index + 6);
                if (commonBits.contains(String.valueOf(keyDigit))) {
                    continue;
                }

                // Drop the two digits at index and index + 5.
                StringBuilder sb = new StringBuilder(getDigits());
                // The higher position is deleted first so that removing it does not shift the
                // lower one.
                sb.deleteCharAt(index + 5).deleteCharAt(index);
                boolean valid;
                String candidate;
                do {
                    List<String> digits = Arrays.asList(sb.toString().split(""));
                    Collections.shuffle(digits);
                    candidate = TextUtils.join("", digits);
                    valid = isValidCode(candidate);
                    Logger.debug("candidate: " + candidate + ", " + valid);
                } while (!valid);

                codes.add(candidate);
                if (++generated >= 2) {
                    break;
                }
            }
        } while (generated < 2);
        return codes;
    }

    /**
     * Rejects any code containing one of the listed digit pairs or a four-digit ascending run,
     * including the wrapping 7890.
     */
    private static boolean isValidCode(String code) {
        return !code.contains("71") && !code.contains("41") && !code.contains("95") && !code.contains("65")
                && !code.contains("17") && !code.contains("14") && !code.contains("59")
                && !code.contains("0123") && !code.contains("1234") && !code.contains("2345")
                && !code.contains("3456") && !code.contains("4567") && !code.contains("5678")
                && !code.contains("6789") && !code.contains("7890");
    }

    /**
     * Returns one 6-digit code containing keyDigit, built from pairs index and index + 3 (0/3 up
     * to 6/9). With keyDigit 0, pair 0/3 is skipped, 1 and 4 are dropped, and six digits of a
     * shuffled 02356789 are kept.
     */
    public static String generateCode(int keyDigit) {
        ArrayList<String> codes = new ArrayList<String>();
        int generated = 0;
        do {
            for (int index = 0; index < 7; index++) {
                String commonBits = getDigits().substring(index, index + 1) + getDigits().substring(index + 3, index + 4);
                if (commonBits.contains(String.valueOf(keyDigit))) {
                    continue;
                }

                // Drop the two digits at index and index + 3.
                StringBuilder sb = new StringBuilder(getDigits());
                sb.deleteCharAt(index + 3).deleteCharAt(index);
                boolean valid = false;
                String candidate;
                do {
                    List<String> digits = Arrays.asList(sb.toString().split(""));
                    Collections.shuffle(digits);
                    candidate = TextUtils.join("", digits);

                    // Truncate to 6-digit.
                    candidate = candidate.substring(0, 6);

                    // Only a prefix that includes keyDigit moves on to the validity check, and for
                    // a keyDigit outside 0-9 no prefix can pass.
                    if (!candidate.contains(String.valueOf(keyDigit))) {
                        continue;
                    }

                    valid = isValidCode(candidate);
                    Logger.debug("candidate: " + candidate + ", " + valid);
                } while (!valid);

                codes.add(candidate);
                if (++generated >= 1) {
                    break;
                }
            }
        } while (generated < 1);
        return codes.get(0);
    }
}
