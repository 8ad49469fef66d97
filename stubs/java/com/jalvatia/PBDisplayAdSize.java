// Stand-in for the ad SDK's display ad sizes.
package com.jalvatia;

public enum PBDisplayAdSize {
	PB_AD_BANNERSIZE_320X50, PB_AD_BANNERSIZE_728X90
}
