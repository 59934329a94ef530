// Backend stand-in, area Wallets: the store's wallet and bills. Withdrawing to Alipay takes the
// amount off the balance and records a type-1 bill; income enters through income() when a customer
// confirms receipt of an order (Orders, /standin/order/receive).
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Wallets {

    static class AliPayCash {
        int storeId;
        double amount;
        String account;
        int type;
    }

    static void register(Backend b) {
        b.route("/order-service/storeAccount/findStoreWallet", r -> {
            State.Wallet w = wallet(b.state(), r.intParam("storeId", -1));
            return w == null ? Backend.fail(404, "店铺不存在") : Backend.ok(w, 0);
        });
        b.route("/order-service/storeAccount/findStoreDetail", r -> details(b.state(), r));
        b.route("/order-service/withdrawal/aliPayCash", r -> aliPayCash(b.state(), r.json(AliPayCash.class)));
    }

    /** The store's wallet, made empty on first use; null for an unknown store. */
    static State.Wallet wallet(State state, int storeId) {
        if (state.store(storeId) == null) {
            return null;
        }
        return state.wallets.computeIfAbsent(storeId, id -> new State.Wallet());
    }

    /** A customer's completed order pays its amount into the store's wallet. */
    public static State.Bill income(State state, int storeId, String nickName, double amount) {
        State.Wallet w = wallet(state, storeId);
        if (w == null) {
            return null;
        }
        w.account = cents(w.account + amount);
        w.addAmount = cents(w.addAmount + amount);
        return bill(w, nickName, 2, amount);
    }

    static Object details(State state, Request r) {
        State.Wallet w = wallet(state, r.intParam("storeId", -1));
        if (w == null) {
            return Backend.fail(404, "店铺不存在");
        }
        String type = r.param("type");
        List<State.Bill> list = new ArrayList<>();
        for (int i = w.bills.size() - 1; i >= 0; i--) {
            State.Bill bill = w.bills.get(i);
            if ("1".equals(type) ? bill.type == 1 : "2".equals(type) ? bill.type != 1 : true) {
                list.add(bill);
            }
        }
        return Backend.ok(list, list.size());
    }

    static Object aliPayCash(State state, AliPayCash cash) {
        State.Wallet w = cash == null ? null : wallet(state, cash.storeId);
        if (w == null) {
            return Backend.fail(404, "店铺不存在");
        }
        if (cash.account == null || cash.account.trim().isEmpty()) {
            return Backend.fail(300, "请输入支付宝账号");
        }
        if (cash.amount < 1 || cash.amount > w.account) {
            return Backend.fail(300, "提现金额有误");
        }
        w.account = cents(w.account - cash.amount);
        w.subAmount = cents(w.subAmount + cash.amount);
        bill(w, "支付宝提现 " + cash.account.trim(), 1, cash.amount);
        return Backend.ok("");
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static State.Bill bill(State.Wallet w, String nickName, int type, double amount) {
        State.Bill bill = new State.Bill();
        bill.nickName = nickName == null ? "" : nickName;
        bill.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        bill.type = type;
        bill.amount = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        w.bills.add(bill);
        return bill;
    }
}
