// Stand-in for the Baidu navigation SDK 1.x's day/night observer.
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNDayNightChangedObserver {
    void update(BNSubject subject, int type, int event, Object arg);
}
