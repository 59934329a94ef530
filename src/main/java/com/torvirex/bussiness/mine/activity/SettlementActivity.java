/*
 * Collects a store-settlement application and submits it through SettlementPresenter. Text fields
 * are typed in, while the main category, secondary category and position type are picked from list
 * dialogs that write the shared fields categoryId, SmallcategoryId and pos, where -1 means nothing
 * chosen yet. Seven tappable image slots are compressed and uploaded with their slot index, and
 * upLoadSuccess stores the returned values in imgMap; identity images and a scanned code arrive
 * through onActivityResult. On submit the form is checked, the store detail address is geocoded,
 * and the request is sent only once coordinates come back.
 */
package com.torvirex.bussiness.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torvirex.bussiness.MyApplication;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.XieYiTipDialog;
import com.torvirex.bussiness.mine.bean.CateGoryBean;
import com.torvirex.bussiness.mine.bean.SettledRequestBean;
import com.torvirex.bussiness.mine.bean.SmallBean;
import com.torvirex.bussiness.mine.presenter.SettlementPresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.bussiness.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zxy.tiny.Tiny;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The public methods storeSuccess, bindSuccess, upLoadSuccess, getCateList and getSmallList let
 * results produced outside this screen update its views and state.
 */
public class SettlementActivity extends BaseTooBarActivity implements AMapLocationListener {


    @BindView(R.id.store_name)
    EditText store_name;
    @BindView(R.id.mendian_name)
    EditText mendian_name;
    @BindView(R.id.person_phone)
    EditText person_phone;
    @BindView(R.id.person_name)
    EditText person_name;
    @BindView(R.id.zhuyao)
    TextView zhuyao;
    @BindView(R.id.ciyao)
    TextView ciyao;
    /**
     * Shows the chosen position type's name; the matching id is kept in pos.
     */
    @BindView(R.id.position)
    TextView inpos;
    @BindView(R.id.name2)
    EditText name2;
    @BindView(R.id.image1)
    ImageView mImage1;
    @BindView(R.id.image2)
    ImageView mImage2;
    @BindView(R.id.image3)
    ImageView mImage3;
    @BindView(R.id.image4)
    ImageView mImage4;
    @BindView(R.id.image5)
    ImageView mImage5;
    @BindView(R.id.image6)
    ImageView mImage6;
    @BindView(R.id.image7)
    ImageView mImage7;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    /**
     * The typed code is passed into the request as it is, and submission does not require it.
     */
    @BindView(R.id.et_tgm)
    EditText recommedCode;
    @BindView(R.id.store_phone)
    EditText store_phone;
    @BindView(R.id.store_height)
    EditText store_height;
    /**
     * Shows the code passed to bindSuccess.
     */
    @BindView(R.id.tv_code)
    TextView tv_code;

    private double lat;
    private double lng;
    private AMapLocationClient mLocationClient;

    @Override
    public int setContentViewID() {
        return R.layout.activity_settlement;
    }

    /**
     * Created in initView; every request this screen makes goes through it.
     */
    private SettlementPresenter mPresenter;


    @Override
    public void initTooBar() {
        setTitle("入驻信息");

    }

