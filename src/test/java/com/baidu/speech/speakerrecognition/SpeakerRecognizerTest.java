/*
 * Drives SpeakerRecognizer through voice password enrolment and verification, with a tone source
 * standing in for the microphone and the server started by StandIns.start(). The listener turns
 * each enrolment, verification or error callback into a short string kept in result. The speak
 * helper records for a set time, stops, and waits on the main looper for that string. Each test
 * sets a user, resets the recognizer and opens a new session before starting enrolment or
 * verification; the recognizer is released after each test.
 */
package com.baidu.speech.speakerrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.speech.speakerrecognition.recognizer.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/**
 * Enrolment and verification of a voice password through the recognizer, against the stand-in
 * speech server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerRecognizerTest {

    private SpeakerRecognizer recognizer;

    /** The last result: "stage N code C" or "verify B code C". */
    private String result;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // Amplitude 3000 is the tone that all three tests speak with.
        ShadowAudioRecord.setSource(new ToneSource(3000));
        // Only the three result callbacks write to result; the others are left empty. An error is
        // written as "error C", which shows up in the assertion message when it occurs.
        recognizer = SpeakerRecognizer.getInstance(RuntimeEnvironment.getApplication(), new SpeakerRecognizerListener() {
            public void onRecordingStart(SpeakerRecognizer r) {
            }

            public void onSpeechEnd(SpeakerRecognizer r) {
            }

            public void onCancel(SpeakerRecognizer r) {
            }

            public void onCaptureFinished(SpeakerRecognizer r) {
            }

            public void onLevelUpdate(SpeakerRecognizer r, int level) {
            }

            public void onEnrolmentResult(SpeakerRecognizer r, int stage, Result res) {
                result = "stage " + stage + " code " + res.code;
            }

            public void onError(SpeakerRecognizer r, Result res) {
                result = "error " + res.code;
            }

            public void onVerificationResult(SpeakerRecognizer r, boolean success, Result res) {
                result = "verify " + success + " code " + res.code;
            }
        });
        recognizer.setProduct("2048");
    }

    @After
    public void tearDown() {
        SpeakerRecognizer.release();
    }

    /** Speaks for the given time, then waits for the result on the main looper. */
    private String speak(long millis) throws InterruptedException {
        // result is cleared first so a string left over from an earlier stage is never returned.
        result = null;
        // A real sleep, since the recorder thread keeps reading paced audio until stop is called.
        Thread.sleep(millis);
        recognizer.stop();
        // Polls for up to 300 rounds of 50 ms, about 15 seconds, and returns null if no callback
        // arrived.
        for (int i = 0; i < 300 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return result;
    }

    @Test
    public void enrolledVoiceIsVerifiedWithItsToken() throws Exception {
        recognizer.setUser("user-1");
        recognizer.reset();
        recognizer.newSession();
        // Every enrolment stage reported by getStageCount must succeed with code 0 before a token
        // exists.
        for (int stage = 0; stage < recognizer.getStageCount(); stage++) {
            recognizer.startEnrolment(stage);
            assertEquals("stage " + stage + " code 0", speak(1200));
        }
        String token = recognizer.getToken();
        assertNotNull(token);

        // Verification runs in a new session for the same user and must succeed and leave the
        // token unchanged.
        recognizer.reset();
        recognizer.newSession();
        recognizer.startVerification();
        assertEquals("verify true code 0", speak(1200));
        assertEquals(token, recognizer.getToken());
    }

    @Test
    public void voiceOfUnknownUserIsRejected() throws Exception {
        recognizer.setUser("user-2");
        recognizer.reset();
        recognizer.newSession();
        recognizer.startVerification();
        // user-2 never enrolled, so verification is expected to fail with code -3009.
        assertEquals("verify false code -3009", speak(1200));
    }

    @Test
    public void tooShortUtteranceIsRefused() throws Exception {
        recognizer.setUser("user-3");
        recognizer.reset();
        recognizer.newSession();
        recognizer.startEnrolment(1);
        // At 400 ms the utterance is refused with code -3007 at the stage that was started.
        assertEquals("stage 1 code -3007", speak(400));
    }
}
