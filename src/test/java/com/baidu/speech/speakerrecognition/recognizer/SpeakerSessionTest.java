/*
 * Tests the one-second noise check that SpeakerSession runs, using ToneSource to set the room
 * level. The check helper starts a session, collects every code passed to the error callback,
 * waits for the first one, and then waits a little longer to catch any second report. A quiet tone
 * must yield exactly one code 0 and a loud one exactly one code 1.
 */
package com.baidu.speech.speakerrecognition.recognizer;

import static org.junit.Assert.assertEquals;

import com.baidu.speech.speakerrecognition.ToneSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The one-second noise check before voice setup and voice login. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerSessionTest {

    private static List<Integer> check(int amplitude) throws InterruptedException {
        ShadowAudioRecord.setSource(new ToneSource(amplitude));
        // The callback runs on the session's own thread while the test thread reads the list, so a
        // copy-on-write list is used.
        final List<Integer> reports = new CopyOnWriteArrayList<Integer>();
        SpeakerSession session = new SpeakerSession();
        session.setCallback(new ErrorCallback() {
            @Override
            public void onError(int code) {
                reports.add(code);
            }
        });
        session.start();
        // Waits up to 100 rounds of 50 ms, about 5 seconds, for the first report.
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Room for a second report, which must not come.
        Thread.sleep(500);
        return reports;
    }

    @Test
    public void quietRoomIsReportedOnce() throws Exception {
        // Amplitude 100 counts as quiet and is reported once with code 0.
        assertEquals(Arrays.asList(0), check(100));
    }

    @Test
    public void noisyRoomIsReportedOnce() throws Exception {
        // Amplitude 10000 counts as noisy and is reported once with code 1.
        assertEquals(Arrays.asList(1), check(10000));
    }
}