    @Override
    public void initView() {
        mPresenter = new SettlementPresenter(this);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Requests location fixes again at this interval, and each one is delivered to
        // onLocationChanged.
        mLocationOption.setInterval(50000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.tv_sure, R.id.image6, R.id.image7, R.id.identity,
            R.id.lyZhuyao, R.id.lyCiyao, R.id.lyPosition, R.id.ll_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The agreement box must be ticked first; otherwise a tip dialog opens and nothing
                // is validated or sent.
                if (!mCheckBox.isChecked()) {
                    XieYiTipDialog dialog = new XieYiTipDialog();
                    dialog.setOnItemClickListener(new XieYiTipDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {

                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
                // Six text fields must be non-empty, and both a main category and a position type
                // must be chosen; the secondary category, recommend code and bound code are not
                // checked.
                if (TextUtils.isEmpty(store_name.getText().toString()) || TextUtils.isEmpty(mendian_name.getText().toString()) || TextUtils.isEmpty(person_phone.getText().toString()) || TextUtils.isEmpty(person_name.getText().toString()) || categoryId == -1 || pos == -1 || TextUtils.isEmpty(store_phone.getText().toString()) || TextUtils.isEmpty(store_height.getText().toString())) {
                    toast("请填写完整信息后在提交");
                    return;
                }
                // Nine image keys are required. hold and fabl may be absent, in which case
                // imgMap.get gives null and that null goes into the request unchanged.
                if (TextUtils.isEmpty(imgMap.get("storePlaque")) ||
                        TextUtils.isEmpty(imgMap.get("indoor1")) ||
                        TextUtils.isEmpty(imgMap.get("indoor2")) ||
                        TextUtils.isEmpty(imgMap.get("indoor3")) ||
                        TextUtils.isEmpty(imgMap.get("logo")) ||
                        TextUtils.isEmpty(imgMap.get("zjstate")) ||
                        TextUtils.isEmpty(imgMap.get("positive")) ||
                        TextUtils.isEmpty(imgMap.get("negative")) ||
                        TextUtils.isEmpty(imgMap.get("bl"))) {
                    toast("请上传所有图片后再提交");
                    return;
                }
                // The request is built only after mendian_name geocodes to a point, so an address
                // the geocoder cannot place ends in the error toast instead.
                getLatLon(mendian_name.getText().toString(), new CallBack() {
                    @Override
                    public void onSucceed(double latitude, double longitude) {
                        // store_height must be a whole number, because Integer.parseInt throws
                        // NumberFormatException on any other text; the store id is read from
                        // shared preferences under the key storeid.
                        mPresenter.settledInStore(new SettledRequestBean(SPUtil.getShareInt("storeid"), person_name.getText().toString(), mendian_name.getText().toString(), 2, store_name.getText().toString(), imgMap.get("storePlaque"), imgMap.get("indoor1"), imgMap.get("indoor2"), imgMap.get("indoor3"), imgMap.get("logo"), person_phone.getText().toString(), imgMap.get("zjstate"), imgMap.get("positive"), imgMap.get("negative"), imgMap.get("hold"), categoryId, SmallcategoryId, pos, imgMap.get("bl"), imgMap.get("fabl"), recommedCode.getText().toString(), store_phone.getText().toString(), Integer.parseInt(store_height.getText().toString()), latitude, longitude));

                    }

                    @Override
                    public void onError() {
                        ToastUtil.getInstance(MyApplication.getContext()).showToast("门店详细地址错误");
                    }
                });

                break;
            case R.id.image1:
                // position records which slot 0..6 the picked image will fill; upLoadSuccess lists
                // the imgMap key for each slot.
                position = 0;
                selectImg();
                break;
            case R.id.image2:
                position = 1;
                selectImg();
                break;
            case R.id.image3:
                position = 2;
                selectImg();
                break;
            case R.id.image4:
                position = 3;
                selectImg();
                break;
            case R.id.image5:
                position = 4;
                selectImg();
                break;
            case R.id.image6:
                position = 5;
                selectImg();
                break;
            case R.id.image7:
                position = 6;
                selectImg();
                break;

            case R.id.identity:
                // The identity images come back in onActivityResult under result code 1.
                startBaseActivityForResult(IdentityActivity.class, 1);
                break;
            case R.id.lyZhuyao:
                // Each tap fetches the main categories again.
                mPresenter.categoryList();
                break;
            case R.id.lyCiyao:
                // Secondary categories depend on the chosen main category, so while categoryId is
                // still -1 the only effect is a toast.
                if (categoryId != -1)
                    mPresenter.categorySmallList(categoryId);
                else toast("请先选择主要经营品类");
                break;
            case R.id.lyPosition:
                showPos();
                break;
            case R.id.ll_qr_code:
                // The scanner needs the camera, so it opens only after that permission is granted,
                // and its code comes back under result code 2.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                startBaseActivityForResult(StoreScanningActivity.class, 2);
                            } else {
                                ToastUtil.getInstance(MyApplication.getContext()).showToast("权限打开失败");
                            }
                        });
                break;

        }

    }


    private void selectImg() {
        // The slot tapped now is the one the picked image fills, whenever its upload answers.
        int slot = position;
        // selectCount(1) allows only one image, which is why onResult reads just index 0.
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )

