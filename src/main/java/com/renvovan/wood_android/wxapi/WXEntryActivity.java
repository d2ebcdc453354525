package com.renvovan.wood_android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信
 */
public class WXEntryActivity extends WXCallbackActivity {}
