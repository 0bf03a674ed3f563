package com.baidu.speech.speakerrecognition.utility;

public class Constants {

    /**
     * The speech server that every upload is posted to. A setting, not a compile-time constant, so
     * that it is read when each request is made: the launcher and the tests point it at their
     * stand-in server.
     */
    public static String SERVER_URL = "http://127.0.0.1/speaker";
}
