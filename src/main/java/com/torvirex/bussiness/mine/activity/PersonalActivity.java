/*
 * Shows and edits the store's profile. initView creates a PersonalPresenter bound to this activity
 * and requests the store details and the QR code. addSuccess and getQrCodeSuccess fill the views
 * and keep data and qrUrl for later clicks. Clicks open the editing screens, a WeChat share dialog
 * or the QR code page. Picking a logo runs selectImg, then ImgTiny compresses the image, then
 * updateStoreLogo sends it both to the JMessage avatar and to the presenter, and upLoadSuccess
 * shows the image that comes back.
 */
package com.torvirex.bussiness.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.torvirex.bussiness.mine.bean.StorePersonalResponseBean;
import com.torvirex.bussiness.mine.dialog.SharetDialog;
import com.torvirex.bussiness.mine.presenter.PersonalPresenter;
import com.torvirex.bussiness.utils.BitmapUtils;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.bussiness.utils.ShareUtil;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalActivity extends BaseTooBarActivity {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.store_img_src)
    CircleImageView storeImgSrc;

    @BindView(R.id.store_name)
    LinearLayout mStoreName;
    @BindView(R.id.store_phone)
    LinearLayout mStorePhone;
    @BindView(R.id.system_name)
    LinearLayout mSystemName;
    @BindView(R.id.system_name1)
    TextView mSystemName1;
    @BindView(R.id.code)
    ImageView imgCode;
    /**
     * Set only by addSuccess; the share dialog reads its type to pick the shop page and does
     * nothing while it is still null.
     */
    private StorePersonalResponseBean data;
    /**
     * Base64 text of the QR code kept by getQrCodeSuccess; the store_code click passes it on
     * unchanged.
     */
    private String qrUrl;
    /**
     * Replaced with a new dialog on each share click; addShareSuccess dismisses whichever one was
     * opened last, so that call expects a share click to have happened first.
     */
    private SharetDialog dialog;
    private ShareUtil weChatShareUtil;
    private PersonalPresenter personalPresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_personal;
    }

    @Override
    public void initTooBar() {
        setTitle("个人信息");
    }

    @Override
    public void initView() {
        // Both helpers are created here, before the two requests go out, so later callbacks and
        // clicks find them set.
        weChatShareUtil = ShareUtil.getInstance(this);
        personalPresenter = new PersonalPresenter(this);
        personalPresenter.getStorePersonal();
        personalPresenter.getQrCode();
    }

    @OnClick({R.id.store_profile, R.id.store_share, R.id.store_name, R.id.iv_tip, R.id.store_img, R.id.store_address, R.id.store_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_share:
                List<GoodsShareBean> list = new ArrayList<>();
                list.add(new GoodsShareBean(R.mipmap.wechat, "微信"));
                list.add(new GoodsShareBean(R.mipmap.wechat_pengyou, "朋友圈"));
                dialog = new SharetDialog(list);
                dialog.setOnItemClickListener(new SharetDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(String label) {

                        // Starts true so that a label other than the two listed shares nothing and
                        // shows no warning.
                        boolean result = true;
                        String sessionTitle = "向您推荐一家店铺";
                        String sessionDescription = "限时抢购";
                        String sessionUrl = "";
                        // Reads data, which is only assigned in addSuccess: before the store has
                        // arrived there is nothing to share. Types 0, 1 and 2 pick the food,
                        // clothes or other shop page; any other type leaves the URL empty.
                        if (data == null) {
                            return;
                        }
                        if (data.getType() == 0) {
                            // The store id comes from shared preferences rather than from data, so
                            // the link carries whatever id was last saved there.
                            sessionUrl = "http://m.shop.example/#/foodshop?storeId=" + SPUtil.getShareInt("storeid");
                        } else if (data.getType() == 1) {
                            sessionUrl = "http://m.shop.example/#/clothesshop?storeId=" + SPUtil.getShareInt("storeid");
                        } else if (data.getType() == 2) {
                            sessionUrl = "http://m.shop.example/#/othershop?storeId=" + SPUtil.getShareInt("storeid");
                        }
                        // The launcher icon is decoded again on every item click and used as the
                        // share thumbnail.
                        Bitmap sessionThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_s);
                        // 分享场景: 0 为微信会话, 1 为朋友圈
                        switch (label) {
                            case "微信":
                                result = weChatShareUtil.shareUrl(sessionUrl, sessionTitle, sessionThumb, sessionDescription, 0);
                                break;
                            case "朋友圈":
                                result = weChatShareUtil.shareUrl(sessionUrl, sessionTitle, sessionThumb, sessionDescription, 1);
                                break;
                        }

                        // A false result from shareUrl is taken to mean WeChat is not installed,
                        // and the user is told so.
                        if (!result) {
                            Toast.makeText(PersonalActivity.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.store_profile:
                startBaseActivity(StoreProfileActivity.class);
                break;
            case R.id.store_address:
                startBaseActivity(AddressActivity.class);
                break;
            case R.id.iv_tip:
                showToast("用户端可通过店铺号搜索到你商家");
                break;
            case R.id.store_name:
                startBaseActivity(StoreNameActivity.class);
                break;
            case R.id.store_img:
                selectImg();
                break;
            case R.id.store_code:
                // Until getQrCodeSuccess has run with non-empty text, this click does nothing.
                if (EmptyUtil.isNotEmpty(qrUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qrcode", qrUrl);
                    startBaseActivity(QrCodeActivity.class, bundle);
                }
                break;
        }
    }


    public void addSuccess(StorePersonalResponseBean data) {
        this.data = data;
        // A name, phone or store id that is empty is shown as blank text.
        mName.setText(EmptyUtil.isEmpty(data.getStoreName()) ? "" : data.getStoreName());
        // Without a logo URL the image view keeps the picture it already shows.
        if (data.getLogo() != null && !"".equals(data.getLogo())) {
            Glide.with(PersonalActivity.this).load(data.getLogo()).into(storeImgSrc);
        }
        mPhone.setText(EmptyUtil.isEmpty(data.getPhone()) ? "" : data.getPhone());
        mSystemName1.setText(!EmptyUtil.isEmpty(data.getStoreId()) ? data.getStoreId() : "");
    }

    public void addShareSuccess() {
        // Only the dialog from the most recent share click is closed.
        dialog.dismiss();
    }

    /**
     * 选择图片
     */
    private void selectImg() {
        //图片选择
        Album.image(PersonalActivity.this)
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(PersonalActivity.this)
                                .toolBarColor(ContextCompat.getColor(PersonalActivity.this, R.color.color_2F2F2F))
                                .statusBarColor(ContextCompat.getColor(PersonalActivity.this, R.color.color_2F2F2F))
                                .title("选择图片")
                                .build()
                )

                // 选择完成后的回调
                .onResult(result -> {
                    // selectCount(1) limits the pick to one image, so only the first result is
                    // read. It is wrapped in a list because ImgTiny takes a list.
                    ArrayList<String> imgPath = new ArrayList<>();
                    imgPath.add(result.get(0).getPath());
                    ImgTiny(imgPath);
                })
                .onCancel(result -> {
                }).start();
    }

    /**
     * 图片压缩
     */
    private void ImgTiny(ArrayList<String> images) {
        // A null list is replaced by an empty one, which gives Tiny an empty source array.
        if (images == null) {
            images = new ArrayList<>();
        }
        String[] files = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = images.get(i);
        }

        //压缩配置类
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

        // Tiny runs with default options. The callback fires once for the whole batch, and only
        // when isSuccess is true does it upload each output file; on failure the picked image is
        // dropped.
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
            if (isSuccess) {
                List<File> files1 = new ArrayList<>();
                for (int i = 0; i < outfile.length; i++) {
                    files1.add(new File(outfile[i]));
                    updateStoreLogo(new File(outfile[i]));
                }
            }
        });

    }

    /**
     * 修改极光头像并上传新的头像
     */
    private void updateStoreLogo(File file) {

        //修改极光头像
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.i(TAG,"更新极光头像成功");
            }
        });

        //上传新的头像
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server gets the compressed file in a form part named "file" with the file's own
        // name. This upload starts right after the JMessage call and does not wait for its
        // callback.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        personalPresenter.updateStoreLogo(body);
    }

    public void upLoadSuccess(String o) {
        // The value the upload returns is loaded as the image source for the logo view.
        Glide.with(PersonalActivity.this).load(o).into(storeImgSrc);

    }

    public void getQrCodeSuccess(String url) {
        qrUrl = url;
        // 二维码
        Bitmap qrCodeImg = BitmapUtils.base64ToBitmap(qrUrl);
        // qrUrl stays raw for QrCodeActivity and is decoded from base64 only for display; if
        // decoding gives no usable bitmap, Glide shows icon_print_qrcode instead.
        Glide.with(PersonalActivity.this).load(qrCodeImg).error(R.mipmap.icon_print_qrcode).into(imgCode);

    }

}
