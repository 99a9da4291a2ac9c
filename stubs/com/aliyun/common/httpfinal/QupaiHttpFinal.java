package com.aliyun.common.httpfinal;

import okhttp3.OkHttpClient;

/** Small replacement for the short video SDK's shared HTTP client holder; the client is OkHttp's. */
public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    private OkHttpClient okHttpClient;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void initOkHttpFinal() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
