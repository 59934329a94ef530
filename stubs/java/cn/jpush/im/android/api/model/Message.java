package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;

/**
 * Stand-in for the JMessage SDK (not served by any registry): one message as held in one user's
 * conversation. A sent message and the copy delivered to the other user share serverMessageId.
 * toJson() is the message's fields as JSON (a custom content's values sit under
 * content.contentStringMap).
 */
public class Message {
    private final int id;
    private long serverMessageId;
    private MessageContent content;
    private final UserInfo fromUser;
    private final String targetId;
    private final String targetAppKey;
    private final MessageDirect direct;
    private MessageStatus status;
    private final long createTime;
    private transient BasicCallback onSendComplete;
    private transient boolean sendCancelled;

    Message(int id, MessageContent content, UserInfo fromUser, String targetId, String targetAppKey,
            MessageDirect direct, MessageStatus status, long createTime) {
        this.id = id;
        this.content = content;
        this.fromUser = fromUser;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey == null ? "" : targetAppKey;
        this.direct = direct;
        this.status = status;
        this.createTime = createTime;
    }

    long getServerMessageId() {
        return serverMessageId;
    }

    void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    void setContent(MessageContent content) {
        this.content = content;
    }

    void setStatus(MessageStatus status) {
        this.status = status;
    }

    String getTargetId() {
        return targetId;
    }

    String getTargetAppKey() {
        return targetAppKey;
    }

    BasicCallback getOnSendComplete() {
        return onSendComplete;
    }

    boolean isSendCancelled() {
        return sendCancelled;
    }

    void setSendCancelled(boolean sendCancelled) {
        this.sendCancelled = sendCancelled;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    /**
     * Stops a send that has not completed yet; it then completes as failed.
     */
    public void cancelSend() {
        synchronized (StandInChatServer.LOCK) {
            if (status == MessageStatus.send_going) {
                sendCancelled = true;
            }
        }
    }

    /**
     * Gson writes this object's non-transient fields, so the send callback and cancel flag are
     * left out. The JSON follows these field names rather than the JMessage SDK's own message
     * format.
     */
    public String toJson() {
        synchronized (StandInChatServer.LOCK) {
            return new Gson().toJson(this);
        }
    }
}
