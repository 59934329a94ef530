// Backend stand-in, area Accounts: SMS codes and store sign-in, plus GET /standin/sms?phone=, the
// tester's way to read an SMS.
package standin;

/**
 * sendSms passes the trimmed phone to State. login goes on only if State.takeSms accepts the phone
 * and checkcode. It then puts two fresh random tokens on that phone's store and returns them with
 * a 2,592,000-second expiry.
 */
public class Accounts {

    static class Login {
        Token data;
        int isJoin;
        int storeId;
        String jiGuangId;
        String jiGuangPassword;
    }

    static class Token {
        String token;
        String refreshToken;
        String tokenHead = "Bearer ";
        long expiresIn;
    }

    static final long TOKEN_SECONDS = 30L * 24 * 3600;

    static void register(Backend b) {
        b.route("/consumer-service/userLogin/sendSms", r -> sendSms(b.state(), r));
        b.route("/consumer-service/storeLogin/storeRegisterAndLogin", r -> login(b.state(), r));
        b.route("/standin/sms", r -> {
            String code = b.state().lastSms(r.param("phone"));
            return code == null ? Backend.fail(404, "没有发给该手机号的验证码") : Backend.ok(code);
        });
    }

    static Object sendSms(State state, Request r) {
        String phone = r.param("phone");
        if (phone == null || phone.trim().isEmpty()) {
            return Backend.fail(400, "请输入手机号");
        }
        state.sendSms(phone.trim());
        return Backend.ok("");
    }

    static Object login(State state, Request r) {
        String phone = r.param("phone");
        phone = phone == null ? null : phone.trim();
        if (!state.takeSms(phone, r.param("checkcode"))) {
            return Backend.fail(400, "验证码错误");
        }
        State.Store store = state.storeForPhone(phone);
        store.token = state.randomHex(32);
        store.refreshToken = state.randomHex(32);

        Login login = new Login();
        login.data = new Token();
        login.data.token = store.token;
        login.data.refreshToken = store.refreshToken;
        login.data.expiresIn = TOKEN_SECONDS;
        login.storeId = store.storeId;
        login.jiGuangId = store.jiGuangId;
        login.jiGuangPassword = store.jiGuangPassword;
        return Backend.ok(login);
    }
}
