/*
 * Toolbar screen that decodes base64 text from the launching intent into a bitmap and shows it in
 * one ImageView.
 */
package com.torvirex.bussiness.mine.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.utils.BitmapUtils;

/**
 * Shows the store's QR code, handed over by PersonalActivity as base64 image data under "qrcode".
 */
public class QrCodeActivity extends BaseTooBarActivity {
    @BindView(R.id.qr_code)
    ImageView mQrCode;

    @Override
    public int setContentViewID() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initTooBar() {
        setTitle("店铺二维码");
    }

    @Override
    public void initView() {
        // The picture is decoded on the main thread during initView; the intent extra is the
        // screen's only source of data.
        mQrCode.setImageBitmap(BitmapUtils.base64ToBitmap(getIntent().getStringExtra("qrcode")));
    }
}
