// Stand-in for the Baidu navigation SDK 1.x's TTS player listener; the stand-in speaks nothing and calls none.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
}
