// Stand-in for the Baidu navigation SDK 1.x's guidance TTS: keeps the listener; nothing is spoken.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
    private static IBNTTSPlayerListener listener;

    public static void setTTSPlayerListener(IBNTTSPlayerListener ttsPlayerListener) {
        listener = ttsPlayerListener;
    }
}
