/*
 * Holds a result code, an optional text and a type that defaults to 1.
 */
package com.baidu.speech.speakerrecognition.recognizer;

public class Result {
    public int type = 1;

    public String text;

    public int code;

    public Result(int code) {
        this.code = code;
    }

    public Result(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
