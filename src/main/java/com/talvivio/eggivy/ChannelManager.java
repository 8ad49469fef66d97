/*
 * Numeric channel identifiers for iOS and Android storefronts, with one process-wide selected
 * channel.
 */
package com.talvivio.eggivy;

/**
 * Manage different channels.
 */
public class ChannelManager {
    public static final int IOS_APPLE_APP            = 0;
    public static final int IOS_91_APP               = 1;
    public static final int IOS_ITOUCH_APP           = 2;
    public static final int ANDROID_MM_APP           = 3;
    public static final int ANDROID_91_APP           = 4;
    public static final int ANDROID_ITOUCH_APP       = 5;

    /**
     * This is a mutable static defaulting to ANDROID_MM_APP. Any code may reassign it, and every
     * reader then sees the new value.
     */
    public static int channelType = ANDROID_MM_APP;

}
