package com.baidu.speech.speakerrecognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speech.speakerrecognition.audio.AudioCapture;
import com.baidu.speech.speakerrecognition.audio.AudioChunk;
import com.baidu.speech.speakerrecognition.audio.AudioListener;
import com.baidu.speech.speakerrecognition.recognizer.Result;
import com.baidu.speech.speakerrecognition.request.RequestScheduler;
import com.baidu.speech.speakerrecognition.request.SpeakerRequest;
import com.baidu.speech.speakerrecognition.request.SpeakerResponse;
import com.baidu.speech.speakerrecognition.request.TaskResult;
import com.baidu.speech.speakerrecognition.utility.CodeGenerator;
import com.baidu.speech.speakerrecognition.utility.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * The voice-password recognizer: records the user reading a digit prompt and has the speech server
 * check it, either for one of the three enrolment stages or for a verification. Each block the
 * capture reads is uploaded as one request, the last one with a negative index. Used from the main
 * thread; the listener is called there too.
 */
public class SpeakerRecognizer {

    private static SpeakerRecognizer instance;

    private final Context context;

    private SpeakerRecognizerListener listener;

    private String product;

    private String user;

    private String sessionId;

    private ArrayList<String> stageTexts;

    private String verifyText;

    private String token;

    private Recording recording;

    private SpeakerRecognizer(Context context) {
        this.context = context;
    }