                .onResult(result -> {
                    ArrayList<String> imgPath = new ArrayList<>();
                    imgPath.add(result.get(0).getPath());
                    // The captured slot is passed on instead of the field, so the upload fills the
                    // slot that was tapped.
                    ImgTiny(imgPath, slot);

                })
                .onCancel(result -> {

                })
                .start();
    }

    /**
     * Opens StoreSettleAmountActivity with the amount in the data extra, then finishes so that
     * going back does not return to the filled-in form.
     */
    public void storeSuccess(String amount) {
        if (recommedCode.getText().toString().trim() != null && recommedCode.getText().toString().trim().length() == 6) {
            Intent intent = new Intent(this,StoreSettleAmountActivity.class);
            intent.putExtra("data",""+amount);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this,StoreSettleAmountActivity.class);
            intent.putExtra("data",""+amount);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Displays the code that was bound after a QR scan.
     */
    public void bindSuccess(String code) {
        tv_code.setText(code);
    }

    /**
     * A null list is treated as empty. On success, each compressed output file is uploaded to the
     * same slot; if compression fails, nothing is uploaded and the slot keeps its earlier image.
     */
    private void ImgTiny(ArrayList<String> result, int slot) {
        if (result == null) {
            result = new ArrayList<>();
        }
        String[] files = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            files[i] = result.get(i);
        }

        // The options are left at their defaults, so Tiny's own compression settings apply.
        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(fileCompressOptions).batchCompress((isSuccess, outfile, t) -> {
            if (isSuccess) {
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < outfile.length; i++) {
                    fileList.add(new File(outfile[i]));
                    updaImg(new File(outfile[i]), slot);

                }

            }
        });


    }

    /**
     * Fills the slot that was tapped when the image was picked. Slots 0..6 map in order to
     * storePlaque, indoor1, indoor2, indoor3, logo, bl and fabl. The identity images come instead
     * from onActivityResult.
     */
    public void upLoadSuccess(int slot, String result) {
        // A slot outside 0..6 leaves both the views and imgMap unchanged.
        switch (slot) {
            case 0:
                setGlide(mImage1, result);
                imgMap.put("storePlaque", result);
                break;
            case 1:
                setGlide(mImage2, result);
                imgMap.put("indoor1", result);

                break;
            case 2:
                setGlide(mImage3, result);
                imgMap.put("indoor2", result);
                break;
            case 3:
                setGlide(mImage4, result);
                imgMap.put("indoor3", result);

                break;
            case 4:
                setGlide(mImage5, result);
                imgMap.put("logo", result);

                break;
            case 5:
                setGlide(mImage6, result);
                imgMap.put("bl", result);
                break;
            case 6:
                setGlide(mImage7, result);
                imgMap.put("fabl", result);
                break;

        }

    }

    /**
     * Wraps the file as a multipart part named file, keeping the file's own name, and hands the
     * slot to the presenter along with it.
     */
    private void updaImg(File file, int slot) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mPresenter.uploadImage(body, slot);
    }

    //经营品类
    public void getCateList(ArrayList<CateGoryBean> categories) {
        // Names are kept in list order, so the item index the dialog returns selects the matching
        // bean in showDialog.
        String[] strings = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            strings[i] = categories.get(i).getCname();
        }
        // Flag 1 tells showDialog to read the list as CateGoryBean entries.
        showDialog("1", "主要经营列表", strings, categories);
    }

    //位置
    public void showPos() {
        // There are two fixed choices, with ids 0 and 1; picking the second one sets pos to 1.
        List<Map<String, Object>> lis = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", 0);
        map1.put("name", "面向室内");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("id", 1);
        map2.put("name", "面向室外");
        lis.add(map1);
        lis.add(map2);

        String[] strings = new String[lis.size()];
        for (int i = 0; i < lis.size(); i++) {
            strings[i] = lis.get(i).get("name").toString();
        }
        // Flag 3 matches neither earlier test in showDialog, so the list is read as id and name
        // maps.
        showDialog("3", "位置类型", strings, lis);
    }

    //次要经营品类
    public void getSmallList(ArrayList<SmallBean> smallCategories) {
        String[] strings = new String[smallCategories.size()];
        for (int i = 0; i < smallCategories.size(); i++) {
            strings[i] = smallCategories.get(i).getName();
        }
        // Flag 2 tells showDialog to read the list as SmallBean entries.
        showDialog("2", "次要经营列表", strings, smallCategories);
    }

    /**
     * flag decides how list is cast, so list must hold the element type that matches flag;
     * otherwise a ClassCastException is thrown when an item is picked.
     */
    private void showDialog(String flag, String title, String[] itemName, List<?> list) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(itemName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (flag.equals("1")) {
                            // The secondary category depends on the main category, so picking a
                            // new main category clears it.
                            ciyao.setText("");
                            // The secondary choice is reset to -1 along with its cleared label.
                            SmallcategoryId = -1;
                            List<CateGoryBean> categoryBeanList = new ArrayList();
                            categoryBeanList.addAll((Collection<? extends CateGoryBean>) list);
                            // which indexes list in the same order as itemName, so the bean picked
                            // matches the name that was tapped.
                            categoryId = categoryBeanList.get(which).getCid();
                            zhuyao.setText(categoryBeanList.get(which).getCname());

                        } else if (flag.equals("2")) {
                            List<SmallBean> smallBeanList = new ArrayList();
                            smallBeanList.addAll((Collection<? extends SmallBean>) list);
                            SmallcategoryId = smallBeanList.get(which).getId();
                            ciyao.setText(smallBeanList.get(which).getName());

                        } else {
                            List<Map<String, Object>> map = new ArrayList();
                            map.addAll((Collection<? extends Map<String, Object>>) list);
                            // The Integer id is unboxed here, so choosing the second entry sets
                            // pos to 1.
                            pos = (int) map.get(which).get("id");
                            inpos.setText(map.get(which).get("name").toString());

                        }
                    }
                }).create();
        alertDialog.show();

    }


    /**
     * Reads the whole file into memory and returns it Base64-encoded; an empty path, a missing
     * file or a read error returns null.
     */
    public String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //创建一个字节数组
            byte[] buffer = new byte[1024 * 8];
            //每次读取的字节长度
            int len = 0;
            //s输入流读取数据的过程，就是输出流写入数据的过程。
            while ((len = is.read(buffer)) >= 0) {
                //设置bos缓冲区读取开始为0，读取的字节长度
                bos.write(buffer, 0, len);
            }

            // Base64.DEFAULT breaks the encoded output into lines.
            result = new String(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            is.close();
            Log.e("phone", "onActivityResult=========" + result.toString());
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Reports the outcome of geocoding the store detail address.
     */
    interface CallBack {
        void onSucceed(double latitude, double longitude);

        void onError();
    }

    /**
     * The lookup runs asynchronously, and the outcome reaches simpleCallBack later through the
     * listener, not before this method returns.
     */
    private void getLatLon(String storeAdd, CallBack simpleCallBack) {
        //地理编码查询：由门店地址得到经纬度
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only result code 1000 goes on to a callback; when there are several matches, the
                // first address is used.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longititude = address.getLatLonPoint().getLongitude();//经度
                        String code = address.getAdcode();
                        Log.d(TAG, "地理编码=" + address.getAdcode());
                        Log.d(TAG, "纬度latitude" + latitude);
                        Log.d(TAG, "经度longititude" + longititude);
                        simpleCallBack.onSucceed(latitude, longititude);
                    } else {
                        simpleCallBack.onError();
                    }

                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(storeAdd, "30000");//第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Maps each form key to its uploaded image value. Slots fill storePlaque, indoor1 to indoor3,
     * logo, bl and fabl, and the identity result fills zjstate, positive, negative and hold; a
     * missing key means that image has not been supplied yet.
     */
    Map<String, String> imgMap = new HashMap<>();
    /**
     * Index of the image slot last tapped. selectImg hands it on with the picked image, so a later
     * tap before the upload returns does not move that result to the new slot.
     */
    private int position = 0;
    /**
     * -1 until a main category is picked; both submission and the secondary list require it to be
     * set.
     */
    private int categoryId = -1;
    /**
     * -1 until a secondary category is picked, and reset to -1 whenever the main category changes;
     * submission does not require it.
     */
    private int SmallcategoryId = -1;
    /**
     * Holds position id 0 or 1 from showPos; it stays -1 until chosen, and submission is blocked
     * while it is -1.
     */
    private int pos = -1;

    private void setGlide(ImageView ivImg, String result) {
        // The value is loaded exactly as the upload or caller supplied it.
        Glide.with(this).load(result).into(ivImg);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the returning screen, not on requestCode. Result 1
        // carries a map, and its four identity keys replace any earlier values, with null stored
        // for a key the map lacks.
        if (resultCode == 1) {
            Map<String, String> map = (Map<String, String>) data.getSerializableExtra("result");


            Log.e("phone", "onActivityResult=========" + map.toString());
            imgMap.put("zjstate", map.get("zjstate"));
            imgMap.put("positive", map.get("positive"));
            imgMap.put("negative", map.get("negative"));
            imgMap.put("hold", map.get("hold"));


        } else if (resultCode == 2) {
            // Result 2 carries the scanned code, which is handed to the presenter to bind.
            mPresenter.bindQRcode(data.getStringExtra("code"));
        }

    }

    @Override
    protected void onDestroy() {
        // The client keeps locating with this screen as its listener until it is destroyed.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
