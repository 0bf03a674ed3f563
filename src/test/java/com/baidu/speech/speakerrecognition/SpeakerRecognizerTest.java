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

    private a_2 recognizer;

    /** The last result: "stage N code C" or "verify B code C". */
    private String result;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        ShadowAudioRecord.setSource(new ToneSource(3000));
        recognizer = a_2.a(RuntimeEnvironment.getApplication(), new e() {
            public void a(a_2 r) {
            }

            public void b(a_2 r) {
            }

            public void c(a_2 r) {
            }

            public void d(a_2 r) {
            }

            public void a(a_2 r, int level) {
            }

            public void a(a_2 r, int stage, Result res) {
                result = "stage " + stage + " code " + res.code;
            }

            public void a(a_2 r, Result res) {
                result = "error " + res.code;
            }

            public void a(a_2 r, boolean success, Result res) {
                result = "verify " + success + " code " + res.code;
            }
        });
        recognizer.a("2048");
    }

    @After
    public void tearDown() {
        a_2.a();
    }

    /** Speaks for the given time, then waits for the result on the main looper. */
    private String speak(long millis) throws InterruptedException {
        result = null;
        Thread.sleep(millis);
        recognizer.g();
        for (int i = 0; i < 300 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return result;
    }

    @Test
    public void enrolledVoiceIsVerifiedWithItsToken() throws Exception {
        recognizer.b("user-1");
        recognizer.b();
        recognizer.d();
        for (int stage = 0; stage < recognizer.c(); stage++) {
            recognizer.b(stage);
            assertEquals("stage " + stage + " code 0", speak(1200));
        }
        String token = recognizer.i();
        assertNotNull(token);

        recognizer.b();
        recognizer.d();
        recognizer.f();
        assertEquals("verify true code 0", speak(1200));
        assertEquals(token, recognizer.i());
    }

    @Test
    public void voiceOfUnknownUserIsRejected() throws Exception {
        recognizer.b("user-2");
        recognizer.b();
        recognizer.d();
        recognizer.f();
        assertEquals("verify false code -3009", speak(1200));
    }

    @Test
    public void tooShortUtteranceIsRefused() throws Exception {
        recognizer.b("user-3");
        recognizer.b();
        recognizer.d();
        recognizer.b(1);
        assertEquals("stage 1 code -3007", speak(400));
    }
}
