package com.Video.integrate.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * 接收微信回调的Activity
 */
public class WXEntryActivity extends AbsWXCallbackActivity{
}
