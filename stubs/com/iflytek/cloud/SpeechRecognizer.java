// Stand-in for the iFlytek speech SDK: recognizes only what a test puts in RESULTS. startListening hands
// the queued JSON results to the listener (the last one with isLast); with none queued it listens until
// stopListening, which then reports an error because nothing was heard.
package com.iflytek.cloud;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpeechRecognizer {
    /** Dictation results (JSON text) that the next startListening delivers; filled by tests. */
    public static final Queue<String> RESULTS = new ConcurrentLinkedQueue<>();

    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isListening() {
        return listener != null;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        if (!RESULTS.isEmpty()) {
            this.listener = null;
            listener.onEndOfSpeech();
            while (!RESULTS.isEmpty()) {
                String json = RESULTS.poll();
                listener.onResult(new RecognizerResult(json), RESULTS.isEmpty());
            }
        }
        return 0;
    }

    public void stopListening() {
        RecognizerListener heard = listener;
        if (heard != null) {
            listener = null;
            heard.onEndOfSpeech();
            heard.onError(new SpeechError(1, "nothing was heard"));
        }
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
