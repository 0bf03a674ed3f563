package com.baidu.speech.speakerrecognition;

import com.baidu.speech.speakerrecognition.recognizer.Result;

/**
 * Receives the events of a_2, always on the main thread.
 */
public interface e {

    /** A recording has started. */
    public void a(a_2 recognizer);

    /** The speech has ended (g()); its result is on the way. */
    public void b(a_2 recognizer);

    /** A running recording was cancelled (h()); no result follows. */
    public void c(a_2 recognizer);

    /** The capture has finished and all of its audio has been handed on. */
    public void d(a_2 recognizer);

    /** A level update; this recognizer sends none. */
    public void a(a_2 recognizer, int level);

    /** The server's answer to one enrolment stage: code 0 on success, else an error code. */
    public void a(a_2 recognizer, int stage, Result result);

    /** A local error: 1001 (the recorder could not be read) or -100 (it could not start). */
    public void a(a_2 recognizer, Result result);

    /** The server's answer to a verification: success is true only with code 0. */
    public void a(a_2 recognizer, boolean success, Result result);
}
