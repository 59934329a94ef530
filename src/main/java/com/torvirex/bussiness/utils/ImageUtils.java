/*
 * Copies an image file into the external DCIM/Camera folder, registers it with the system gallery,
 * asks the media scanner to rescan, and confirms with a toast.
 */
package com.torvirex.bussiness.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.torvirex.bussiness.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageUtils {
    /**
     * 复制保存后的图片文件到系统相册
     * @param filePathName 当前保存图片的绝对路径或路径+文件名
     */
    public static void savePhotoFile(String filePathName){

        File fromFile = new File(filePathName);
        // A missing path or a directory only prints a message and returns, with no toast.
        if(!fromFile.exists()){
            System.out.println("源文件不存在"); //文件不存在
            return;
        }
        if(!fromFile.isFile()){
            System.out.println("源文件不是文件");  //就是为了判断是不是文件
            return;
        }
        try {
            //设置要保存到的文件的路径
            String saveFilePath=Environment.getExternalStorageDirectory().getAbsolutePath()
                    +File.separator+"DCIM/Camera/";
            //目标目录不存在时创建
            File toFile = new File(saveFilePath);
            if(!toFile.exists()){
                // mkdir creates only the last folder, so this relies on DCIM already existing.
                toFile.mkdir();
            }
            FileInputStream fileInputStream = new FileInputStream(filePathName);
            // The copy keeps the source file name, so a file of the same name already in the
            // folder is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath+fromFile.getName());

            // Copies in 1024-byte chunks until read reports the end of the file.
            byte[] buffer = new byte[1024];
            int len;
            while((len=fileInputStream.read(buffer))>0){
                fileOutputStream.write(buffer,0,len);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();

            // 上下文对象
            Context mContext = MyApplication.getContext();
            ContentResolver res = mContext.getContentResolver();
            // 把图片插入到系统图库
            String fileName = fromFile.getName();
            // The gallery entry is made from the source path, not from the copied file.
            MediaStore.Images.Media.insertImage(res, fromFile.getAbsolutePath(), fileName, null);
            // 发送系统广播通知图库更新
            Intent intentBc;
            intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request names the target folder rather than the copied file.
            Uri localUri = Uri.fromFile(new File(saveFilePath));
            intentBc.setData(localUri);
            mContext.sendBroadcast(intentBc);
            // 提示保存成功
            Toast.makeText(mContext, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            // Any failure, such as missing storage permission, is only printed, and the success
            // toast is skipped.
            e.printStackTrace();
        }
    }
}
