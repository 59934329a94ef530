/*
 * Declares the backend endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * that sends the request when subscribed and emits the parsed body.
 */
package com.torvirex.bussiness.api;

import com.torvirex.bussiness.api.init.BeanFactory;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.mine.bean.SendSmsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiClick {


    @FormUrlEncoded
    @POST("account/oauth/token")
    Observable<LoginBean> getLogin(@FieldMap Map<String, String> map);

    /**
     * Posts to the same token endpoint as getLogin. The two differ only in the fields the caller
     * puts into the map.
     */
    @FormUrlEncoded
    @POST("account/oauth/token")
    Observable<LoginBean> getRefrshtoken(@FieldMap Map<String,String> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/consumer-service/userLogin/sendSms")
    Observable<SendSmsBean> sendSms(@FieldMap Map<String, String> map);

    /**
     * Each map entry is sent as one multipart part, named by its key.
     */
    @Multipart
    @POST("order/orderBuy")
    Observable<BeanFactory<LoginBean>> updateGoodsList(@PartMap Map<String, RequestBody> parms);
  
    @GET("filemanage/getImgList")
    Observable<BeanFactory<List<LoginBean>>> getBander(@Query("position") String position);
}
