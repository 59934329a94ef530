/*
 * Declares, for Retrofit, the HTTP endpoints the app calls. Each method maps to one endpoint and
 * returns a cold RxJava Observable of HttpResponseData wrapping the expected payload, so nothing
 * is sent until a subscriber such as CommonSubscriber attaches. Arguments travel in one of four
 * ways: form fields on POSTs marked FormUrlEncoded, query strings on GETs, a JSON body on POSTs
 * that carry the UTF-8 JSON content-type header, and multipart parts for uploads. Paths fall under
 * consumer-service, store-service, order-service and user-service, covering login, ads, hours,
 * goods, categories, orders, wallet and store content.
 */
package com.torvirex.bussiness.retrofit;

import com.torvirex.bussiness.mine.UpdateCategoryOrder;
import com.torvirex.bussiness.mine.bean.AdDetailBean;
import com.torvirex.bussiness.mine.bean.AddADBean;
import com.torvirex.bussiness.mine.bean.AddFullRequestBean;
import com.torvirex.bussiness.mine.bean.AddKjdyReqBean;
import com.torvirex.bussiness.mine.bean.AddLabelBean;
import com.torvirex.bussiness.mine.bean.AddNewCouponRequestBean;
import com.torvirex.bussiness.mine.bean.AddNewGoodBean;
import com.torvirex.bussiness.mine.bean.AddTimeBean;
import com.torvirex.bussiness.mine.bean.AliPayCashBean;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.torvirex.bussiness.mine.bean.BuyChargeAdvertBean;
import com.torvirex.bussiness.mine.bean.CateGoryBean;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.bean.CouPonDataListBean;
import com.torvirex.bussiness.mine.bean.DeliveryReqBean;
import com.torvirex.bussiness.mine.bean.FindBannerBean;
import com.torvirex.bussiness.mine.bean.FindIdentityBean;
import com.torvirex.bussiness.mine.bean.FindInStoreBean;
import com.torvirex.bussiness.mine.bean.FindStoreDisBean;
import com.torvirex.bussiness.mine.bean.FindStoreEnvBean;
import com.torvirex.bussiness.mine.bean.FullReductionBean;
import com.torvirex.bussiness.mine.bean.IdentityAddBean;
import com.torvirex.bussiness.mine.bean.LabelListBean;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.mine.bean.NewStoreArticleBean;
import com.torvirex.bussiness.mine.bean.OrderCountBean;
import com.torvirex.bussiness.mine.bean.OrderDataRequestBean;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.mine.bean.PublishGoodBean;
import com.torvirex.bussiness.mine.bean.ReplyEnvironmentBean;
import com.torvirex.bussiness.mine.bean.SelectTimeBean;
import com.torvirex.bussiness.mine.bean.SendGoodBean;
import com.torvirex.bussiness.mine.bean.SettledRequestBean;
import com.torvirex.bussiness.mine.bean.SmallBean;
import com.torvirex.bussiness.mine.bean.StoreArticleBean;
import com.torvirex.bussiness.mine.bean.StoreExpressBean;
import com.torvirex.bussiness.mine.bean.StoreExpressReqBean;
import com.torvirex.bussiness.mine.bean.StoreMessageBean;
import com.torvirex.bussiness.mine.bean.StorePersonalResponseBean;
import com.torvirex.bussiness.mine.bean.StoreWalletDetailsResponseBean;
import com.torvirex.bussiness.mine.bean.StoreWalletResponseBean;
import com.torvirex.bussiness.mine.bean.UpdateCategoryBean;
import com.torvirex.bussiness.mine.bean.UpdatePhoneBean;
import com.torvirex.bussiness.mine.bean.UploadImageBannerBean;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.torvirex.bussiness.mine.bean.WlDataBean;
import com.torvirex.bussiness.order.RiderInfo;
import com.torvirex.bussiness.order.activity.refund.RefundFindKeyResBean;
import com.torvirex.bussiness.order.bean.OrderDetailResultBean;
import com.torvirex.bussiness.order.bean.PrintBean;
import com.torvirex.bussiness.order.bean.StoreEvaluateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations at runtime, so an annotation mismatch
 * is rejected when the method is first used, not at compile time.
 */
