package com.aliyun.svideo.sdk.external.struct.common;

/** Small replacement for the short video SDK's video quality option. */
public enum VideoQuality { LD, SD, HD, SSD }
