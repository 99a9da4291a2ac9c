package com.aliyun.svideo.sdk.external.struct.recorder;

/** Small replacement for the short video SDK's flash option. */
public enum FlashType { ON, OFF, AUTO }