public interface RetrofitInterface {

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("consumer-service/userLogin/sendSms")
    public Observable<HttpResponseData<String>> sendCode(@Field("phone") String phone);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("consumer-service/userLogin/sendSmsCode")
    public Observable<HttpResponseData<String>> sendSmsCode(@Field("phone") String phone);

    /**
     * 登录或注册
     */
    @FormUrlEncoded
    @POST("/consumer-service/storeLogin/storeRegisterAndLogin")
    Observable<HttpResponseData<LoginBean>> loginOrRegister(@Field("phone") String phone, @Field("checkcode") String code);

    /**
     * 入驻申请
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/consumer-service/storeLogin/settledInStore")
    Observable<HttpResponseData<String>> settledInStore(@Body SettledRequestBean bean);

    /**
     * 查看入驻申请
     */
    @FormUrlEncoded
    @POST("/consumer-service/storeLogin/findSettledInStore")
    Observable<HttpResponseData<FindInStoreBean>> findSettledInStore(@Field("storeId") Integer storeId);

    /**
     * 查看身份信息
     */
    @FormUrlEncoded
    @POST("/consumer-service/storeLogin/findIdcard")
    public Observable<HttpResponseData<FindIdentityBean>> findIdcard(@Field("storeId") Integer storeId);

    /**
     * 添加身份信息
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/consumer-service/storeLogin/submitIdcard")
    public Observable<HttpResponseData<String>> submitIdcard(@Body IdentityAddBean bean);

    /**
     * 免费申请广告位
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/advert/addAdvert")
    Observable<HttpResponseData<String>> addAdvert(@Body AddADBean bean);

    /**
     * 购买广告费
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/advert/buyChargeAdvert")
    Observable<HttpResponseData<WXPayResBean>> buyChargeAdvert(@Body BuyChargeAdvertBean bean);

    /**
     * 申请收费广告位
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/advert/addChargeAdvert")
    Observable<HttpResponseData<String>> addChargeAdvert(@Body AddADBean bean);


    /**
     * 查看广告位信息
     */
    @GET("/store-service/advert/findAdvert")
    Observable<HttpResponseData<AdDetailBean>> findAdvert(@Query("storeId") Integer storeId);

    /**
     * 查看广告位是否缴费
     */
    @FormUrlEncoded
    @POST("/store-service/advert/queryChargeAdvertByStoreId")
    Observable<HttpResponseData<String>> CheckIsPayAD(@Field("storeId") Integer storeId);

    /**
     * 更新广告位
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/advert/updateAdvert")
    Observable<HttpResponseData<String>> updateAdvert(@Body AddADBean bean);

    /**
     * 查询时间
     */
    @FormUrlEncoded
    @POST("/store-service/store/timeTable/selectTime")
    Observable<HttpResponseData<SelectTimeBean>> selectTime(@Field("storeId") Integer storeId);

    /**
     * 下班
     */
    @FormUrlEncoded
    @POST("/store-service/store/timeTable/offLine")
    Observable<HttpResponseData<String>> offLine(@Field("storeId") Integer storeId);

    /**
     * 停止配送
     */
    @FormUrlEncoded
    @POST("/store-service/store/timeTable/stopDist")
    Observable<HttpResponseData<String>> stopDist(@Field("storeId") Integer storeId);

    /**
     * 删除时间
     */
    @FormUrlEncoded
    @POST("/store-service/store/timeTable/deleteTime")
    Observable<HttpResponseData<String>> deleteTime(@Field("id") Integer id);

