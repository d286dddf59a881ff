// Stand-in for the Baidu navigation SDK 1.x's BNaviEngineManager: only its engine-init listener is used.
package com.baidu.navisdk;

public class BNaviEngineManager {
    public interface NaviEngineInitListener {
        void engineInitSuccess();

        void engineInitStart();

        void engineInitFail();
    }
}
