// Stand-in for the Baidu LBS key check's listener; the stand-in check always refuses (a non-zero status).
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
    void onAuthResult(int status, String msg);
}