    /**
     * 添加时间
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/timeTable/addTime")
    Observable<HttpResponseData<String>> addTime(@Body AddTimeBean bean);

    /**
     * GET where storeId, type and onlyID become query parameters; Retrofit leaves any null one out
     * of the URL rather than sending it empty.
     */
    @GET("/consumer-service/storeProfile/bindQRcode")
    Observable<HttpResponseData<String>> bindQRcode(@Query("storeId") Integer storeId, @Query("type") Integer type, @Query("onlyID") String onlyID);

    /**
     * Sends storeId as a form field under the same storeMessage path as the JSON overload of
     * addStoreMessage, and parses the data as an ArrayList of StoreMessageBean.
     */
    @FormUrlEncoded
    @POST("/store-service/storeMessage/findStoreMessageList")
    Observable<HttpResponseData<ArrayList<StoreMessageBean>>> findStoreMessageList(@Field("storeId") Integer storeId);

    /**
     * JSON overload of addStoreMessage, chosen over the two-field form version by argument types;
     * a null bean makes Retrofit fail the call before anything is sent.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/storeMessage/addStoreMessage")
    Observable<HttpResponseData<String>> addStoreMessage(@Body AddKjdyReqBean bean);

    /**
     * 查看商品分类
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/findShopGoodsLibrary")
    Observable<HttpResponseData<ArrayList<AllStoreDataBean>>> findShopGoodsLibrary(@Body CommonRequestParamBean searchVO);

    /**
     * Takes no parameters and has no form annotation; because POST needs a body, Retrofit sends an
     * empty one.
     */
    @POST("/consumer-service/storeLogin/categoryList")
    Observable<HttpResponseData<ArrayList<CateGoryBean>>> categoryList();

    /**
     * One form field, categoryId; if it is null Retrofit omits the field and the form body goes
     * out empty.
     */
    @FormUrlEncoded
    @POST("/consumer-service/storeLogin/categorySmallList")
    Observable<HttpResponseData<ArrayList<SmallBean>>> categorySmallList(@Field("categoryId") Integer categoryId);

    /**
     * Parameterless POST like categoryList; data parses as an ArrayList of WlDataBean.
     */
    @POST("/order-service/userOrder/expressList")
    Observable<HttpResponseData<ArrayList<WlDataBean>>> expressList();

    /**
     * Sends CommonRequestParamBean as its JSON body, the same bean type several other calls send,
     * so only the path tells these requests apart.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/addShopGoodsLibrary")
    Observable<HttpResponseData<String>> addShopGoodsLibrary(@Body CommonRequestParamBean addVO);

    /**
     * Sends the same bean type and parses the same ArrayList of AllStoreDataBean as
     * findShopGoodsLibrary, but targets the findGoodsLibrary path.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/findGoodsLibrary")
    Observable<HttpResponseData<ArrayList<AllStoreDataBean>>> findGoodsLibrary(@Body CommonRequestParamBean request);

    //删除商品
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/deleteGoods")
    Observable<HttpResponseData<String>> deleteGoods(@Body CommonRequestParamBean request);

    /**
     * GET with categoryId as a String and goodId as an Integer; both go into the query string, and
     * a null one is dropped.
     */
    @GET("/store-service/goods/unPublish")
    Observable<HttpResponseData<String>> unPublish(@Query("categoryId") String categoryId, @Query("goodId") Integer goodId);

    /**
     * addGoods and UpdateGoods post the same AddNewGoodBean, so the path alone decides which
     * server action runs.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/addGoods")
    Observable<HttpResponseData<String>> addGoods(@Body AddNewGoodBean addVO);

    /**
     * Retrofit sends the path segment exactly as written, capital U included.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/goods/UpdateGoods")
    Observable<HttpResponseData<String>> UpdateGoods(@Body AddNewGoodBean addVO);

    /**
     * GET by storeId; data parses as an ArrayList of AllCateGoryResponseBean, and a null storeId
     * drops the query parameter entirely.
     */
    @GET("/store-service/category/listCustomCategory")
    Observable<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> listCustomCategory(@Query("storeId") Integer storeId);

