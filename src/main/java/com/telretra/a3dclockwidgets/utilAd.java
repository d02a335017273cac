/*
 * Static helpers for Google Mobile Ads: one loads an adaptive banner into a layout, and three load
 * an interstitial and show it as soon as it arrives. The interstitial helpers share one flow:
 * store the activity, show a cancelable "Ad Loading..." dialog, request the ad and show it on
 * load. On dismissal, show failure or load failure they close the dialog and carry out an
 * after-step. Only that step differs: displayInterstitialR2 starts a given intent,
 * displayInterstitialR0 finishes the activity, and displayInterstitialOnly does nothing more. All
 * state sits in static fields, so a new call replaces the activity, dialog and ad of any call
 * still pending.
 */
package com.telretra.a3dclockwidgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class utilAd
{
    /**
     * Activity of the latest interstitial call; pending callbacks read this field, not the
     * argument their own call received.
     */
    private static Activity mainCont;
    /**
     * Banner created by the latest public loadBanner call; the private overload works on this
     * field.
     */
    private static AdView adView;
    /**
     * Loading dialog of the latest interstitial call; callbacks of an earlier call dismiss this
     * one rather than their own.
     */
    private static ProgressDialog dialog;
    /**
     * Holds the loaded interstitial from load until it is shown, then it is cleared.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Must run after adView is assigned, since it sizes and loads whatever banner that field
     * holds.
     */
    private static void loadBanner(Context context)
    {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(context);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private static AdSize getAdSize(Context context) {
        // Determine the screen width to use for the ad width.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to the density-independent width the adaptive size expects; 1080 px at
        // density 2.625 gives (int) 411.43 = 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Creates a new banner, attaches it to container and starts loading it; the ad unit id is
     * passed in, while the interstitials read theirs from resources.
     */
    public static void loadBanner(Context context, LinearLayout container, String Ad_Id)
    {
        try
        {
            adView = new AdView(context);
            adView.setAdUnitId(Ad_Id);
            // The view is added before loading, so it takes its place in the layout even if the
            // request later fails.
            container.addView(adView);
            loadBanner(context);
        }
        catch (Exception e)
        {
            // Any exception during setup is only printed, so the screen carries on without a
            // banner.
            e.printStackTrace();
        }
    }

    /**
     * context must be an Activity. iFinish is started when the ad is dismissed, fails to show or
     * fails to load, so the caller's next screen follows the ad attempt.
     */
    public static void displayInterstitialR2(Context context, Intent iFinish)
    {
        mainCont = (Activity) context;

        dialog = new ProgressDialog(mainCont);
        dialog.setMessage("Ad Loading...");
        // Being cancelable lets the user close the dialog while the request is pending; nothing
        // cancels the load, so the ad can still appear afterwards.
        dialog.setCancelable(true);
        dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mainCont, mainCont.getString(R.string.INTRESTITIAL_AD_PUB_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The ad is shown as soon as it loads, so the loading dialog stays behind it until
                // a callback dismisses it.
                mInterstitialAd.show(mainCont);
                // Attached right after show; this callback decides what happens once the ad leaves
                // the screen.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Called when fullscreen content is dismissed.
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        // Started from mainCont, the activity of the latest call.
                        mainCont.startActivity(iFinish);
                        Log.d("AD_TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        // Called when fullscreen content failed to show.
                        Log.d("AD_TAG", "The ad failed to show.");
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        mainCont.startActivity(iFinish);

                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("AD_TAG", "The ad was shown.");
                    }
                });
                Log.i("AD_TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                Log.i("AD_TAG", loadAdError.getMessage());
                mInterstitialAd = null;

                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }

                // A failed load still moves on to iFinish, so the user is not left waiting on the
                // dialog.
                mainCont.startActivity(iFinish);
            }
        });

    }

    /**
     * Same flow as displayInterstitialR2, but the after-step finishes the calling activity, so the
     * caller does not close it itself.
     */
    public static void displayInterstitialR0(Context context)
    {
        mainCont = (Activity) context;

        dialog = new ProgressDialog(mainCont);
        dialog.setMessage("Ad Loading...");
        dialog.setCancelable(true);
        dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mainCont, mainCont.getString(R.string.INTRESTITIAL_AD_PUB_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(mainCont);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Called when fullscreen content is dismissed.
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }

                        // Finishing here returns the user to the previous screen once the ad is
                        // closed.
                        mainCont.finish();
                        Log.d("AD_TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        // Called when fullscreen content failed to show.
                        Log.d("AD_TAG", "The ad failed to show.");
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }

                        mainCont.finish();

                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("AD_TAG", "The ad was shown.");
                    }
                });
                Log.i("AD_TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                Log.i("AD_TAG", loadAdError.getMessage());
                mInterstitialAd = null;

                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }

                // A load failure also finishes the activity, so the caller is closed in each of
                // the three outcomes.
                mainCont.finish();
            }
        });

    }

    /**
     * Same flow with no after-step: the ad appears over the current screen and the caller stays
     * where it was.
     */
    public static void displayInterstitialOnly(Context context)
    {
        mainCont = (Activity) context;

        dialog = new ProgressDialog(mainCont);
        dialog.setMessage("Ad Loading...");
        dialog.setCancelable(true);
        dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mainCont, mainCont.getString(R.string.INTRESTITIAL_AD_PUB_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(mainCont);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Called when fullscreen content is dismissed.
                        if (dialog.isShowing())
                        {
                            // Only the dialog is closed; no navigation follows.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        // Called when fullscreen content failed to show.
                        Log.d("AD_TAG", "The ad failed to show.");
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("AD_TAG", "The ad was shown.");
                    }
                });
                Log.i("AD_TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                Log.i("AD_TAG", loadAdError.getMessage());
                mInterstitialAd = null;

                // A load failure just closes the dialog and leaves the screen as it was.
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }


            }
        });

    }


}
