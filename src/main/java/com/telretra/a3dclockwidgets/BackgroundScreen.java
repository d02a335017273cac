/*
 * Full-screen chooser for the clock widget's style. It shows a list built from the font table and
 * scrolls to the saved choice. A tap stores the matching widget layout and its position in
 * preferences, then sends a broadcast to Widget. The shared AppUtil.chk_ad counter then decides
 * whether the screen closes directly or through the interstitial helper.
 */
package com.telretra.a3dclockwidgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

public class BackgroundScreen extends Activity {
    ListView listBg;

    /**
     * Widget layouts, parallel by index to arryFont. The list's adapter is built from arryFont,
     * but a tap indexes this array, so both must keep the same length (20 each).
     */
    int[] arryTheme = {
            R.layout.widget1,
            R.layout.widget2,
            R.layout.widget3,
            R.layout.widget4,
            R.layout.widget5,
            R.layout.widget6,
            R.layout.widget7,
            R.layout.widget8,
            R.layout.widget9,
            R.layout.widget10,
            R.layout.widget11,
            R.layout.widget12,
            R.layout.widget13,
            R.layout.widget14,
            R.layout.widget15,
            R.layout.widget16,
            R.layout.widget17,
            R.layout.widget18,
            R.layout.widget19,
            R.layout.widget20,
    };

    /**
     * Font per list row, in the same order as arryTheme. There is no style20 entry, so the
     * twentieth row uses style21.
     */
    int[] arryFont = {
            R.font.style1,
            R.font.style2,
            R.font.style3,
            R.font.style4,
            R.font.style5,
            R.font.style6,
            R.font.style7,
            R.font.style8,
            R.font.style9,
            R.font.style10,
            R.font.style11,
            R.font.style12,
            R.font.style13,
            R.font.style14,
            R.font.style15,
            R.font.style16,
            R.font.style17,
            R.font.style18,
            R.font.style19,
            R.font.style21,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.backgroundscreen);

        // The banner is loaded only once the fixed start day has passed.
        if (AppUtil.isCheckDate1()) {
            utilAd.loadBanner(BackgroundScreen.this, findViewById(R.id.linAdHolder), getString(R.string.BANNER_AD_PUB_ID));
        }
        // Saved row index, defaulting to 0. It is written on each tap so the list reopens at the
        // last choice.
        int wid_pos = PrefUtils.getPref(this, PrefUtils.PRF_THEME_POS, 0);
        listBg = findViewById(R.id.listBackgrounds);
        listBg.setAdapter(new adapterBackgrounds(BackgroundScreen.this, arryFont));

        listBg.setSelection(wid_pos);

        listBg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The stored value is the layout resource id, not the row index. PRF_THEME_POS
                // keeps the index separately.
                PrefUtils.setPref(BackgroundScreen.this, PrefUtils.PRF_THEME, arryTheme[position]);
                PrefUtils.setPref(BackgroundScreen.this, PrefUtils.PRF_THEME_POS, position);


                // Explicit broadcast aimed at the Widget class, sent after both preferences are
                // written so the receiver reads the new values.
                Intent intentUpdate = new Intent(getApplication(), Widget.class);
                sendBroadcast(intentUpdate);

                // Alternates on the shared counter. With chk_ad = 1, the first tap sees an odd
                // value, bumps it to 2 and goes back. The next tap sees 2, bumps it to 3 and calls
                // the interstitial helper if a network is up.
                if (AppUtil.chk_ad % 2 == 0) {
                    AppUtil.chk_ad++;
                    if (AppUtil.isNetworkAvailable(BackgroundScreen.this)) {
                        utilAd.displayInterstitialR0(BackgroundScreen.this);
                    } else {
                        // Without a network, the screen closes just as on an odd count.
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
