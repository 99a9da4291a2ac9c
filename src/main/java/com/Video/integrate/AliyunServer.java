/*
 * Initialises the recorder library's shared HTTP client when the host runtime starts this feature,
 * before any recording page needs network access.
 */
package com.Video.integrate;

import android.content.Context;
import android.os.Bundle;

import com.aliyun.common.httpfinal.QupaiHttpFinal;

import io.dcloud.common.DHInterface.StandardFeature;

public class AliyunServer extends StandardFeature {

    @Override
    public void onStart(Context context, Bundle savedInstanceState, String[] pRuntimeArgs) {
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

}
