/*
 * OkHttp interceptor that logs every response body. For any status other than 200, it parses the
 * body as a BaseBean and throws an ApiException when both the message is non-empty and err is
 * non-zero. All other responses pass through unchanged.
 */
package com.torvirex.bussiness.api.init;

import android.text.TextUtils;

import com.torvirex.bussiness.bean.BaseBean;
import com.selmeria.library.utils.GsonUtil;
import com.selmeria.library.utils.StringUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */

public class InitOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String responseStr = null;
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response != null) {
            // peekBody copies the body without consuming it, so later readers still get the full
            // content.
            responseStr = response.body() == null ? "" : response.peekBody(Long.MAX_VALUE).string();
            Logger.d("解析后的数据为:\n"+responseStr);

            if(response.code() != 200){
                GsonUtil gsonUtil = new GsonUtil();
                BaseBean model = gsonUtil.parseJsonWithGson(responseStr,BaseBean.class);
                if(TextUtils.isEmpty(model.getMessage()) || model.getErr()==0){

                }else{
                    if(StringUtil.isEmpty(model.getMessage())) {
                        throw new ApiException(response.code() + "", model.getMessage());
                    }else{
                        // Example: a 500 response with err 5 and message "x" throws
                        // ApiException("5", "x").
                        throw new ApiException(model.getErr() + "", model.getMessage());
                    }
                }


            }
        }

        return response;
    }


}
