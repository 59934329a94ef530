package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.io.File;

/**
 * Stand-in for the JMessage SDK (not served by any registry): a chat user. The avatar is kept as
 * the path of the local file it was set from.
 */
public class UserInfo {

    public enum Field {
        nickname
    }

    private final String userName;
    private final String appKey;
    private String nickname = "";
    private String avatarPath;

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey == null ? "" : appKey;
    }

    UserInfo copy() {
        UserInfo info = new UserInfo(userName, appKey);
        info.nickname = nickname;
        info.avatarPath = avatarPath;
        return info;
    }

    String getAppKey() {
        return appKey;
    }

    void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    /**
     * Null when the user has no avatar.
     */
    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }

    /**
     * Answers on the main thread: the avatar, or an error code and no bitmap when the user has no
     * avatar or its file cannot be read.
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        final String path = avatarPath;
        StandInChatServer.post(() -> {
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                callback.gotResult(StandInChatServer.OK, "ok", bitmap);
            } else {
                callback.gotResult(StandInChatServer.NOT_FOUND, path == null ? "user has no avatar" : "avatar file cannot be read: " + path, null);
            }
        });
    }

    @Override
    public String toString() {
        return "UserInfo{userName=" + userName + ", nickname=" + nickname + ", avatar=" + avatarPath + "}";
    }
}