    /**
     * updateCategory and addCategory both send UpdateCategoryBean as JSON; only the path differs.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/category/updateCategory")
    Observable<HttpResponseData<String>> updateCategory(@Body UpdateCategoryBean bean);

    /**
     * 查询销量
     */
    @FormUrlEncoded
    @POST("/order-service/storeOrder/monthOrder")
    Observable<HttpResponseData<OrderCountBean>> monthOrder(@Field("storeId") Integer storeId);

    /**
     * 查询订单
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/order-service/storeOrder/listStoreOrder")
    Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> listStoreOrder(@Body OrderDataRequestBean request);

    /**
     * Form POST under user-service by storeId; the data comes back as a plain String rather than a
     * parsed bean.
     */
    @FormUrlEncoded
    @POST("/user-service/search/getQrCode")
    Observable<HttpResponseData<String>> getQrCode(@Field("storeId") Integer storeId);

    /**
     * 添加分类
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/category/addCategory")
    Observable<HttpResponseData<String>> addCategory(@Body UpdateCategoryBean bean);

    /**
     * 删除分类
     */
    @FormUrlEncoded
    @POST("/store-service/category/deleteCategory")
    Observable<HttpResponseData<String>> deleteCategory(@Field("id") Integer id);

    /**
     * 订单记录
     */
    @FormUrlEncoded
    @POST("/order-service/storeOrder/listStoreTimeSum")
    Observable<HttpResponseData<OrderCountBean>> listStoreTimeSum(@Field("storeId") Integer storeId, @Field("time") String time);

    /**
     * 提现
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/order-service/userAccount/userWithdrawal")
    Observable<HttpResponseData<String>> withdrawal(@Body CommonRequestParamBean bean);

    /**
     * 获取所有订单提醒
     */
    @FormUrlEncoded
    @POST("/order-service/storeOrder/printOrder")
    Observable<HttpResponseData<ArrayList<PrintBean>>> printOrder(@Field("storeId") Integer storeId);

    /**
     * 获取打印信息
     */
    @GET("/order-service/userOrder/findOrderKey")
    Observable<HttpResponseData<OrderDetailResultBean>> findOrderKey(@Query("orderId") Integer orderId);

    //获取快递信息
    @FormUrlEncoded
    @POST("/store-service/store/findStoreExpress")
    Observable<HttpResponseData<String>> shareStore(@Field("storeId") Integer storeId);


    /**
     * Same endpoint as shareStore, but also sends expressId and parses the data as
     * StoreExpressBean instead of a String.
     */
    @POST("/store-service/store/findStoreExpress")
    @FormUrlEncoded
    Observable<HttpResponseData<StoreExpressBean>> findStoreExpress(@Field("storeId") Integer storeId, @Field("expressId") Integer expressId);

    /**
     * Body is a raw list of maps, so each entry is serialized key by key with no bean schema; the
     * keys must match what the server reads.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/submitVideo")
    Observable<HttpResponseData<String>> submitVideo(@Body List<Map<String, Object>> videoList);

    /**
     * The MultipartBody.Part carries its own form name, filename and content type, which is why
     * the Part annotation has no name here.
     */
    @Multipart
    @POST("/consumer-service/userProfile/uploadVideo")
    Observable<HttpResponseData<String>> uploadVideo(@Part MultipartBody.Part file);

    /**
     * GET by storeId; data parses as StorePersonalResponseBean.
     */
    @GET("/store-service/storePersonal/getStorePersonal")
    Observable<HttpResponseData<StorePersonalResponseBean>> getStorePersonal(@Query("storeId") Integer storeId);

