/*
 * Manages two recommendation images for the store: the first view maps to type 1 and the second to
 * type 3. On open, two separate fetches fill each view with its saved image. Tapping a view sets
 * position and then starts the shared pick, compress and upload path. When upLoadSuccess receives
 * the address, it reads position to choose which path field and view to fill. Confirm then sends
 * one save request per filled slot through the presenter.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.presenter.StoreYYPresenter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreYYdActivity extends BaseTooBarActivity {

    @BindView(R.id.store_photo)
    ImageView mStorePhoto;
    @BindView(R.id.store_photo1)
    ImageView mStorePhoto1;
    private StoreYYPresenter mPresenter;
    /**
     * Selects the slot for the next upload result: 0 means imgPath1 and the first view, 1 means
     * imgPath2 and the second view. It is read only when the upload answers, so tapping the other
     * view before then sends the result to that other slot.
     */
    private int position =0;
    @Override
    public int setContentViewID() {
        return R.layout.activity_store_yy;
    }

    @Override
    public void initTooBar() {
        setTitle("推荐图");
    }


    @Override
    public void initView() {
        mPresenter=new StoreYYPresenter(this);
        // Two independent requests, each with its own loader show and dismiss. Their answers can
        // arrive in either order, since each one only fills its own view.
        findStoreSignImage(1);
        findStoreSignImage(3);
    }
    @OnClick({R.id.store_photo,R.id.store_photo1,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.store_photo:
                position=0;
                selectImg();
                break;
            case R.id.store_photo1:
                position=1;
                selectImg();
                break;
            case R.id.tv_sure:
                // Only the first slot must have an upload. The type 3 request is sent only when the
                // second slot was uploaded since opening, so the saved second image is kept.
                if (!TextUtils.isEmpty(imgPath1)){
                    Map<String,Object> map=new HashMap<>();
                    map.put("imageUrl",imgPath1);
                    map.put("storeId",SPUtil.getShareInt("storeid"));
                    map.put("type",1);
                    // The type 1 save is sent before the type 3 check. Each save is its own
                    // presenter call with its own map.
                    mPresenter.uploadStoreSignImage(map);
                    if (!TextUtils.isEmpty(imgPath2)){
                        Map<String,Object> map1=new HashMap<>();
                        map1.put("imageUrl",imgPath2);
                        map1.put("storeId",SPUtil.getShareInt("storeid"));
                        map1.put("type",3);
                        mPresenter.uploadStoreSignImage(map1);
                    }
                }else {
                    toast(  "请先上传图片");
                }
                break;
        }
    }

    public void AddSuccess() {
        toast("设置成功");

    }

    List<String> mDataPath =new ArrayList<>();
    /**
     * Both paths start empty and are filled only by upLoadSuccess, never by the images fetched at
     * open.
     */
    String imgPath1 = "";//上传图片地址
    String imgPath2 = "";//上传图片地址
    //    选择图片
    private void selectImg(){
        // Same pick flow as the sign screen, limited to one image with the camera allowed; the
        // result goes through ImgTiny to the upload.
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .title("选择图片")
                        .build()
                )
                .onResult(result -> {
                    mDataPath.clear();//每次点击前先清空已选集合
                    ArrayList<String> imgPath=new ArrayList<>();
                    for (int i =0;i<result.size();i++){
                        AlbumFile mAlbumFile =result.get(i);
                        imgPath.add(mAlbumFile.getPath());
                    }
                    mDataPath.addAll(imgPath);
                    ImgTiny(imgPath);
                })
                .onCancel(result -> {
                    // No thing.
                })
                .start();
    }
    /**
     * A null list becomes an empty array, and each path is copied into the array form that Tiny
     * takes.
     */
    private void ImgTiny(ArrayList<String> images){
        if (images ==null){
            images= new ArrayList<>();
        }
        String[] files =new String[images.size()];
        for(int t=0 ; t<images.size() ; t++){
            files[t] = images.get(t);
        }

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // On a failed compression nothing is uploaded and position stays as it is. The next
        // successful upload still lands in the last tapped slot.
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
            if (isSuccess) {
                List<File> fileslist = new ArrayList<>();
                for (int i = 0;i<outfile.length;i++){
                    fileslist.add(new File(outfile[i]));
                    File file =new File(outfile[i]);
                    // One multipart part named "file" per compressed file, each sent as a separate
                    // upload request.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
                    updaImg(body);
                }
            }
        });
    }

    private void updaImg(MultipartBody.Part body) {
        mPresenter.uploadImage(body);
    }
    /**
     * Example: the user taps the second view, which sets position to 1. The upload then returns an
     * address, imgPath2 takes it and mStorePhoto1 shows it, while imgPath1 keeps its value.
     */
    public void upLoadSuccess(String o) {
        if(position==0){
            imgPath1=o;
            Glide.with(this).load(o).into(mStorePhoto);
        } else{
            imgPath2=o;
            Glide.with(this).load(o).into(mStorePhoto1);

        }
    }

    /**
     * 获取门店形象接口
     *
     */
    public void findStoreSignImage(int type) {
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<String> mStoreVividBeanHttpResponseData) {
                // Dismissed before the code check, so the loader closes even for non-200 answers;
                // each of the two requests dismisses once.
                dismissNotClickLoading();
                int code = mStoreVividBeanHttpResponseData.getCode();
                if (code == 200) {
                    // Type 1 fills the first view; any other type, which initView only passes as
                    // 3, fills the second. Empty data leaves the view unchanged.
                    if (type == 1){
                        if (EmptyUtil.isNotEmpty(mStoreVividBeanHttpResponseData.getData())){

                            Glide.with(StoreYYdActivity.this).load(mStoreVividBeanHttpResponseData.getData()).into(mStorePhoto);
                        }
                    }else {
                        if (EmptyUtil.isNotEmpty(mStoreVividBeanHttpResponseData.getData())){
                            Glide.with(StoreYYdActivity.this).load(mStoreVividBeanHttpResponseData.getData()).into(mStorePhoto1);
                        }
                    }
                }
            }
        });
        // The store id is read from the "storeid" shared preference on every call.
        RetrofitMethod.getInstance().findStoreSignImage(subscriber, SPUtil.getShareInt("storeid"), type);
    }

}
