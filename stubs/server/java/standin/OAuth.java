// Backend stand-in, area OAuth: the MVP demo's password sign-in (ApiClick's account/oauth/token, a
// second API beside RetrofitInterface), a plain stand-in of a sign-in service: any non-empty
// account and password get a token in the LoginBean shape; an empty one is refused with a non-200
// status and the {message, err} body InitOkHttpInterceptor reads (err -1: a message for the user).
// GET /standin/oauthToken?username= reads back the last token an account was given.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class OAuth {

    static void register(Backend b) {
        b.route("/account/oauth/token", r -> token(b.state(), r));
        b.route("/standin/oauthToken", r -> {
            String token = b.state().oauthTokens.get(r.param("username"));
            return token == null ? Backend.fail(404, "该账号没有登录过") : Backend.ok(token);
        });
    }

    /**
     * Only username and password are read; any other field of an OAuth password-grant request,
     * such as grant_type or client credentials, is ignored, and the password is never compared
     * with anything.
     */
    static Object token(State state, Request r) {
        String username = r.param("username");
        String password = r.param("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            JsonObject refusal = Backend.fail(400, "账号和密码不能为空");
            refusal.addProperty("err", -1);
            return new Backend.Raw(400, "application/json; charset=UTF-8",
                    refusal.toString().getBytes(StandardCharsets.UTF_8));
        }
        Accounts.Token token = new Accounts.Token();
        token.token = state.randomHex(32);
        token.refreshToken = state.randomHex(32);
        token.expiresIn = Accounts.TOKEN_SECONDS;
        state.oauthTokens.put(username, token.token);
        return Backend.ok(token);
    }
}