    /**
     * Form overload of addStoreMessage with id and message fields, posting to storePersonal rather
     * than storeMessage; argument types select it.
     */
    @FormUrlEncoded
    @POST("/store-service/storePersonal/addStoreMessage")
    Observable<HttpResponseData<String>> addStoreMessage(@Field("id") Integer id, @Field("message") String message);

    /**
     * Two parts: storeId is named and turned into a part by Retrofit's converter, while file
     * supplies its own name and headers.
     */
    @Multipart
    @POST("/store-service/storePersonal/updateStoreLogo")
    Observable<HttpResponseData<String>> updateStoreLogo(@Part("storeId") Integer storeId, @Part MultipartBody.Part file);

    //修改绑定手机号
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/consumer-service/storeProfile/updateStorePhone")
    Observable<HttpResponseData<String>> updateStorePhone(@Body UpdatePhoneBean bean);

    //修改店铺名
    @FormUrlEncoded
    @POST("/consumer-service/storeProfile/updateStoreName")
    Observable<HttpResponseData<String>> updateStoreName(@Field("storeId") Integer storeId, @Field("storeName") String storeName);

    /**
     * Same multipart shape as uploadVideo, sent to the uploadImage path; data parses as a String.
     */
    @Multipart
    @POST("/consumer-service/userProfile/uploadImage")
    Observable<HttpResponseData<String>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Form POST of a phone number to updatePhoneSms, a path distinct from those of sendCode and
     * sendSmsCode.
     */
    @FormUrlEncoded
    @POST("/consumer-service/userProfile/updatePhoneSms")
    Observable<HttpResponseData<String>> updatePhoneSms(@Field("phone") String phone);

    /**
     * Form POST by storeId; data is a List of VideoBean, while submitVideo writes entries as a
     * list of maps.
     */
    @FormUrlEncoded
    @POST("/store-service/store/storeCenter/findVideo")
    Observable<HttpResponseData<List<VideoBean>>> findVideo(@Field("storeId") Integer storeId);

    /**
     * 配送设置
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/addDB")
    Observable<HttpResponseData<String>> addDB(@Body DeliveryReqBean request);

    /**
     * 查询设置
     */
    @FormUrlEncoded
    @POST("/store-service/store/findStoreDis")
    Observable<HttpResponseData<FindStoreDisBean>> findStoreDis(@Field("storeId") Integer storeId);

    /**
     * Form POST by storeId listing FullReductionBean entries; addFullReduction and
     * delFullReduction share the same discount path.
     */
    @FormUrlEncoded
    @POST("/store-service/discount/fullReductionList")
    Observable<HttpResponseData<List<FullReductionBean>>> fullReductionList(@Field("storeId") Integer storeId);

    /**
     * JSON body AddFullRequestBean; a null request makes Retrofit throw IllegalArgumentException
     * instead of sending.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/discount/addFullReduction")
    Observable<HttpResponseData<String>> addFullReduction(@Body AddFullRequestBean request);

    /**
     * Deletes by id as a form field; a null id drops the field, leaving an empty form.
     */
    @FormUrlEncoded
    @POST("/store-service/discount/delFullReduction")
    Observable<HttpResponseData<String>> delFullReduction(@Field("id") Integer id);

    /**
     * GET by storeId; reuses OrderDataResponseBean, the element type of listStoreOrder and
     * storeReturnOrderList.
     */
    @GET("/order-service/storeOrder/storeBadCommentList")
    Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> storeBadCommentList(@Query("storeId") Integer storeId);

    //商家送货
    @FormUrlEncoded
    @POST("/order-service/storeOrder/storeDeliverOrder")
    Observable<HttpResponseData<SendGoodBean>> storeDeliverOrder(@Field("orderId") Integer orderId);

