package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the AdMob reward item: the stand-in reward carries no type or amount.
 */
public class RewardItem {
}
