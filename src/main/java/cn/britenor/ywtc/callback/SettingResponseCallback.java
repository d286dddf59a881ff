/*
 * Receives the outcomes of loading and saving message settings as GsonResponse objects, with
 * separate error and failure methods for a save.
 */
package cn.britenor.ywtc.callback;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the message setting requests.
 */
public interface SettingResponseCallback {
    void onSettingSaved(GsonResponse result);

    void onSettingSaveError(GsonResponse result);

    void onSettingSaveFailure(GsonResponse result);

    void onSettingsLoaded(GsonResponse response);
}