    /**
     * Same list-of-maps body shape as submitVideo, sent to storeEnvImage.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/storeEnvImage")
    Observable<HttpResponseData<String>> storeEnvImage(@Body List<Map<String, Object>> picList);

    /**
     * GET by storeId; data parses as a List of FindStoreEnvBean.
     */
    @GET("/store-service/store/storeCenter/findStoreEnvImage")
    Observable<HttpResponseData<List<FindStoreEnvBean>>> findStoreEnvImage(@Query("storeId") Integer storeId);

    /**
     * The method name delPic differs from the path segment delStoreEnvImage; only the path reaches
     * the server, with id as the query parameter.
     */
    @GET("/store-service/store/storeCenter/delStoreEnvImage")
    Observable<HttpResponseData<String>> delPic(@Query("id") Integer id);

    /**
     * GET delete with videoId as the query parameter name.
     */
    @GET("/store-service/store/storeCenter/delVideo")
    Observable<HttpResponseData<String>> delVideo(@Query("videoId") Integer videoId);

    /**
     * JSON body UploadImageBannerBean; findImageBanner, under the same storeCenter path, lists
     * FindBannerBean entries by storeId.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/uploadImageBanner")
    Observable<HttpResponseData<String>> uploadImageBanner(@Body UploadImageBannerBean bean);

    /**
     * GET by storeId; data parses as a List of FindBannerBean.
     */
    @GET("/store-service/store/storeCenter/findImageBanner")
    Observable<HttpResponseData<List<FindBannerBean>>> findImageBanner(@Query("storeId") Integer storeId);

    /**
     * Body is a single map serialized as one JSON object, so its keys become the request fields
     * directly.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/uploadStoreSignImage")
    Observable<HttpResponseData<String>> uploadStoreSignImage(@Body Map<String, Object> map);

    /**
     * Form POST with storeId and type; data parses as a String.
     */
    @FormUrlEncoded
    @POST("/store-service/store/storeCenter/findStoreSignImage")
    Observable<HttpResponseData<String>> findStoreSignImage(@Field("storeId") Integer storeId, @Field("type") Integer type);

    //回复评价
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/user-service/evaluate/replyEnvironment")
    Observable<HttpResponseData<String>> replyEnvironment(@Body ReplyEnvironmentBean bean);

    /**
     * 优惠列表
     */
    @FormUrlEncoded
    @POST("/store-service/discount/discountList")
    Observable<HttpResponseData<ArrayList<CouPonDataListBean>>> NewCouponsList(@Field("storeId") Integer storeId);

    /**
     * 根据店铺id获取文章
     */
    @FormUrlEncoded
    @POST("/store-service/store/storeCenter/articleList")
    Observable<HttpResponseData<List<StoreArticleBean>>> articleList(@Field("state") Integer state,
                                                                     @Field("storeId") Integer storeId);

    //添加优惠
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/discount/addDiscount")
    Observable<HttpResponseData<String>> addNewCouponsReduction(@Body AddNewCouponRequestBean request);

    /**
     * addArticle and modifyArticle post the same NewStoreArticleBean; only the path differs.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/addArticle")
    Observable<HttpResponseData<String>> addArticle(@Body NewStoreArticleBean request);

    /**
     * Counterpart of addArticle on the modifyArticle path.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/storeCenter/modifyArticle")
    Observable<HttpResponseData<String>> modifyArticle(@Body NewStoreArticleBean request);

    /**
     * Method name and path differ; the body is the shared CommonRequestParamBean and the data an
     * ArrayList of StoreEvaluateBean.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/user-service/evaluate/userEnvironment")
    Observable<HttpResponseData<ArrayList<StoreEvaluateBean>>> storeListStoreEvaluate(@Body CommonRequestParamBean bean);

    /**
     * Deletes by articleId, yet the data parses as a List of StoreArticleBean, the same type
     * articleList returns.
     */
    @FormUrlEncoded
    @POST("/store-service/store/storeCenter/delArticle")
    Observable<HttpResponseData<List<StoreArticleBean>>> delArticle(@Field("articleId") Integer articleId);

