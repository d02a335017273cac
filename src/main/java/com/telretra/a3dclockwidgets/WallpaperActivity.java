/*
 * Shows a three-column grid of bundled wallpaper images and, when one is tapped, sets it as the
 * device wallpaper at full screen size. Each cell is sized from the screen width. Every other tap
 * tries to show an interstitial ad before leaving, while the other taps just go back.
 */
package com.telretra.a3dclockwidgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperActivity extends AppCompatActivity {


    private BitmapUtils utils;
    GridView gvBackground;
    int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        utilAd.loadBanner(this, findViewById(R.id.relAdView), getString(R.string.BANNER_AD_PUB_ID));

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int cols = 3;
        // Splits the screen width into three columns less a 10-pixel gap; on a 1080-pixel-wide
        // screen this gives 1080 / 3 - 10 = 350.
        width = metrics.widthPixels / cols -10 ;
        // Keeps a tall cell ratio of 1.73 to 1, so a 350-pixel cell becomes (int) 605.5 = 605
        // pixels high.
        height = (int) (width * 17.3 / 10);

        utils = new BitmapUtils(this);
        gvBackground = findViewById(R.id.gvBackground);

        // The adapter and the click handler both index AppUtil.app_wall, so a tapped position maps
        // straight to the drawable shown in that cell.
        adapterWallpaper galleryAdapter = new adapterWallpaper(this, AppUtil.app_wall, width, height);
        gvBackground.setAdapter(galleryAdapter);

        gvBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                // Decodes the full drawable for the tapped position rather than reusing the
                // resized grid thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppUtil.app_wall[i]);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int h = metrics.heightPixels;
                int w = metrics.widthPixels;

                utils.setAsWallpaper(bitmap, w, h);

                // AppUtil.chk_ad is a shared counter: even values try an ad and odd values skip
                // it, and both branches increment it, so ads alternate across taps (0 gives an ad,
                // 1 goes back, 2 gives an ad).
                if (AppUtil.chk_ad % 2 == 0) {
                    AppUtil.chk_ad++;

                    if (AppUtil.isNetworkAvailable(WallpaperActivity.this))
                    {
                        // There is no onBackPressed here because displayInterstitialR0 finishes
                        // this activity itself when the ad closes, fails to show or fails to load.
                        utilAd.displayInterstitialR0(WallpaperActivity.this);
                    }

                    else
                    {
                       // With no network no ad can load, so the screen is left at once.
                       onBackPressed();
                    }


                } else {

                    AppUtil.chk_ad++;
                    onBackPressed();
                }

            }
        });


    }


}
