package com.welvario.comon;

/**
 * The ad slot ids the Unity activities ask the ad SDK for. The ids here are placeholders for the
 * test slots; a release build puts in the slot ids its ad account assigns.
 */
public class Constants {

    public static final String interstitialAdIds = "test_interstitial_slot";
    public static final String nativeAdIds = "test_native_picture_slot";
    public static final String nativeVideoAdIds = "test_native_video_slot";
    public static final String rewardAdId = "test_reward_slot";
    /**
     * Passed as the second argument of both rewarded loadAds calls; the native loader passes false
     * instead.
     */
    public static final boolean isTest = true;
}
