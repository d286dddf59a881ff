// Stand-in for the Baidu navigation SDK 1.x's guidance listener: told when guidance starts and when it ends
// (the stand-in ends it on back).
package com.baidu.navisdk.ui.routeguide;

public interface IBNavigatorListener {
    int PAGE_JUMP_WHEN_GUIDE_END = 1;

    void onPageJump(int jumpTiming, Object arg);

    void notifyStartNav();
}
