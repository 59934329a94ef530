package com.torvirex.bussiness.push;

import cn.jpush.android.service.JCommonService;

/**
 * 覆盖极光里的CommonService
 */

public class MyJCommonService extends JCommonService {


}