    /**
     * Returns the recognizer, bound to listener. Nothing is recorded yet.
     */
    public static SpeakerRecognizer getInstance(Context context, SpeakerRecognizerListener listener) {
        if (instance == null) {
            instance = new SpeakerRecognizer(context.getApplicationContext());
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Releases the recognizer: a running recording is cancelled and no later event reaches the
     * listener.
     */
    public static void release() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /** Product id, sent with every request. */
    public void setProduct(String product) {
        this.product = product;
    }

    /** Account id, sent with the first request of each recording. */
    public void setUser(String user) {
        this.user = user;
    }

    /** Cancels a running recording and forgets the results of the session. */
    public void reset() {
        cancel();
        token = null;
    }

    /**
     * Starts a new session: a new session id, three enrolment prompts and a verification prompt.
     */
    public void newSession() {
        Random random = new Random();
        int keyDigit = random.nextInt(10);
        sessionId = Utils.generateUuid();
        stageTexts = CodeGenerator.generateCodes(keyDigit);
        stageTexts.add(CodeGenerator.generateCode(keyDigit));
        verifyText = CodeGenerator.generateCode(random.nextInt(10));
    }

    /** The prompt of an enrolment stage. */
    public String getStageText(int stage) {
        return stageTexts.get(stage);
    }

    /** The verification prompt. */
    public String getVerifyText() {
        return verifyText;
    }

    /** The number of enrolment stages. */
    public int getStageCount() {
        return 3;
    }

    /** Starts recording the prompt of an enrolment stage. */
    public void startEnrolment(int stage) {
        start(new Recording(false, stage, getStageText(stage)));
    }

    /** Starts recording the verification prompt. */
    public void startVerification() {
        start(new Recording(true, 0, verifyText));
    }

    /** The speech has ended: the audio recorded so far is sent, and the result follows. */
    public void stop() {
        if (recording != null) {
            recording.capture.stop(false);
            listener.onSpeechEnd(this);
        }
    }

    /** Cancels the running recording and its uploads; no result follows. */
    public void cancel() {
        if (recording != null) {
            recording.cancelled = true;
            recording.done();
            listener.onCancel(this);
        }
    }

    /**
     * The token of the last successful result: after the last enrolment stage it stands for the
     * enrolled voice, after a verification for the voice it matched.
     */
    public String getToken() {
        return token;
    }

    private void start(Recording next) {
        cancel();
        recording = next;
        next.capture.setListener(next);
        next.capture.start();
        listener.onRecordingStart(this);
    }

    /**
     * One recording: its capture, its own scheduler (which shuts itself down after the final
     * result) and a main-thread handler that turns the scheduler's messages into listener calls.
     * Audio callbacks come on the capture's thread.
     */
    private final class Recording implements AudioListener, Handler.Callback {

        private static final int ERROR = -1;

        private static final int FINISHED = -2;

        final boolean speaker;

        final int stage;

        final String text;

        final String globalId = Utils.generateUuid();

        final String session = sessionId;

        final String account = user;

        final String pdt = product;

        final Handler handler = new Handler(Looper.getMainLooper(), this);

        final RequestScheduler scheduler = new RequestScheduler(context, handler);

        final AudioCapture capture = new AudioCapture();

        int packets = 0;

        boolean cancelled = false;

        Recording(boolean speaker, int stage, String text) {
            this.speaker = speaker;
            this.stage = stage;
            this.text = text;
        }

        @Override
        public void onAudio(AudioCapture capture, AudioChunk chunk) {
            SpeakerRequest request = new SpeakerRequest();
            request.isSpeaker = speaker;
            request.globalPrefix = stage;
            request.globalId = globalId;
            request.text = text;
            request.sessionId = session;
            request.user = account;
            request.product = pdt;
            request.index = chunk.last ? -(++packets) : ++packets;
            request.audio = chunk.data;
            scheduler.submit(request);
        }

        @Override
        public void onError(int error) {
            handler.obtainMessage(ERROR, new Result(error)).sendToTarget();
        }

        @Override
        public void onStartFailed(AudioCapture capture, boolean cancelled) {
            if (!cancelled) {
                handler.obtainMessage(ERROR, new Result(-100)).sendToTarget();
            }
        }

        @Override
        public void onFinished(AudioCapture capture) {
            handler.obtainMessage(FINISHED).sendToTarget();
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (cancelled || instance != SpeakerRecognizer.this) {
                return true;
            }
            switch (msg.what) {
                case ERROR: // the recorder failed: no audio, and so no result, follows
                    done();
                    listener.onError(SpeakerRecognizer.this, (Result) msg.obj);
                    break;
                case FINISHED:
                    listener.onCaptureFinished(SpeakerRecognizer.this);
                    break;
                case 2100: // the last packet of an enrolment stage was accepted
                    done();
                    token = ((SpeakerResponse) msg.obj).md5;
                    listener.onEnrolmentResult(SpeakerRecognizer.this, ((SpeakerResponse) msg.obj).value, new Result(0));
                    break;
                case 2200: // the voice matched
                    done();
                    token = ((SpeakerResponse) msg.obj).md5;
                    listener.onVerificationResult(SpeakerRecognizer.this, true, new Result(0));
                    break;
                case 2101: // request failed
                case 2102: // bad response
                case 2103: // http status error
                    done();
                    listener.onEnrolmentResult(SpeakerRecognizer.this, ((TaskResult) msg.obj).taskId, new Result(msg.what));
                    break;
                case 2201:
                case 2202:
                case 2203:
                    done();
                    listener.onVerificationResult(SpeakerRecognizer.this, false, new Result(msg.what));
                    break;
                case 2104: // the server's own error code
                case 2204:
                    done();
                    TaskResult error = (TaskResult) msg.obj;
                    Result result = new Result(error.errorNo);
                    result.text = error.recogString;
                    if (speaker) {
                        listener.onVerificationResult(SpeakerRecognizer.this, false, result);
                    } else {
                        listener.onEnrolmentResult(SpeakerRecognizer.this, error.taskId, result);
                    }
                    break;
                default: // 102: the first packet was sent
                    break;
            }
            return true;
        }

        /**
         * The recording is over: a server error may come while the user still speaks, so the
         * capture is stopped, and the uploads still running too (a result has already shut the
         * scheduler down). A later stop() or cancel() has nothing left to end.
         */
        private void done() {
            capture.stop(true);
            scheduler.shutdown();
            if (recording == this) {
                recording = null;
            }
        }
    }
}
