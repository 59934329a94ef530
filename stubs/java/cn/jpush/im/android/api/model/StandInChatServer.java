package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the chat server, in this process.
 * Users, conversations and messages live in static memory; every user has a conversation per
 * other user. JMessageClient acts as the signed-in user, StandInCustomer as any other user.
 * Callbacks and events run on the main thread.
 */
public final class StandInChatServer {
    public static final int OK = 0;
    public static final int INVALID_ARGUMENT = 1;
    public static final int NOT_LOGGED_IN = 2;
    public static final int NOT_FOUND = 3;
    public static final int NOT_ALLOWED = 4;
    public static final int CANCELLED = 5;

    private static final String TAG = "JMessage";

    static final Object LOCK = new Object();
    /**
     * Users, conversations and messages are kept only in memory, so everything is lost when the
     * process ends. The JMessage SDK instead keeps conversations and messages in a local database.
     */
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo me;
    private static int nextId = 1;
    private static long nextServerMessageId = 1;
    private static boolean debug;

    private StandInChatServer() {
    }

    /**
     * Forgets every user, conversation, message and receiver, and signs out (for tests).
     */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            conversations.clear();
            receivers.clear();
            me = null;
        }
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void log(String text) {
        if (debug) {
            Log.d(TAG, text);
        }
    }

    private static UserInfo user(String userName, String appKey) {
        UserInfo info = users.get(userName);
        if (info == null) {
            info = new UserInfo(userName, appKey);
            users.put(userName, info);
        }
        return info;
    }

    private static Conversation conversation(UserInfo owner, UserInfo target) {
        Map<String, Conversation> own = conversations.get(owner.getUserName());
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner.getUserName(), own);
        }
        Conversation conversation = own.get(target.getUserName());
        if (conversation == null) {
            conversation = new Conversation(owner, target, System.currentTimeMillis());
            own.put(target.getUserName(), conversation);
        }
        return conversation;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (isEmpty(userName) || isEmpty(password)) {
            post(() -> callback.gotResult(INVALID_ARGUMENT, "user name and password must not be empty"));
            return;
        }
        synchronized (LOCK) {
            me = user(userName, null);
        }
        log("login " + userName);
        post(() -> callback.gotResult(OK, "ok"));
    }

    public static UserInfo myInfo() {
        synchronized (LOCK) {
            return me == null ? null : me.copy();
        }
    }

    public static void userInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info;
        synchronized (LOCK) {
            UserInfo known = users.get(userName);
            info = known == null ? null : known.copy();
        }
        if (info == null) {
            post(() -> callback.gotResult(NOT_FOUND, "user not found: " + userName, null));
        } else {
            post(() -> callback.gotResult(OK, "ok", info));
        }
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        int code;
        String desc;
        synchronized (LOCK) {
            if (me == null) {
                code = NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (field == null || info == null) {
                code = INVALID_ARGUMENT;
                desc = "field and info must not be null";
            } else {
                // Only the nickname is copied, whatever field is named, whereas the JMessage SDK
                // updates the field that the argument names.
                me.setNickname(info.getNickname());
                code = OK;
                desc = "ok";
            }
        }
        post(() -> callback.gotResult(code, desc));
    }

    public static void updateMyAvatar(File avatar, BasicCallback callback) {
        int code;
        String desc;
        synchronized (LOCK) {
            if (me == null) {
                code = NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (avatar == null || !avatar.isFile()) {
                code = NOT_FOUND;
                desc = "avatar file not found";
            } else {
                me.setAvatarPath(avatar.getAbsolutePath());
                code = OK;
                desc = "ok";
            }
        }
        post(() -> callback.gotResult(code, desc));
    }

    public static void registerReceiver(Object receiver) {
        synchronized (LOCK) {
            if (receiver != null && !receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void unregisterReceiver(Object receiver) {
        synchronized (LOCK) {
            receivers.remove(receiver);
        }
    }

    /**
     * The signed-in user's conversations, the one with the latest message first; empty when
     * nobody is signed in.
     */
    public static List<Conversation> conversationList() {
        synchronized (LOCK) {
            List<Conversation> list = new ArrayList<>();
            if (me != null && conversations.containsKey(me.getUserName())) {
                list.addAll(conversations.get(me.getUserName()).values());
            }
            list.sort((a, b) -> Long.compare(b.getLastTime(), a.getLastTime()));
            return list;
        }
    }

    public static Conversation conversationOfMe(String userName, String appKey, boolean create) {
        synchronized (LOCK) {
            if (me == null || isEmpty(userName)) {
                return null;
            }
            if (!create) {
                Map<String, Conversation> own = conversations.get(me.getUserName());
                return own == null ? null : own.get(userName);
            }
            return conversation(me, user(userName, appKey));
        }
    }

    /**
     * A message from the signed-in user to userName, not yet sent.
     */
    public static Message newMessage(String userName, String appKey, MessageContent content) {
        synchronized (LOCK) {
            return newSendMessage(me, isEmpty(userName) ? null : user(userName, appKey), content);
        }
    }

    static Message newSendMessage(UserInfo from, UserInfo target, MessageContent content) {
        synchronized (LOCK) {
            return new Message(nextId++, content, from, target == null ? null : target.getUserName(),
                    target == null ? null : target.getAppKey(), MessageDirect.send, MessageStatus.send_draft,
                    System.currentTimeMillis());
        }
    }

    /**
     * Sends as the signed-in user: the message joins the sender's conversation, then on the main
     * thread it is delivered to the target's conversation and the send callback gets 0.
     */
    public static void send(Message message) {
        int code;
        String desc;
        synchronized (LOCK) {
            UserInfo from = message.getFromUser();
            if (me == null || from == null || !me.getUserName().equals(from.getUserName())) {
                message.setStatus(MessageStatus.send_fail);
                code = NOT_LOGGED_IN;
                desc = "not logged in as the sender";
            } else if (message.getTargetId() == null) {
                message.setStatus(MessageStatus.send_fail);
                code = INVALID_ARGUMENT;
                desc = "message has no target user";
            } else if (message.getStatus() == MessageStatus.send_success) {
                code = OK;
                desc = "ok";
            } else {
                message.setStatus(MessageStatus.send_going);
                message.setSendCancelled(false);
                conversation(me, user(message.getTargetId(), message.getTargetAppKey())).add(message);
                // Delivery does not go over a network as in the JMessage SDK. It happens on the
                // next main-looper turn, and that turn is the only window in which cancelSend has
                // any effect.
                post(() -> completeSend(message));
                return;
            }
        }
        post(() -> sendDone(message, code, desc));
    }

    private static void completeSend(Message message) {
        Message delivered = null;
        int code;
        String desc;
        synchronized (LOCK) {
            if (message.isSendCancelled()) {
                message.setStatus(MessageStatus.send_fail);
                code = CANCELLED;
                desc = "send cancelled";
            } else {
                delivered = deliver(message);
                message.setStatus(MessageStatus.send_success);
                code = OK;
                desc = "ok";
            }
        }
        sendDone(message, code, desc);
        if (delivered != null) {
            notifyIfMine(delivered);
        }
    }

    private static void sendDone(Message message, int code, String desc) {
        log("send " + message.getId() + " -> " + code + " " + desc);
        BasicCallback callback = message.getOnSendComplete();
        if (callback != null) {
            callback.gotResult(code, desc);
        }
    }

    /**
     * Puts the receiver's copy of a sent message into the receiver's conversation.
     */
    private static Message deliver(Message sent) {
        sent.setServerMessageId(nextServerMessageId++);
        UserInfo from = sent.getFromUser();
        UserInfo target = user(sent.getTargetId(), sent.getTargetAppKey());
        Message copy = new Message(nextId++, sent.getContent(), from, target.getUserName(), target.getAppKey(),
                MessageDirect.receive, MessageStatus.receive_success, sent.getCreateTime());
        copy.setServerMessageId(sent.getServerMessageId());
        conversation(target, from).add(copy);
        return copy;
    }

    /**
     * The receiver's copy of a sent message, or null when the receiver deleted it.
     */
    static Message deliveredCopy(Message sent) {
        UserInfo target = users.get(sent.getTargetId());
        if (target == null) {
            return null;
        }
        Message copy = conversation(target, sent.getFromUser()).findByServerId(sent.getServerMessageId());
        return copy != null && copy.getDirect() == MessageDirect.receive ? copy : null;
    }

    private static void notifyIfMine(Message received) {
        boolean mine;
        synchronized (LOCK) {
            mine = me != null && me.getUserName().equals(received.getTargetId());
        }
        if (mine) {
            postEvent(new MessageEvent(received));
        }
    }

    /**
     * Sends as any user (a customer): both users are made on first use, the message is delivered
     * at once and a MessageEvent goes to the receivers when toUser is signed in. Returns toUser's
     * copy.
     */
    public static Message customerSend(String fromUser, String toUser, MessageContent content) {
        if (isEmpty(fromUser) || isEmpty(toUser)) {
            throw new IllegalArgumentException("fromUser and toUser must not be empty");
        }
        Message received;
        synchronized (LOCK) {
            UserInfo from = user(fromUser, null);
            UserInfo target = user(toUser, null);
            Message sent = newSendMessage(from, target, content);
            conversation(from, target).add(sent);
            received = deliver(sent);
            sent.setStatus(MessageStatus.send_success);
        }
        log("customer " + fromUser + " -> " + toUser + ": " + content.toJson());
        notifyIfMine(received);
        return received;
    }

    /**
     * Calls each registered receiver's public onEvent / onEventMainThread method that takes this
     * event's type, on the main thread.
     */
    private static void postEvent(Object event) {
        post(() -> {
            List<Object> targets;
            synchronized (LOCK) {
                targets = new ArrayList<>(receivers);
            }
            for (Object receiver : targets) {
                for (Method method : receiver.getClass().getMethods()) {
                    String name = method.getName();
                    Class<?>[] params = method.getParameterTypes();
                    if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                            && params.length == 1 && params[0].isInstance(event)) {
                        invoke(method, receiver, event);
                    }
                }
            }
        });
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
