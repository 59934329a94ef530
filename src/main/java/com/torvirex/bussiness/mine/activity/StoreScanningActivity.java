/*
 * Scans a QR code, live from the camera view or from one picked image, and hands an id found in it
 * back to the calling screen. The scan view starts the camera and recognition in onStart, stops
 * the camera in onStop and is released in onDestroy, so scanning runs only while the screen is
 * visible. A decoded text containing "code" with something after an "=" is returned as the "code"
 * extra with result code 2, and the screen then closes whether or not an id was found.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public class StoreScanningActivity extends BaseTooBarActivity implements QRCodeView.Delegate {
    private static final String QR_GOOD = "code";
    @BindView(R.id.zxing_view)
    QRCodeView mQRCodeView;
    private boolean isOpen;

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibration runs before the null check, so the user gets feedback even when the scan
        // yields nothing usable.
        Log.i("TAGGG", result + "");
        vibrate();
        // A null result shows a toast and returns before finish(), so this is the only case that
        // leaves the screen open.
        if (result == null) {
            toast("非法二维码");
            return;
        }
        // The returned id is the text between the first and second "=". For example
        // "goods?code=42" gives "42"; text with nothing after an "=" carries no id.
        if (result.contains(QR_GOOD) && result.split("=").length > 1) {
            String[] split = result.split("=");
            String id = split[1] + "";
            Intent goodsIntent = new Intent(StoreScanningActivity.this, SettlementActivity.class);
            goodsIntent.putExtra("code", id);
            // When no id is found, setResult is never called, so the caller receives the default
            // cancelled result.
            setResult(2, goodsIntent);
        }
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mQRCodeView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The low-light hint is appended at most once while it is dark. When light returns, the
        // tip is cut at the hint's first position, so a tip of T plus the hint goes back to T.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mQRCodeView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mQRCodeView.getScanBoxView().setTipText(tipText);
            }
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast("打开相机出错！");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera, scan box and recognition are started in that order each time the screen becomes
        // visible, pairing with stopCamera in onStop.
        mQRCodeView.startCamera();//识别开始
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_scanning;
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();//识别关闭
        super.onStop();
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        //切换界面透出状态栏还是无状态栏
        mImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white_transparent_25)
                .statusBarDarkFont(true, 0.2f).statusBarDarkFont(true)
                .init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        // Registers this activity for the scan, brightness and camera-error callbacks above.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_open, R.id.iv_light, R.id.iv_photo, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.iv_photo:
                selectImg();
                break;
            case R.id.iv_open:
                // isOpen mirrors the flashlight state and starts off; each tap flips it and issues
                // the matching open or close call.
                if (!isOpen) {
                    isOpen = true;
                    mQRCodeView.openFlashlight();
                } else {
                    isOpen = false;
                    mQRCodeView.closeFlashlight();
                }

                break;
        }
    }

    private void selectImg() {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                        .title("选择图片")
                        .build())
                .onResult(result -> {
                    ArrayList<String> imgPath = new ArrayList();
                    for (AlbumFile albumFile : result) {
                        imgPath.add(albumFile.getPath());
                    }
                    // With single choice only the first path is decoded, and it is decoded from
                    // the image file rather than the camera preview.
                    mQRCodeView.decodeQRCode(imgPath.get(0));
                })
                .onCancel(result -> {
                }).start();
    }

}
