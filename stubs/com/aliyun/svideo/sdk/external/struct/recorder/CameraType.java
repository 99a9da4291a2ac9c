package com.aliyun.svideo.sdk.external.struct.recorder;

/** Small replacement for the short video SDK's camera option. */
public enum CameraType { FRONT, BACK }
