/*
 * Converts an OkGo response into a T with Gson. The target type comes from the constructor's Type,
 * then its Class, then the subclass's generic argument. Before parsing, string-valued "msg" fields
 * are renamed to "message". A result of null becomes an ApiException carrying the HTTP status code
 * and reason.
 */
package com.torvirex.bussiness.api;

import android.text.TextUtils;

import com.torvirex.bussiness.api.init.ApiException;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 描 述：okgo回调
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;
    /**
     * Holds the last parsed result. It is cleared at the start of every conversion.
     */
    public T mData;
    private String desKey;
    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    public void setDesKey(String key){
        desKey = key;
    }
    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IllegalStateException(""); // 返回数据为空
        mData = null;
        Gson gson = new Gson();
        String result = response.body() == null ? "" : body.string();
        // When desKey is set and the body is not a JSON object, the JSONObject constructor throws.
        // The rename is then skipped and the body is parsed unchanged.
        try {
            if (!TextUtils.isEmpty(desKey)) {
                new JSONObject(result);
                Logger.d("JsonCallback 解析后的数据为:\n" + result);
            }
            // Example: {"msg":"ok"} becomes {"message":"ok"}. "msg":null does not match and is
            // left as is.
            result = result.replace("\"msg\":\"","\"message\":\"");
        }catch (Exception e){
            Logger.d("JsonCallback convertResponse:" +e);
        }

        if (type != null) {
            mData = gson.fromJson(result, type);
        } else if (clazz != null) {
            mData = gson.fromJson(result, clazz);
        } else { //不建议，尤其在混淆后，基本无法直接获取到class
            // Works only in a subclass that declares a concrete type argument, such as new
            // JsonCallback<LoginBean>(){}. Otherwise the cast or the argument lookup fails.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            mData = gson.fromJson(result, type);
        }
        // Gson returns null for an empty body, so an empty response ends here as an ApiException.
        if (mData == null) {
            throw new ApiException(response.code() + "", response.message());
        }
        return mData;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        Throwable e = response.getException();
        StringBuilder s = new StringBuilder(e.getClass().getName());
        s.append("\n").append(e.getMessage());
        Logger.d(s.toString());
        super.onError(response);
    }
}
