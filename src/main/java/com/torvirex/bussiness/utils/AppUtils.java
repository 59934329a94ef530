/*
 * Input checks for phone and verification-code fields, plus a helper that indents a paragraph's
 * first line. Each check shows a short toast through the application context and returns false at
 * the first failure, so callers only need the boolean and need not show their own message.
 */
package com.torvirex.bussiness.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.torvirex.bussiness.MyApplication;
import com.selmeria.library.utils.DimenUtils;
import com.selmeria.library.utils.RegexUtil;
import com.selmeria.library.utils.StringUtil;
import com.selmeria.library.utils.ToastUtil;

public class AppUtils {


    /**
     * 验证手机号码
     *
     * @param Phone 手机号码
     * @return 手机号格式是否正确
     */
    public static boolean checkPone(String Phone) {
        if (StringUtil.isEmpty(Phone)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入手机号");
            return false;
        } else if (!RegexUtil.isPhone(Phone)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号和验证码
     *
     * @param codePhone 手机号码
     * @param code 验证码
     * @return 是否符合规则
     */
    public static boolean checkCode(String codePhone, String code) {
        SPUserUtils.sharedInstance();
        //检查手机号是否正确
        if (!checkPone(codePhone)) {
            return false;
        }
        // Reached only with a valid phone, so a bad phone shows just the phone toast and the code
        // is never inspected.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
            return false;
        } else if (code.length() != 6) {
            // Length is the only format rule: "123456" and "12a45b" both pass, while "12345"
            // fails.
            ToastUtil.showShortToast(MyApplication.getContext(), "验证码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     *
     * @param code 验证码
     * @return 是否符合规则
     */
    public static boolean checkCode(String code) {
        SPUserUtils.sharedInstance();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
            return false;
        } else if (code.length() != 6) {
            ToastUtil.showShortToast(MyApplication.getContext(), "验证码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 给TextView 添加段落,方式为设置缩进
     *
     * @param paragraphText 段落文字
     * @param firstLineLeft 首行缩进(dp)
     * @return 设置了首行缩进的文字
     */
    public static SpannableString createIndentedText(Context mContext, String paragraphText, int firstLineLeft) {
        SpannableString ss = new SpannableString(paragraphText);
        // The first line is indented by firstLineLeft, converted from dp to px by DimenUtils; the
        // second argument of 0 leaves every later line flush left.
        LeadingMarginSpan.Standard indent = new LeadingMarginSpan.Standard(DimenUtils.dp2px(mContext, firstLineLeft), 0);
        ss.setSpan(indent, 0, paragraphText.length(), 0);
        return ss;
    }

}
