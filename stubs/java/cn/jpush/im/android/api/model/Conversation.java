package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage SDK (not served by any registry): one user's single chat with another
 * user. Messages are kept oldest first.
 */
public class Conversation {
    private final UserInfo owner;
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private long lastTime;

    Conversation(UserInfo owner, UserInfo target, long createTime) {
        this.owner = owner;
        this.target = target;
        this.lastTime = createTime;
    }

    /**
     * The signed-in user's conversation with userName, made (with the user) on first use. Null
     * when nobody is signed in or userName is empty.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return StandInChatServer.conversationOfMe(userName, appKey, true);
    }

    long getLastTime() {
        return lastTime;
    }

    void add(Message message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
        lastTime = Math.max(lastTime, message.getCreateTime());
    }

    Message findByServerId(long serverMessageId) {
        for (Message message : messages) {
            if (message.getServerMessageId() == serverMessageId) {
                return message;
            }
        }
        return null;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public Object getTargetInfo() {
        return target;
    }

    /**
     * The other user's nickname, or the user name when no nickname is set.
     */
    public String getTitle() {
        synchronized (StandInChatServer.LOCK) {
            String nickname = target.getNickname();
            return nickname.isEmpty() ? target.getUserName() : nickname;
        }
    }

    public File getAvatarFile() {
        synchronized (StandInChatServer.LOCK) {
            return target.getAvatarFile();
        }
    }

    public List<Message> getAllMessage() {
        synchronized (StandInChatServer.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    /**
     * Up to limit messages, newest first, skipping the offset newest ones.
     */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (StandInChatServer.LOCK) {
            List<Message> page = new ArrayList<>();
            for (int i = messages.size() - 1 - Math.max(offset, 0); i >= 0 && page.size() < limit; i--) {
                page.add(messages.get(i));
            }
            return page;
        }
    }

    public Message getLatestMessage() {
        synchronized (StandInChatServer.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /**
     * The text of the latest message when it is a text or a retraction prompt, otherwise "".
     */
    public String getLatestText() {
        Message latest = getLatestMessage();
        if (latest == null) {
            return "";
        }
        MessageContent content = latest.getContent();
        if (content instanceof TextContent) {
            return ((TextContent) content).getText();
        }
        if (content instanceof PromptContent) {
            return ((PromptContent) content).getPromptText();
        }
        return "";
    }

    public Message getMessage(int id) {
        synchronized (StandInChatServer.LOCK) {
            for (Message message : messages) {
                if (message.getId() == id) {
                    return message;
                }
            }
            return null;
        }
    }

    /**
     * Removes the message from this conversation only; the other user's copy stays.
     */
    public boolean deleteMessage(int id) {
        synchronized (StandInChatServer.LOCK) {
            Message message = getMessage(id);
            return message != null && messages.remove(message);
        }
    }

    public Message createSendMessage(MessageContent content) {
        return StandInChatServer.newSendMessage(owner, target, content);
    }

    /**
     * Only a message this conversation's owner sent successfully can be retracted. Both copies
     * become a prompt; the callback answers on the main thread.
     */
    public void retractMessage(Message message, BasicCallback callback) {
        // Unlike the JMessage SDK, no time window for retraction is checked, so a successfully
        // sent message can be retracted at any age.
        int code;
        String desc;
        synchronized (StandInChatServer.LOCK) {
            if (message == null || !messages.contains(message)) {
                code = StandInChatServer.NOT_FOUND;
                desc = "message not in this conversation";
            } else if (message.getDirect() != MessageDirect.send || message.getStatus() != MessageStatus.send_success) {
                code = StandInChatServer.NOT_ALLOWED;
                desc = "only a sent message can be retracted";
            } else {
                message.setContent(new PromptContent("你撤回了一条消息"));
                Message copy = StandInChatServer.deliveredCopy(message);
                if (copy != null) {
                    copy.setContent(new PromptContent("对方撤回了一条消息"));
                }
                code = StandInChatServer.OK;
                desc = "ok";
            }
        }
        StandInChatServer.post(() -> callback.gotResult(code, desc));
    }
}
