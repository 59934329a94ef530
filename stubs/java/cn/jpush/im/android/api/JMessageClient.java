package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.StandInChatServer;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the signed-in user's side of the
 * in-process chat server (model.StandInChatServer). Sign-in accepts any non-empty user name and
 * password. Callbacks and events arrive on the main thread.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    /**
     * This only logs; unlike the JMessage SDK, nothing is set up or connected here.
     */
    public static void init(Context context) {
        Log.d("JMessage", "init " + context.getPackageName());
    }

    public static void setDebugMode(boolean enable) {
        StandInChatServer.setDebug(enable);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        StandInChatServer.login(userName, password, callback);
    }

    /**
     * A copy of the signed-in user, or null before sign-in.
     */
    public static UserInfo getMyInfo() {
        return StandInChatServer.myInfo();
    }

    /**
     * appKey is ignored and users are found by name only, whereas the JMessage SDK uses the app
     * key to look up users of other apps.
     */
    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        StandInChatServer.userInfo(userName, callback);
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        StandInChatServer.updateMyInfo(field, info, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        StandInChatServer.updateMyAvatar(avatar, callback);
    }

    /**
     * The receiver's public onEvent(XxxEvent) and onEventMainThread(XxxEvent) methods get the
     * events, on the main thread.
     */
    public static void registerEventReceiver(Object receiver) {
        StandInChatServer.registerReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        StandInChatServer.unregisterReceiver(receiver);
    }

    public static List<Conversation> getConversationList() {
        return StandInChatServer.conversationList();
    }

    /**
     * The existing conversation with userName, or null.
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return StandInChatServer.conversationOfMe(userName, appKey, false);
    }

    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        return StandInChatServer.newMessage(userName, appKey, new TextContent(text));
    }

    public static Message createSingleCustomMessage(String userName, String appKey, Map<String, String> values) {
        return StandInChatServer.newMessage(userName, appKey, new CustomContent(values));
    }

    public static Message createSingleVoiceMessage(String userName, String appKey, File voice, int duration)
            throws FileNotFoundException {
        return StandInChatServer.newMessage(userName, appKey, new VoiceContent(voice, duration));
    }

    public static void sendMessage(Message message) {
        StandInChatServer.send(message);
    }
}
