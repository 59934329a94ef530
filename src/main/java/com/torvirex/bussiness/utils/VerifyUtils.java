package com.torvirex.bussiness.utils;

import com.selmeria.library.utils.RegexUtil;

public class VerifyUtils {

    public static boolean isCorrectPhoneNum(String phone) {
        return RegexUtil.isPhone(phone);
    }
}
