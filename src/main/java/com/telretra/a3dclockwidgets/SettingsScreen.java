/*
 * Settings activity with the same options as the home screen. On creation, it calls the
 * interstitial helper when a network is available and loads a banner after the first fixed day.
 * After the second fixed day, it fetches the remote JSON list into lstHome. Unlike the home
 * screen, its buttons start the next activity directly, and back is left to the default behaviour.
 */
package com.telretra.a3dclockwidgets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsScreen extends Activity {
    TextView txtBgs, txtPP, txtClockColor, txtWallpapers;
    ListView lstHome;
    /**
     * Filled by the response listener. This class reads it only there, to get data_main.
     */
    JSONArray jsonExitArray = null;

    int wid_clock_color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settingscreen);

        // Called once per creation, before the layout views are looked up, and only when a network
        // is connected.
        if (AppUtil.isNetworkAvailable(SettingsScreen.this)) {
            utilAd.displayInterstitialOnly(SettingsScreen.this);
        }

        if (AppUtil.isCheckDate1()) {
            utilAd.loadBanner(SettingsScreen.this, findViewById(R.id.linAdHolder), getString(R.string.BANNER_AD_PUB_ID));
        }
        lstHome = this.findViewById(R.id.lstHome);

        // The request is skipped before the second fixed day, so lstHome stays empty.
        if (AppUtil.isCheckDateAd()) {
            makeJsonObjectRequestA();
        }

        // Starting color for the picker, white if none has been saved. It is updated on OK.
        wid_clock_color = PrefUtils.getPref(SettingsScreen.this, PrefUtils.PRF_CLOCK_COLOR, Color.WHITE);

        txtBgs = findViewById(R.id.txtSetBackground);
        txtClockColor = findViewById(R.id.txtSetClockColor);
        txtPP = findViewById(R.id.txtSetPP);
        txtWallpapers = findViewById(R.id.txtSetWallpapers);

        txtBgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No interstitial step here. The chooser opens directly.
                Intent i = new Intent(SettingsScreen.this, BackgroundScreen.class);
                startActivity(i);
            }
        });

        txtWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsScreen.this, WallpaperActivity.class);
                startActivity(i);
            }
        });

        txtPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://home.example/home");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        txtClockColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(SettingsScreen.this)
                        .setTitle("Choose color")
                        .initialColor(wid_clock_color)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, Integer[] allColors) {

                                // Saves the int from the picker's OK callback as the clock color
                                // and keeps it for the next opening.
                                PrefUtils.setPref(SettingsScreen.this, PrefUtils.PRF_CLOCK_COLOR, which);
                                wid_clock_color = which;


                                // Explicit broadcast to Widget after saving, matching the home
                                // screen.
                                Intent intentUpdate = new Intent(getApplication(), Widget.class);
                                sendBroadcast(intentUpdate);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * Fires one GET through the shared queue. The result fills lstHome asynchronously.
     */
    private void makeJsonObjectRequestA() {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                AppUtil.a_lnk, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            jsonExitArray = response.getJSONArray(AppUtil.TAG_A);
                            try {
                                // Only element 0 is read. An empty array or a missing key throws
                                // JSONException, which is printed, and the list stays as it was.
                                String dataMain = jsonExitArray.getJSONObject(0).getString("data_main");

                                // An empty string adds nothing. Otherwise each line between
                                // newlines becomes one list row.
                                if (!dataMain.equals("")) {
                                    String[] values = dataMain.split("\n");
                                    lstHome.setAdapter(new adapterExitAd(SettingsScreen.this, values));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            // Failures are silently dropped, leaving lstHome unfilled.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }
}
