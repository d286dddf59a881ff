/*
 * Callbacks a profile screen implements to learn whether an avatar upload, a nickname change or a
 * gender change succeeded, each receiving the server's parsed reply.
 */
package cn.britenor.ywtc.views;

import cn.britenor.ywtc.net.GsonResponse;

/**
 * Results of the profile requests.
 */
public interface ProfileView {
    void onAvatarUploaded(GsonResponse response);

    void onAvatarFailed(GsonResponse response);

    void onNickNameSaved(GsonResponse response);

    void onNickNameFailed(GsonResponse response);

    void onGenderSaved(GsonResponse response);

    void onGenderFailed(GsonResponse response);
}
