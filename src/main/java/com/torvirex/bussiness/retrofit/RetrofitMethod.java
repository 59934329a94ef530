/*
 * Puts every server endpoint of the store app behind one process-wide object. A single Retrofit
 * instance turns the RetrofitInterface declarations into request Observables. Each public method
 * builds one Observable from its arguments and passes it, with the caller's Subscriber, to the
 * inherited onSubscribe. Methods return nothing, and results reach the caller only through that
 * Subscriber, wrapped in HttpResponseData with the payload type the method declares. The only
 * state is the interface proxy, created once in the private constructor, so callers reach it
 * through getInstance, and no method here requires another to run first.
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
import com.torvirex.bussiness.utils.MyAppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * Extends RxMethod only for onSubscribe, the single point where each request Observable meets its
 * Subscriber, so behaviour shared by all requests lives in that one inherited method rather than
 * in these wrappers.
 */
public class RetrofitMethod extends RxMethod {
    /**
     * Proxy generated by Retrofit for RetrofitInterface. It is assigned once in the constructor
     * and never reassigned in this class, and every wrapper below reads it.
     */
    private RetrofitInterface retrofitInterface;

    /**
     * 静态内部类实现单例模式
     */
    public static RetrofitMethod getInstance() {
        // The holder class is not initialised until Singleton.INSTANCE is first read here. So the
        // Retrofit setup runs lazily on the first call, and JVM class-initialisation rules make it
        // run exactly once even when several threads call at the same moment.
        return RetrofitMethod.Singleton.INSTANCE;
    }

    private static class Singleton {
        /**
         * If the constructor throws, for example on a malformed base URL, the JVM marks this
         * holder as failed. The first getInstance call then throws ExceptionInInitializerError and
         * every later one throws NoClassDefFoundError, with no retry.
         */
        private static RetrofitMethod INSTANCE = new RetrofitMethod();
    }

