// Stand-in for the Baidu navigation SDK 1.x's TTS player: it speaks nothing.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
    public static void initPlayer() {
    }
}
