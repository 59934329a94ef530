/*
 * Builds each receipt as one byte array in memory, mixing command bytes with GBK-encoded text
 * lines. It then writes all receipts to the Bluetooth socket's stream and flushes once. Every
 * value goes through orEmpty, so null values print as nothing. The optional goods, fee and buyer
 * blocks are skipped when their object is null. An IOException stops the remaining receipts and is
 * only logged, never thrown to the caller.
 */
package com.torvirex.bussiness.utils;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.torvirex.bussiness.order.bean.AddressBean;
import com.torvirex.bussiness.order.bean.Good;
import com.torvirex.bussiness.order.bean.PrintBean;
import com.torvirex.bussiness.order.bean.ShoppDetail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Prints order receipts on an ESC/POS receipt printer (58 mm, GBK text).
 */
public class PrintUtil {
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};
    private static final byte[] SIZE_NORMAL = {0x1D, 0x21, 0};
    private static final byte[] SIZE_DOUBLE = {0x1D, 0x21, 0x11};
    private static final byte[] FEED_CUT = {0x1B, 0x64, 4, 0x1D, 0x56, 0x42, 0};
    /**
     * 32 dashes, used as the rule line between receipt sections.
     */
    private static final String LINE = "--------------------------------";
    /**
     * Text is encoded with this charset; characters GBK cannot map are replaced by the encoder's
     * default replacement.
     */
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Writes one receipt per order to the socket's output stream; with no printer (null) nothing
     * is printed.
     */
    public static void printOrder(BluetoothSocket socket, List<PrintBean> list) {
        // Checked before the stream is opened; the list itself must not be null, or the loop
        // throws.
        if (socket == null) {
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            for (PrintBean bean : list) {
                // Receipts go out one after another on the same stream; if a write fails, the
                // receipts already written stay written and the rest are dropped.
                out.write(receipt(bean));
            }
            // Flushed once, after all receipts have been written.
            out.flush();
        } catch (IOException e) {
            Log.e("PrintUtil", "print failed", e);
        }
    }

    private static byte[] receipt(PrintBean bean) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(INIT);
        b.write(ALIGN_CENTER);
        b.write(SIZE_DOUBLE);
        // E.g. number 12 and store "A" give "#12 A"; a null name gives "#12 " with a trailing
        // space.
        text(b, "#" + bean.getNumber() + " " + orEmpty(bean.getStoreName()));
        b.write(SIZE_NORMAL);
        text(b, orEmpty(bean.getStoreAddress()));
        // The header lines above follow ALIGN_CENTER; every line from here on follows ALIGN_LEFT.
        b.write(ALIGN_LEFT);
        text(b, LINE);
        text(b, "订单号：" + orEmpty(bean.getOrderNum()));
        text(b, "下单时间：" + orEmpty(bean.getTime()));
        text(b, LINE);
        // A null goods list prints no item lines, but the rule lines on both sides still print.
        if (bean.getGoods() != null) {
            for (Good good : bean.getGoods()) {
                text(b, orEmpty(good.getGoodName()));
                // Quantity 2 and price "9.90" give "  x2    ￥9.90" on the line under the name.
                text(b, "  x" + good.getNumber() + "    ￥" + orEmpty(good.getPresentprice()));
            }
        }
        text(b, LINE);
        ShoppDetail detail = bean.getShoppDetail();
        // Without details, the whole fee block and its closing rule line are skipped.
        if (detail != null) {
            text(b, "包装费：￥" + orEmpty(detail.getPacking()));
            text(b, "配送费：￥" + orEmpty(detail.getDelivery()));
            text(b, "满减：-￥" + orEmpty(detail.getFullFee()));
            text(b, "店铺优惠：-￥" + orEmpty(detail.getStoreCuppon()));
            text(b, "平台优惠：-￥" + orEmpty(detail.getSystemCuppon()));
            text(b, "折扣：-￥" + orEmpty(detail.getDiscount()));
            text(b, "商品合计：￥" + orEmpty(detail.getTotalPrice()));
            // Only the paid amount is written after SIZE_DOUBLE; SIZE_NORMAL is written again
            // right after it.
            b.write(SIZE_DOUBLE);
            text(b, "实付：￥" + orEmpty(detail.getRealPrice()));
            b.write(SIZE_NORMAL);
            text(b, LINE);
        }
        AddressBean address = bean.getAdressBean();
        if (address != null) {
            // Each part goes through orEmpty, so missing parts leave only the separating spaces.
            text(b, "买家：" + orEmpty(address.getName()) + " " + orEmpty(address.getSex()) + " " + orEmpty(address.getPhone()));
            text(b, "地址：" + orEmpty(address.getAddress()));
        }
        // The remark line always prints, with an empty value when there are no remarks.
        text(b, "备注：" + orEmpty(bean.getOrderMarks()));
        // FEED_CUT closes every receipt, so each order in the list ends with the same bytes.
        b.write(FEED_CUT);
        return b.toByteArray();
    }

    private static void text(ByteArrayOutputStream b, String line) throws IOException {
        // Each line ends with a single "\n" and is encoded to GBK; no wrapping or width check
        // happens here.
        b.write((line + "\n").getBytes(GBK));
    }

    private static String orEmpty(Object value) {
        // Numbers print through toString, e.g. 3.5 as "3.5", and null prints as nothing.
        return value == null ? "" : value.toString();
    }
}