    private RetrofitMethod() {
        // Timeouts, interceptors and headers for every request here are whatever the OkHttpManager
        // client carries. Gson is the only converter and parses each response body into the
        // HttpResponseData<T> type the interface declares. RxJavaCallAdapterFactory.create() lets
        // interface methods return rx Observables, and because it has no scheduler the request
        // runs on the subscribing thread. Retrofit throws IllegalArgumentException here if
        // BASE_URL does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpManager.getClient().getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(MyAppConstant.BASE_URL)
                .build();
        // Retrofit reads each interface method's annotations when that method is first invoked,
        // not here. So a bad declaration in RetrofitInterface fails on its first call rather than
        // at startup.
        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

    /**
     * 获取验证码
     */
    public void sendCode(Subscriber<HttpResponseData<String>> subscriber, String phone) {
        // Building the Observable sends nothing. With Retrofit's RxJava adapter the HTTP call
        // starts only when it is subscribed to, and each new subscription sends a new request.
        Observable<HttpResponseData<String>> observable = retrofitInterface.sendCode(phone);
        onSubscribe(observable, subscriber);
    }

    /**
     * 登录或注册
     *
     * @param phone     电话号码
     * @param checkcode 验证码
     */
    public void loginOrRegister(Subscriber<HttpResponseData<LoginBean>> subscriber, String phone, String checkcode) {
        // Phone and code are forwarded in that order. Both are String, so a call site that swaps
        // them still compiles and simply sends the wrong values.
        Observable<HttpResponseData<LoginBean>> observable = retrofitInterface.loginOrRegister(phone, checkcode);
        onSubscribe(observable, subscriber);
    }

    /**
     * 申请入驻
     */
    public void settledInStore(Subscriber<HttpResponseData<String>> subscriber, SettledRequestBean bean) {
        // The whole bean is handed to the interface, so what reaches the server is decided by
        // SettledRequestBean's fields and the interface declaration, not by this method.
        Observable<HttpResponseData<String>> observable = retrofitInterface.settledInStore(bean);
        onSubscribe(observable, subscriber);
    }

    /**
     * 更换门店logo
     */
    public void updateStoreLogo(Subscriber<HttpResponseData<String>> subscriber, Integer storeId, MultipartBody.Part file) {
        // The store id and the file part go out in one request. The part's form name, filename and
        // media type are fixed by the caller when it builds the MultipartBody.Part.
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateStoreLogo(storeId, file);
        onSubscribe(observable, subscriber);
    }

    /**
     * 上传图片
     */
    public void uploadImage(Subscriber<HttpResponseData<String>> subscriber, MultipartBody.Part file) {
        // The String payload is the only thing the caller gets back from the upload; this class
        // keeps no copy of it.
        Observable<HttpResponseData<String>> observable = retrofitInterface.uploadImage(file);
        onSubscribe(observable, subscriber);
    }

    /**
     * 上传门店环境图
     */
    public void storeEnvImage(Subscriber<HttpResponseData<String>> subscriber, List<Map<String, Object>> picList) {
        // Each map in picList is one entry whose keys and value types are not checked here, and an
        // empty list is forwarded unchanged.
        Observable<HttpResponseData<String>> observable = retrofitInterface.storeEnvImage(picList);
        onSubscribe(observable, subscriber);
    }

    /**
     * 查询门店环境图
     */
    public void findStoreEnvImage(Subscriber<HttpResponseData<List<FindStoreEnvBean>>> subscriber, Integer storeId) {
        // The subscriber must be declared for List<FindStoreEnvBean> exactly. Java generics are
        // invariant, so a Subscriber typed for ArrayList<FindStoreEnvBean> will not compile here.
        Observable<HttpResponseData<List<FindStoreEnvBean>>> observable = retrofitInterface.findStoreEnvImage(storeId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 展示视频
     */
    public void findVideo(Subscriber<HttpResponseData<List<VideoBean>>> subscriber, Integer storeId) {
        Observable<HttpResponseData<List<VideoBean>>> observable = retrofitInterface.findVideo(storeId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 上传视频
     */
    public void uploadVideo(Subscriber<HttpResponseData<String>> subscriber, MultipartBody.Part file) {
        // Same shape as uploadImage but a different interface method. Passing the same part to the
        // wrong one still compiles.
        Observable<HttpResponseData<String>> observable = retrofitInterface.uploadVideo(file);
        onSubscribe(observable, subscriber);
    }

    /**
     * 删除视频
     */
    public void delVideo(Subscriber<HttpResponseData<String>> subscriber, Integer videoId) {
        // The Integer is forwarded without a null check. What a null does then depends on how
        // RetrofitInterface annotates the parameter.
        Observable<HttpResponseData<String>> observable = retrofitInterface.delVideo(videoId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 删除图片
     */
    public void delPic(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.delPic(id);
        onSubscribe(observable, subscriber);
    }

    /**
     * 提交视频认证
     */
    public void submitVideo(Subscriber<HttpResponseData<String>> subscriber, List<Map<String, Object>> videoList) {
        // Like storeEnvImage, each map is one loosely typed entry. Nothing here checks that the
        // list is non-empty.
        Observable<HttpResponseData<String>> observable = retrofitInterface.submitVideo(videoList);
        onSubscribe(observable, subscriber);
    }

    /**
     * 发布新闻
     */
    public void addArticle(Subscriber<HttpResponseData<String>> subscriber, NewStoreArticleBean request) {
        // Shares NewStoreArticleBean with modifyArticle, so one bean can be sent to either
        // endpoint. Which method is called is the only thing that separates creating from
        // updating.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addArticle(request);
        onSubscribe(observable, subscriber);
    }

    /**
     * 新闻列表
     */
    public void articleList(Subscriber<HttpResponseData<List<StoreArticleBean>>> subscriber, Integer state, Integer storeId) {
        // Forwarded as (state, storeId), with the state first, unlike most methods here. Both are
        // Integer, so swapping them compiles silently.
        Observable<HttpResponseData<List<StoreArticleBean>>> observable = retrofitInterface.articleList(state, storeId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 删除新闻
     */
    public void delArticle(Subscriber<HttpResponseData<List<StoreArticleBean>>> subscriber, Integer articleId) {
        // Unlike the other delete wrappers, the subscriber is typed for List<StoreArticleBean>
        // rather than String, to match the interface's declared return. A String subscriber reused
        // from another delete call will not compile.
        Observable<HttpResponseData<List<StoreArticleBean>>> observable = retrofitInterface.delArticle(articleId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 更新新闻
     */
    public void modifyArticle(Subscriber<HttpResponseData<String>> subscriber, NewStoreArticleBean request) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.modifyArticle(request);
        onSubscribe(observable, subscriber);
    }

    /**
     * 发布商品
     */
    public void addGoods(Subscriber<HttpResponseData<String>> subscriber, AddNewGoodBean addVO) {
        // Takes the same AddNewGoodBean as UpdateGoods, so a bean filled for editing can be sent
        // here by mistake without any compile error.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addGoods(addVO);
        onSubscribe(observable, subscriber);
    }

    /**
     * 获取商品分类
     */
    public void categoryList(Subscriber<HttpResponseData<ArrayList<CateGoryBean>>> subscriber) {
        // Takes no arguments, and this class caches nothing. Each call to categoryList or
        // categorySmallList goes back to the server.
        Observable<HttpResponseData<ArrayList<CateGoryBean>>> observable = retrofitInterface.categoryList();
        onSubscribe(observable, subscriber);
    }

    /**
     * 获取二级商品分类
     */
    public void categorySmallList(Subscriber<HttpResponseData<ArrayList<SmallBean>>> subscriber, Integer categoryId) {
        // The categoryId is forwarded as given. This method does not check that it names an
        // existing top-level category.
        Observable<HttpResponseData<ArrayList<SmallBean>>> observable = retrofitInterface.categorySmallList(categoryId);
        onSubscribe(observable, subscriber);
    }


    /**
     * 新增满减活动
     */
    public void addFullReduction(Subscriber<HttpResponseData<String>> subscriber, AddFullRequestBean request) {
        // The request bean is forwarded whole. The list that fullReductionList returns for the
        // store is the way to see the result.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addFullReduction(request);
        onSubscribe(observable, subscriber);
    }

    /**
     * 查看满减
     */
    public void fullReductionList(Subscriber<HttpResponseData<List<FullReductionBean>>> subscriber, Integer storeId) {
        Observable<HttpResponseData<List<FullReductionBean>>> observable = retrofitInterface.fullReductionList(storeId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 删除满减
     */
    public void delFullReduction(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        // Takes an activity id, not a store id. Both are Integer, so passing a store id here
        // compiles.
        Observable<HttpResponseData<String>> observable = retrofitInterface.delFullReduction(id);
        onSubscribe(observable, subscriber);
    }


    /**
     * 添加标签
     */
    public void addLabel(Subscriber<HttpResponseData<String>> subscriber, AddLabelBean bean) {
        // Pairs with labelList and deleteLabel. Each call is an independent request, so a list
        // fetched before this call does not show the new label until it is fetched again.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addLabel(bean);
        onSubscribe(observable, subscriber);
    }

    /**
     * 标签列表
     */
    public void labelList(Subscriber<HttpResponseData<List<LabelListBean>>> subscriber, Integer storeId) {
        Observable<HttpResponseData<List<LabelListBean>>> observable = retrofitInterface.labelList(storeId);
        onSubscribe(observable, subscriber);
    }

    /**
     * 上传首页banner
     */
    public void uploadImageBanner(Subscriber<HttpResponseData<String>> subscriber, UploadImageBannerBean bean) {
        // Sends an UploadImageBannerBean rather than a MultipartBody.Part, so raw file data cannot
        // be passed here the way it can to uploadImage.
        Observable<HttpResponseData<String>> observable = retrofitInterface.uploadImageBanner(bean);
        onSubscribe(observable, subscriber);
    }

    /**
     * 添加优惠券
     */
    public void addNewCouponsReduction(Subscriber<HttpResponseData<String>> subscriber, AddNewCouponRequestBean request) {
        // The coupon bean is forwarded whole, and NewCouponsList is the matching read call for the
        // same store.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addNewCouponsReduction(request);
        onSubscribe(observable, subscriber);
    }

    /**
     * 添加配送设置
     */
    public void addDB(Subscriber<HttpResponseData<String>> subscriber, DeliveryReqBean request) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.addDB(request);
        onSubscribe(observable, subscriber);
    }

    /**
     * 新增营业时间
     */
    public void addTime(Subscriber<HttpResponseData<String>> subscriber, AddTimeBean bean) {
        // Adds one time entry per call. selectTime reads them back and deleteTime removes one by
        // id.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addTime(bean);
        onSubscribe(observable, subscriber);
    }

    /**
     * 上传营业执照
     */
    public void uploadStoreSignImage(Subscriber<HttpResponseData<String>> subscriber, Map<String, Object> map) {
        // The map is forwarded untouched. Its keys must be whatever RetrofitInterface's
        // declaration expects, and nothing here checks them.
        Observable<HttpResponseData<String>> observable = retrofitInterface.uploadStoreSignImage(map);
        onSubscribe(observable, subscriber);
    }

    /**
     * 查询营业执照
     */
    public void findStoreSignImage(Subscriber<HttpResponseData<String>> subscriber,
                                   Integer store, Integer type) {
        // Forwarded as (store, type), both Integer, so swapping them compiles and queries the
        // wrong thing.
        Observable<HttpResponseData<String>> observable = retrofitInterface.findStoreSignImage(store, type);
        onSubscribe(observable, subscriber);
    }

    /**
     * 查询营业时间
     */
    public void selectTime(Subscriber<HttpResponseData<SelectTimeBean>> subscriber, Integer store) {
        Observable<HttpResponseData<SelectTimeBean>> observable = retrofitInterface.selectTime(store);
        onSubscribe(observable, subscriber);
    }


    /**
     * 删除营业时间
     */
    public void deleteTime(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.deleteTime(id);
        onSubscribe(observable, subscriber);
    }

    /**
     * 优惠券列表
     */
    public void NewCouponsList(Subscriber<HttpResponseData<ArrayList<CouPonDataListBean>>> subscriber, Integer store) {
        // Declared with ArrayList, not List, so the subscriber's generic type must name
        // ArrayList<CouPonDataListBean> exactly.
        Observable<HttpResponseData<ArrayList<CouPonDataListBean>>> observable = retrofitInterface.NewCouponsList(store);
        onSubscribe(observable, subscriber);
    }


    /**
     * 删除标签
     */
    public void deleteLabel(Subscriber<HttpResponseData<String>> subscriber, Integer lid) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.deleteLabel(lid);
        onSubscribe(observable, subscriber);
    }

    /**
     * 删除优惠券
     */
    public void deleteDiscount(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.deleteDiscount(id);
        onSubscribe(observable, subscriber);
    }


    //查询首页广告是否付款
    public void CheckIsPayAD(Subscriber<HttpResponseData<String>> subscriber, Integer store) {
        // The paid status comes back as a String payload. Reading it as paid or unpaid is left to
        // the subscriber.
        Observable<HttpResponseData<String>> observable = retrofitInterface.CheckIsPayAD(store);
        onSubscribe(observable, subscriber);
    }

    //品牌方添加广告--图片
    public void addChargeAdvert(Subscriber<HttpResponseData<String>> subscriber, AddADBean bean) {
        // Takes a plain Subscriber, while addAdvert and updateAdvert, which send the same
        // AddADBean, require a CommonSubscriber.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addChargeAdvert(bean);
        onSubscribe(observable, subscriber);
    }

    //广告商添加广告--视频
    public void addAdvert(CommonSubscriber<HttpResponseData<String>> subscriber, AddADBean bean) {
        // The parameter type is CommonSubscriber. A plain Subscriber that works for
        // addChargeAdvert will not compile here unless it is a CommonSubscriber.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addAdvert(bean);
        onSubscribe(observable, subscriber);
    }


    //更新广告
    public void updateAdvert(CommonSubscriber<HttpResponseData<String>> subscriber, AddADBean bean) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateAdvert(bean);
        onSubscribe(observable, subscriber);
    }

    //广告详情
    public void findAdvert(CommonSubscriber<HttpResponseData<AdDetailBean>> subscriber, int store) {
        // The parameter is a primitive int. Passing a null Integer throws NullPointerException
        // during unboxing at the call site, before any request is built; an Integer 7 simply
        // becomes 7.
        Observable<HttpResponseData<AdDetailBean>> observable = retrofitInterface.findAdvert(store);
        onSubscribe(observable, subscriber);
    }

    //购买广告
    public void buyChargeAdvert(CommonSubscriber<HttpResponseData<WXPayResBean>> subscriber, BuyChargeAdvertBean bean) {
        // The payload is a WXPayResBean, the same type WXAppPayAccountSettle returns, so one
        // handler type can serve both.
        Observable<HttpResponseData<WXPayResBean>> observable = retrofitInterface.buyChargeAdvert(bean);
        onSubscribe(observable, subscriber);
    }


    //更新门店名称
    public void updateStoreName(CommonSubscriber<HttpResponseData<String>> subscriber, int id, String name) {
        // The id is a primitive int, so a null store id fails at the call site through unboxing
        // rather than reaching the interface.
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateStoreName(id, name);
        onSubscribe(observable, subscriber);
    }

    //加入店长圈
    public void addStoreMessage(CommonSubscriber<HttpResponseData<String>> subscriber, int id, String content) {
        // Overloaded with the later addStoreMessage(Subscriber, AddKjdyReqBean). A call such as
        // addStoreMessage(sub, 5, "text") picks this one by its argument count and types and sends
        // the id and text as separate values.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addStoreMessage(id, content);
        onSubscribe(observable, subscriber);
    }

    //我的个人收入
    public void getStorePersonal(CommonSubscriber<HttpResponseData<StorePersonalResponseBean>> subscriber, Integer id) {
        // Reads income for one store id. Like the other account reads, it returns a single bean
        // rather than a list.
        Observable<HttpResponseData<StorePersonalResponseBean>> observable = retrofitInterface.getStorePersonal(id);
        onSubscribe(observable, subscriber);
    }

    //我的账户信息
    public void getStoreAccount(CommonSubscriber<HttpResponseData<StoreWalletResponseBean>> subscriber, Integer id) {
        Observable<HttpResponseData<StoreWalletResponseBean>> observable = retrofitInterface.getStoreAccount(id);
        onSubscribe(observable, subscriber);
    }

    //申请提现
    public void withdrawal(CommonSubscriber<HttpResponseData<String>> subscriber, CommonRequestParamBean bean) {
        // CommonRequestParamBean is shared by many endpoints here, including withdrawal, the
        // goods-library queries, evaluations, returns and deleting goods. A field added to it
        // affects every one of those requests.
        Observable<HttpResponseData<String>> observable = retrofitInterface.withdrawal(bean);
        onSubscribe(observable, subscriber);
    }

    //支付宝提现
    public void aliPayCash(CommonSubscriber<HttpResponseData<String>> subscriber, AliPayCashBean bean) {
        // A separate endpoint from withdrawal with its own AliPayCashBean, so the two payout paths
        // take different request types.
        Observable<HttpResponseData<String>> observable = retrofitInterface.aliPayCash(bean);
        onSubscribe(observable, subscriber);
    }

    //获取我的账户明细
    public void getStoreAccountDetail(CommonSubscriber<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>> subscriber, Integer storeId,
                                      String type) {
        // The type filter is a free String passed straight through. The store id must be non-null
        // only if the interface declaration requires it.
        Observable<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>> observable = retrofitInterface.getStoreAccountDetail(storeId, type);
        onSubscribe(observable, subscriber);
    }

    //修改手机号获取验证码
    public void updatePhoneSms(CommonSubscriber<HttpResponseData<String>> subscriber, String phone) {
        // A different endpoint from sendCode, even though both take only a phone number. Calling
        // the wrong one still compiles.
        Observable<HttpResponseData<String>> observable = retrofitInterface.updatePhoneSms(phone);
        onSubscribe(observable, subscriber);
    }

    //    修改手机号
    public void updateStorePhone(CommonSubscriber<HttpResponseData<String>> subscriber, UpdatePhoneBean bean) {
        // Sends the whole UpdatePhoneBean; this class keeps nothing from the earlier
        // updatePhoneSms call.
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateStorePhone(bean);
        onSubscribe(observable, subscriber);
    }


    //下线
    public void offLine(CommonSubscriber<HttpResponseData<String>> subscriber, Integer id) {
        // Both offLine and stopDist take just an id and return a String. They differ only in the
        // interface method they call.
        Observable<HttpResponseData<String>> observable = retrofitInterface.offLine(id);
        onSubscribe(observable, subscriber);
    }

    //暂停配送
    public void stopDist(CommonSubscriber<HttpResponseData<String>> subscriber, Integer id) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.stopDist(id);
        onSubscribe(observable, subscriber);
    }

    //门店配送方式
    public void findStoreDis(CommonSubscriber<HttpResponseData<FindStoreDisBean>> subscriber, Integer id) {
        // The result bean is the read counterpart of the settings sent by addDB.
        Observable<HttpResponseData<FindStoreDisBean>> observable = retrofitInterface.findStoreDis(id);
        onSubscribe(observable, subscriber);
    }


    //添加自定义分类
    public void addCategory(CommonSubscriber<HttpResponseData<String>> subscriber, UpdateCategoryBean bean) {
        // Shares UpdateCategoryBean with updateCategory. As with articles, only the method chosen
        // decides create or update.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addCategory(bean);
        onSubscribe(observable, subscriber);
    }

    //编辑自定义分类
    public void updateCategory(CommonSubscriber<HttpResponseData<String>> subscriber, UpdateCategoryBean bean) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateCategory(bean);
        onSubscribe(observable, subscriber);
    }

    //自定义分类列表
    public void listCustomCategory(CommonSubscriber<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> subscriber, int id) {
        // Returns ArrayList<AllCateGoryResponseBean>. The subscriber's generic type must name
        // ArrayList exactly.
        Observable<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> observable = retrofitInterface.listCustomCategory(id);
        onSubscribe(observable, subscriber);
    }

    //删除自定义分类列表
    public void deleteCategory(CommonSubscriber<HttpResponseData<String>> subscriber, int id) {
        // The id is a primitive int, so a null from the caller fails through unboxing before any
        // request exists.
        Observable<HttpResponseData<String>> observable = retrofitInterface.deleteCategory(id);
        onSubscribe(observable, subscriber);
    }

    //自定义分类排序
    public void updateCategoryOrder(CommonSubscriber<HttpResponseData<String>> subscriber, List<UpdateCategoryOrder> categoryOrder) {
        // The list is forwarded in the order given, and that order is all the method sends. An
        // empty list is passed through unchanged.
        Observable<HttpResponseData<String>> observable = retrofitInterface.updateCategoryOrder(categoryOrder);
        onSubscribe(observable, subscriber);
    }

    //订单总数统计
    public void monthOrder(CommonSubscriber<HttpResponseData<OrderCountBean>> subscriber, int id) {
        // Returns the same OrderCountBean as listStoreTimeSum, which adds a time argument.
        Observable<HttpResponseData<OrderCountBean>> observable = retrofitInterface.monthOrder(id);
        onSubscribe(observable, subscriber);
    }

    //查询所有品牌商品
    public void findGoodsLibrary(CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>> subscriber,
                                 CommonRequestParamBean request) {
        // Same request and response types as findShopGoodsLibrary. Only the interface method
        // differs, so mixing them up compiles silently.
        Observable<HttpResponseData<ArrayList<AllStoreDataBean>>> observable = retrofitInterface.findGoodsLibrary(request);
        onSubscribe(observable, subscriber);
    }

    //查看门店自己商品库所有商品
    public void findShopGoodsLibrary(CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>> subscriber,
                                     CommonRequestParamBean request) {
        Observable<HttpResponseData<ArrayList<AllStoreDataBean>>> observable = retrofitInterface.findShopGoodsLibrary(request);
        onSubscribe(observable, subscriber);
    }

    //门店查询订单
    public void listStoreOrder(CommonSubscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> subscriber,
                               OrderDataRequestBean request) {
        // The ArrayList<OrderDataResponseBean> payload is shared with storeReturnOrderList and
        // storeBadCommentList, so one subscriber type can handle all three lists.
        Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> observable = retrofitInterface.listStoreOrder(request);
        onSubscribe(observable, subscriber);
    }


    //订单详情
    public void findOrderKey(CommonSubscriber<HttpResponseData<OrderDetailResultBean>> subscriber, Integer id) {
        // The id is Integer and forwarded unchecked, and the whole order comes back as one
        // OrderDetailResultBean.
        Observable<HttpResponseData<OrderDetailResultBean>> observable = retrofitInterface.findOrderKey(id);
        onSubscribe(observable, subscriber);
    }

    //骑手信息
    public void ridderInfo(Subscriber<HttpResponseData<RiderInfo>> subscriber, String id) {
        // The id is a String here, unlike the Integer order ids elsewhere, so an Integer must be
        // converted by the caller.
        Observable<HttpResponseData<RiderInfo>> observable = retrofitInterface.ridderInfo(id);
        onSubscribe(observable, subscriber);
    }

    //物流列表
    public void expressList(CommonSubscriber<HttpResponseData<ArrayList<WlDataBean>>> subscriber) {
        // Takes no arguments, and each call refetches the list because this class caches nothing.
        Observable<HttpResponseData<ArrayList<WlDataBean>>> observable = retrofitInterface.expressList();
        onSubscribe(observable, subscriber);
    }

    //商家送货
    public void storeDeliverOrder(CommonSubscriber<HttpResponseData<SendGoodBean>> subscriber, Integer id) {
        Observable<HttpResponseData<SendGoodBean>> observable = retrofitInterface.storeDeliverOrder(id);
        onSubscribe(observable, subscriber);
    }

    //订单打印
    public void printOrder(CommonSubscriber<HttpResponseData<ArrayList<PrintBean>>> subscriber, Integer id) {
        // The payload is a list of PrintBean entries rather than one bean, so the subscriber
        // receives every print entry in a single callback.
        Observable<HttpResponseData<ArrayList<PrintBean>>> observable = retrofitInterface.printOrder(id);
        onSubscribe(observable, subscriber);
    }

    //订单总数
    public void listStoreTimeSum(CommonSubscriber<HttpResponseData<OrderCountBean>> subscriber, int id, String time) {
        // The time is a free String passed through unparsed. Its format is whatever the endpoint
        // accepts.
        Observable<HttpResponseData<OrderCountBean>> observable = retrofitInterface.listStoreTimeSum(id, time);
        onSubscribe(observable, subscriber);
    }

    //门店评论列表
    public void storeListStoreEvaluate(CommonSubscriber<HttpResponseData<ArrayList<StoreEvaluateBean>>> subscriber, CommonRequestParamBean bean) {
        Observable<HttpResponseData<ArrayList<StoreEvaluateBean>>> observable = retrofitInterface.storeListStoreEvaluate(bean);
        onSubscribe(observable, subscriber);
    }

    //店铺回复
    public void replyEnvironment(CommonSubscriber<HttpResponseData<String>> subscriber, ReplyEnvironmentBean bean) {
        // Replies go through ReplyEnvironmentBean, while the evaluations being answered come from
        // storeListStoreEvaluate.
        Observable<HttpResponseData<String>> observable = retrofitInterface.replyEnvironment(bean);
        onSubscribe(observable, subscriber);
    }

    //查询门店地址
    public void findStoreExpress(CommonSubscriber<HttpResponseData<StoreExpressBean>> subscriber, int id, Integer expressType) {
        // The id is a primitive int and expressType is boxed, so only expressType can arrive as
        // null.
        Observable<HttpResponseData<StoreExpressBean>> observable = retrofitInterface.findStoreExpress(id, expressType);
        onSubscribe(observable, subscriber);
    }

    //添加门店地址
    public void addStoreExpress(CommonSubscriber<HttpResponseData<String>> subscriber, StoreExpressReqBean request) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.addStoreExpress(request);
        onSubscribe(observable, subscriber);
    }

    //根据订单找退货地址
    public void refundFindKey(CommonSubscriber<HttpResponseData<RefundFindKeyResBean>> subscriber, Integer id) {
        // The id is forwarded as an Integer, and the address comes back as a RefundFindKeyResBean.
        Observable<HttpResponseData<RefundFindKeyResBean>> observable = retrofitInterface.refundFindKey(id);
        onSubscribe(observable, subscriber);
    }

    //    同意退换货
    public void agreeReturnOrder(CommonSubscriber<HttpResponseData<String>> subscriber, CommonRequestParamBean bean) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.agreeReturnOrder(bean);
        onSubscribe(observable, subscriber);
    }


    //更新商品
    public void UpdateGoods(Subscriber<HttpResponseData<String>> subscriber, AddNewGoodBean addVO) {
        // Uses a plain Subscriber, like addGoods, and sends the same AddNewGoodBean type.
        Observable<HttpResponseData<String>> observable = retrofitInterface.UpdateGoods(addVO);
        onSubscribe(observable, subscriber);
    }


    //删除商品
    public void deleteGoods(Subscriber<HttpResponseData<String>> subscriber, CommonRequestParamBean request) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.deleteGoods(request);
        onSubscribe(observable, subscriber);
    }

    //下架商品
    public void unPublish(Subscriber<HttpResponseData<String>> subscriber, String categoryId, Integer goodId) {
        // The category id is a String while the goods id is an Integer. Their order is
        // (categoryId, goodId).
        Observable<HttpResponseData<String>> observable = retrofitInterface.unPublish(categoryId, goodId);
        onSubscribe(observable, subscriber);
    }

    //获取二维码
    public void getQrCode(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        // getQrCode and shareStore both return a String for a store id. Which one the caller needs
        // decides the interface method, not the types.
        Observable<HttpResponseData<String>> observable = retrofitInterface.getQrCode(id);
        onSubscribe(observable, subscriber);
    }

    //获取分享链接
    public void shareStore(Subscriber<HttpResponseData<String>> subscriber, Integer id) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.shareStore(id);
        onSubscribe(observable, subscriber);
    }

    //门店添加品牌商品到自己的商品库
    public void addShopGoodsLibrary(Subscriber<HttpResponseData<String>> subscriber, CommonRequestParamBean addVO) {
        Observable<HttpResponseData<String>> observable = retrofitInterface.addShopGoodsLibrary(addVO);
        onSubscribe(observable, subscriber);
    }

    //自配送
    public void confirmDeliverOrder(Subscriber<HttpResponseData<String>> subscriber, PublishGoodBean bean) {
        // The payload type is PublishGoodBean despite the delivery purpose. Callers must build
        // that type, not SendGoodBean.
        Observable<HttpResponseData<String>> observable = retrofitInterface.confirmDeliverOrder(bean);
        onSubscribe(observable, subscriber);
    }


    //微信发起提现
    public void WXAppPayAccountSettle(Subscriber<HttpResponseData<WXPayResBean>> subscriber, Integer storeId) {
        // Only the store id is sent, and the response reuses WXPayResBean.
        Observable<HttpResponseData<WXPayResBean>> observable = retrofitInterface.WXAppPayAccountSettle(storeId);
        onSubscribe(observable, subscriber);
    }

    //首页广告banner图
    public void findImageBanner(CommonSubscriber<HttpResponseData<List<FindBannerBean>>> subscriber, Integer id) {
        Observable<HttpResponseData<List<FindBannerBean>>> observable = retrofitInterface.findImageBanner(id);
        onSubscribe(observable, subscriber);
    }

    //提交认证
    public void submitIdcard(Subscriber<HttpResponseData<String>> subscriber, IdentityAddBean bean) {
        // Pairs with findIdcard, which reads back the submitted identity data as a
        // FindIdentityBean.
        Observable<HttpResponseData<String>> observable = retrofitInterface.submitIdcard(bean);
        onSubscribe(observable, subscriber);
    }

    //查询认证
    public void findIdcard(Subscriber<HttpResponseData<FindIdentityBean>> subscriber, Integer id) {
        Observable<HttpResponseData<FindIdentityBean>> observable = retrofitInterface.findIdcard(id);
        onSubscribe(observable, subscriber);
    }

    //获取店铺信息
    public void findSettledInStore(Subscriber<HttpResponseData<FindInStoreBean>> subscriber, Integer id) {
        Observable<HttpResponseData<FindInStoreBean>> observable = retrofitInterface.findSettledInStore(id);
        onSubscribe(observable, subscriber);
    }

    //绑定骑手
    public void bindQRcode(Subscriber<HttpResponseData<String>> subscriber,
                           Integer store, Integer type, String id) {
        // Forwarded as (store, type, id) with the last one a String. Swapping the two Integers
        // compiles silently.
        Observable<HttpResponseData<String>> observable = retrofitInterface.bindQRcode(store, type, id);
        onSubscribe(observable, subscriber);
    }

    //退货退款
    public void storeReturnOrderList(Subscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> subscriber, Integer storeId) {
        // Takes a storeId where storeBadCommentList takes an id. Both are Integer and return the
        // same list type.
        Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> observable = retrofitInterface.storeReturnOrderList(storeId);
        onSubscribe(observable, subscriber);
    }

    //差评提醒
    public void storeBadCommentList(Subscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> subscriber, Integer id) {
        Observable<HttpResponseData<ArrayList<OrderDataResponseBean>>> observable = retrofitInterface.storeBadCommentList(id);
        onSubscribe(observable, subscriber);
    }

    //店长圈列表
    public void findStoreMessageList(Subscriber<HttpResponseData<ArrayList<StoreMessageBean>>> subscriber, Integer id) {
        Observable<HttpResponseData<ArrayList<StoreMessageBean>>> observable = retrofitInterface.findStoreMessageList(id);
        onSubscribe(observable, subscriber);
    }

    //加入店长圈
    public void addStoreMessage(Subscriber<HttpResponseData<String>> subscriber, AddKjdyReqBean bean) {
        // Overload of the earlier addStoreMessage. A call with a Subscriber and an AddKjdyReqBean
        // picks this one and sends the bean whole instead of a separate id and text.
        Observable<HttpResponseData<String>> observable = retrofitInterface.addStoreMessage(bean);
        onSubscribe(observable, subscriber);
    }


}
