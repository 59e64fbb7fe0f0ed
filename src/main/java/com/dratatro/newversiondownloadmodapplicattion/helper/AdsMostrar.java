/*
 * Static helpers that build empty AdRequests and load them into a given banner or into a newly
 * created interstitial.
 */
package com.dratatro.newversiondownloadmodapplicattion.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsMostrar {

    private static AdView adView;


    private static InterstitialAd interstitialAd;

    public static void mostrarBanner(Context context, AdView adView){
        AdRequest request = new AdRequest.Builder()
                .build();

        adView.loadAd(request);
    }

    /**
     * Each call initialises the ads SDK, replaces the static interstitialAd with a new instance
     * and starts loading it. The ad is returned while loading may still be under way.
     */
    public static InterstitialAd carregarInterstitial(Context context){

        MobileAds.initialize(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest request = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(request);

        return  interstitialAd;

    }
}
