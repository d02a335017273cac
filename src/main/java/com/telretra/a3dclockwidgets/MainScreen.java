/*
 * Home activity of the app. It shows usage text and buttons that open the background chooser, the
 * wallpaper screen, a web page and a clock color picker. Once the fixed start day has passed, it
 * fetches a JSON list from AppUtil.a_lnk and fills lstHome from its data_main text. It keeps the
 * array so the exit dialog can fill its own list from data_exit. Pressing back never closes the
 * screen directly: it opens that dialog, whose two buttons either finish the activity or open the
 * app's store page.
 */
package com.telretra.a3dclockwidgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class MainScreen extends Activity {
    TextView btnBg, btnColor, btnPP, btnWalls, txtIntro;
    /**
     * Stays null until a successful response arrives. showCustomDialog checks for null before
     * reading it.
     */
    JSONArray jsonExitArray = null;
    ListView lstHome;
    private Dialog m_dialog;

    String strIntro = "From the Home Screen, touch and hold a widget or an empty area until the apps jiggle. Select Widgets -> 3D Clock Widgets\n\nHow to use:\nTap on widget to open Widget Configuration and Customize your clock.";

    /**
     * Color passed to the picker as its starting value. It is loaded from preferences and updated
     * on OK so a reopened picker starts at the last choice.
     */
    int wid_clock_color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainscreen);
        if (AppUtil.isCheckDate1()) {
            utilAd.loadBanner(MainScreen.this, findViewById(R.id.linAdHolder), getString(R.string.BANNER_AD_PUB_ID));
        }

        lstHome = this.findViewById(R.id.lstHome);
        // White is the default until a color has been saved.
        wid_clock_color = PrefUtils.getPref(MainScreen.this, PrefUtils.PRF_CLOCK_COLOR, Color.WHITE);

        btnBg = findViewById(R.id.txtSetBackground);
        btnColor = findViewById(R.id.txtSetClockColor);
        btnPP = findViewById(R.id.txtSetPP);
        btnWalls = findViewById(R.id.txtSetWallpapers);

        // The remote list is requested only after the second fixed day. Before then both lists
        // stay empty.
        if (AppUtil.isCheckDateAd()) {
            makeJsonObjectRequestA();
        }

        txtIntro = this.findViewById(R.id.textView1);
        txtIntro.setText(strIntro);

        btnBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainScreen.this, BackgroundScreen.class);
                // When online, the intent is handed to the interstitial helper. When offline, the
                // next screen starts directly.
                if (AppUtil.isNetworkAvailable(MainScreen.this)) {
                    utilAd.displayInterstitialR2(MainScreen.this, i);
                } else {
                    startActivity(i);
                }
            }
        });

        btnWalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainScreen.this, WallpaperActivity.class);
                if (AppUtil.isNetworkAvailable(MainScreen.this)) {
                    utilAd.displayInterstitialR2(MainScreen.this, i);
                } else {
                    startActivity(i);
                }
            }
        });

        btnPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://privacy.example/privacypolicy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh dialog on each click. Only the OK button stores anything.
                ColorPickerDialogBuilder
                        .with(MainScreen.this)
                        .setTitle("Choose color")
                        .initialColor(wid_clock_color)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Live selection changes are ignored. Nothing is saved until OK is
                            // pressed.
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, Integer[] allColors) {

                                // The int the picker passes to the OK listener is saved as the
                                // clock color and kept in the field for the next opening.
                                PrefUtils.setPref(MainScreen.this, PrefUtils.PRF_CLOCK_COLOR, which);
                                wid_clock_color = which;


                                // Explicit broadcast to Widget, sent after the color is saved.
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
     * Sends one GET request through the shared AppController queue. The listener runs later, so
     * lstHome may be filled after onCreate returns.
     */
    private void makeJsonObjectRequestA() {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                AppUtil.a_lnk, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The array is stored before data_main is read. The exit dialog can
                            // then still use it if data_main is missing.
                            jsonExitArray = response.getJSONArray(AppUtil.TAG_A);
                            try {
                                // Reads only the first element. An empty array or a missing key
                                // throws JSONException, which the inner catch prints, leaving the
                                // list empty.
                                String dataMain = jsonExitArray.getJSONObject(0).getString("data_main");

                                // An empty string adds nothing. Otherwise each newline-separated
                                // line becomes one row, so "a\nb" gives two rows.
                                if (!dataMain.equals("")) {
                                    String[] values = dataMain.split("\n");
                                    lstHome.setAdapter(new adapterExitAd(MainScreen.this, values));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            // Errors are ignored. lstHome stays empty and jsonExitArray stays null, so the exit
            // dialog shows no list.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Back always opens the exit dialog instead of finishing. Only the dialog's Yes button calls
     * finish().
     */
    @Override
    public void onBackPressed() {
        showCustomDialog();
    }

    /**
     * Builds a new dialog on each call and replaces m_dialog, which the shared click listener
     * dismisses.
     */
    public void showCustomDialog() {

        m_dialog = new Dialog(MainScreen.this, R.style.Dialog_No_Border);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = LayoutInflater.from(MainScreen.this);
        View group = mInflater.inflate(R.layout.dialog_exit, null);

        TextView btnYes = group.findViewById(R.id.cadbtnYes);
        TextView btnNo = group.findViewById(R.id.cadbtnNo);

        ListView lstExit = group.findViewById(R.id.listExitApp);
        // Before any response the dialog list stays empty. When data is present, data_exit is
        // split by newline just as data_main is.
        if (jsonExitArray != null) {
            try {
                String dataExit = jsonExitArray.getJSONObject(0).getString("data_exit");

                if (!dataExit.equals("")) {
                    String[] values = dataExit.split("\n");
                    lstExit.setAdapter(new adapterExitAd(MainScreen.this, values));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both buttons share one listener, which tells them apart by view id.
        btnYes.setOnClickListener(clicks);
        btnNo.setOnClickListener(clicks);
        m_dialog.setContentView(group);
        m_dialog.show();
    }

    View.OnClickListener clicks = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.cadbtnYes:
                    m_dialog.dismiss();
                    // Dismisses first, then finishes the activity.
                    finish();
                    break;

                case R.id.cadbtnNo:
                    m_dialog.dismiss();
                    // Builds the store page address from this app's own package name and opens it
                    // with a view intent.
                    String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse(storeLink));
                    startActivity(storeIntent);
                    break;
            }
        }
    };

}
