/*
 * Empty subclass of JPush's JCommonService; all of its behaviour comes from the library base
 * class.
 */
package com.torvirex.bussiness.services;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
