package cn.jpush.im.android.api;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.StandInChatServer;

import java.util.Map;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the customer's side, for tests and
 * tries. Each call delivers a message from fromUser into toUser's conversation (both users are made
 * on first use) and, when toUser is the signed-in user, posts a MessageEvent to the registered
 * receivers. Each returns toUser's copy of the message.
 */
public final class StandInCustomer {

    private StandInCustomer() {
    }

    public static Message sendText(String fromUser, String toUser, String text) {
        return StandInChatServer.customerSend(fromUser, toUser, new TextContent(text));
    }

    /**
     * Orders and coupons: values as the chat screen reads them, e.g. "message_type" = "订单" with
     * order_state, consignee_name, consignee_phone, consignee_address, or "message_type" = "优惠券"
     * with discount_state, discount_price, discount_describe, discount_time.
     */
    public static Message sendCustom(String fromUser, String toUser, Map<String, String> values) {
        return StandInChatServer.customerSend(fromUser, toUser, new CustomContent(values));
    }
}