    /**
     * Form delete by id on the discount path, alongside delFullReduction.
     */
    @FormUrlEncoded
    @POST("/store-service/discount/delDiscount")
    Observable<HttpResponseData<String>> deleteDiscount(@Field("id") Integer id);

    /**
     * 删除标签
     */
    @FormUrlEncoded
    @POST("/store-service/store/label/deleteLabel")
    Observable<HttpResponseData<String>> deleteLabel(@Field("lid") Integer lid);

    //添加标签
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/label/addLabel")
    Observable<HttpResponseData<String>> addLabel(@Body AddLabelBean bean);

    /**
     * Form POST by storeId; data is a List of LabelListBean.
     */
    @FormUrlEncoded
    @POST("/store-service/store/label/labelList")
    Observable<HttpResponseData<List<LabelListBean>>> labelList(@Field("storeId") Integer storeId);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * slash-led paths replace that path; orderId is a String here, unlike elsewhere.
     */
    @GET("order-service/userOrder/ridderInfo")
    Observable<HttpResponseData<RiderInfo>> ridderInfo(@Query("orderId") String orderId);

    /**
     * JSON body AliPayCashBean posted to withdrawal/aliPayCash; data is a String.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/order-service/withdrawal/aliPayCash")
    Observable<HttpResponseData<String>> aliPayCash(@Body AliPayCashBean bean);

    /**
     * 获取退款快递信息
     */
    @GET("/order-service/userOrder/refundFindKey")
    Observable<HttpResponseData<RefundFindKeyResBean>> refundFindKey(@Query("orderId") Integer orderId);

    /**
     * JSON body StoreExpressReqBean, posted under the same store path as findStoreExpress.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/store/addStoreExpress")
    Observable<HttpResponseData<String>> addStoreExpress(@Body StoreExpressReqBean request);

    /**
     * Form POST by storeId returning WXPayResBean, the same payload type as buyChargeAdvert.
     */
    @FormUrlEncoded
    @POST("/order-service/user/WXAppPayAccountSettle")
    Observable<HttpResponseData<WXPayResBean>> WXAppPayAccountSettle(@Field("storeId") Integer storeId);

    /**
     * Shared CommonRequestParamBean as JSON body; data is a String.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/order-service/storeOrder/agreeReturnOrder")
    Observable<HttpResponseData<String>> agreeReturnOrder(@Body CommonRequestParamBean bean);

    /**
     * Body is a List of UpdateCategoryOrder serialized as a JSON array, so all entries go in one
     * request.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/store-service/category/updateCategoryOrder")
    Observable<HttpResponseData<String>> updateCategoryOrder(@Body List<UpdateCategoryOrder> categoryOrder);

    /**
     * Form POST by storeId; returns OrderDataResponseBean entries like listStoreOrder.
     */
    @FormUrlEncoded
    @POST("/order-service/storeOrder/storeReturnOrderList")
    Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> storeReturnOrderList(@Field("storeId") Integer storeId);

    /**
     * JSON body PublishGoodBean; data is a String, unlike storeDeliverOrder, which returns
     * SendGoodBean.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/order-service/storeOrder/confirmDeliverOrder")
    Observable<HttpResponseData<String>> confirmDeliverOrder(@Body PublishGoodBean bean);


    /**
     * Method name getStoreAccount maps to the findStoreWallet path; GET by storeId returning
     * StoreWalletResponseBean.
     */
    @GET("/order-service/storeAccount/findStoreWallet")
    Observable<HttpResponseData<StoreWalletResponseBean>> getStoreAccount(@Query("storeId") Integer storeId);

    /**
     * GET with storeId and a String type as query parameters, either omitted when null; data is an
     * ArrayList of StoreWalletDetailsResponseBean.
     */
    @GET("/order-service/storeAccount/findStoreDetail")
    Observable<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>> getStoreAccountDetail(@Query("storeId") Integer storeId, @Query("type") String type);
}
