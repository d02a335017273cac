/*
 * Static helpers and process-wide state shared by the activities: a click counter, the response
 * key and endpoint for the JSON list request, a table of wallpaper drawables, a connectivity
 * check, and two checks of whether the current time has reached a fixed start day. Every member is
 * static, so a change to chk_ad from one screen is seen by all others until the process ends. The
 * two date checks are identical apart from the day they parse.
 */
package com.telretra.a3dclockwidgets;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {
    /**
     * Click counter read and incremented by BackgroundScreen on every list tap. Its parity picks
     * the branch, so starting at 1 makes the first tap take the odd branch.
     */
    public static int chk_ad = 1;
    /**
     * Key of the JSON array read from the response of the a_lnk request.
     */
    public static final String TAG_A = "ad_list";
    /**
     * Endpoint that MainScreen and SettingsScreen request with a GET when isCheckDateAd passes.
     */
    public static final String a_lnk = "http://ads.example/www/list/get_others.php";
    public static final String a_img = "http://ads.example/www/list/icon/";
    /**
     * Drawable resource ids, indexed by position, for code that lists wallpapers.
     */
    public static int[] app_wall = {R.drawable.wp_1,
            R.drawable.wp_2,
            R.drawable.wp_3,
            R.drawable.wp_4,
            R.drawable.wp_5,
            R.drawable.wp_6,
            R.drawable.wp_7,
            R.drawable.wp_8,
            R.drawable.wp_9,
            R.drawable.wp_10,
            R.drawable.wp_11,
            R.drawable.wp_12,
            R.drawable.wp_13,
            R.drawable.wp_14,
            R.drawable.wp_15,
            R.drawable.wp_16,
            R.drawable.wp_17,
            R.drawable.wp_18,
            R.drawable.wp_19,
            R.drawable.wp_20,
            R.drawable.wp_21,
            R.drawable.wp_22,
            R.drawable.wp_23,
            R.drawable.wp_24,
            R.drawable.wp_25,
            R.drawable.wp_26,
            R.drawable.wp_27,
            R.drawable.wp_28,
            R.drawable.wp_29,
            R.drawable.wp_30,
            R.drawable.wp_31,
            R.drawable.wp_32,
            R.drawable.wp_33,
            R.drawable.wp_34,
            R.drawable.wp_35,
            R.drawable.wp_36,
            R.drawable.wp_37,
            R.drawable.wp_38,
            R.drawable.wp_39,
            R.drawable.wp_40,
            R.drawable.wp_41,
            R.drawable.wp_42,
            R.drawable.wp_43,
            R.drawable.wp_44,
            R.drawable.wp_45,
            R.drawable.wp_46,
            R.drawable.wp_47,
            R.drawable.wp_48,
            R.drawable.wp_49,
            R.drawable.wp_50,
            R.drawable.wp_51,
            R.drawable.wp_52,
            R.drawable.wp_53,
            R.drawable.wp_54,
            R.drawable.wp_55,
            R.drawable.wp_56,
            R.drawable.wp_57,
            R.drawable.wp_58,
            R.drawable.wp_59,
            R.drawable.wp_60,
            R.drawable.wp_61,
            R.drawable.wp_62,
            R.drawable.wp_63,
            R.drawable.wp_64,
            R.drawable.wp_65,
            R.drawable.wp_66,
            R.drawable.wp_67,
            R.drawable.wp_68,
            R.drawable.wp_69,
            R.drawable.wp_70,
            R.drawable.wp_71,
            R.drawable.wp_72,
            R.drawable.wp_73
    };

    /**
     * Returns true only when there is an active network that reports itself connected. Any
     * exception while checking is printed, and the method then returns false.
     */
    public static boolean isNetworkAvailable(Activity _activity) {
        boolean isConnected = false;
        ConnectivityManager ConnectionManager = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Can be null when there is no default network. The null test below covers that case.
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        try {
            if (networkInfo != null
                    && networkInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isConnected;
    }

    /**
     * Returns true when the current time is at or after local midnight of a fixed day. Because
     * before() is strict, the exact start instant already counts as reached.
     */
    static boolean isCheckDate1() {
        boolean status = false;

        // Parsing uses the default locale and time zone. The lenient parser also accepts the
        // one-digit day and month in the literal.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate = null;
        try {
            startDate = sdf.parse("8/8/2021");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date currentDate = new Date();
        if (currentDate.before(startDate)) {
            status = false;
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Same check as isCheckDate1 with a different fixed day. Callers use it to decide whether to
     * fetch the remote list.
     */
    static boolean isCheckDateAd() {
        boolean status = false;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate = null;
        try {
            startDate = sdf.parse("6/1/2022");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date currentDate = new Date();
        if (currentDate.before(startDate)) {
            status = false;
        } else {
            status = true;
        }
        return status;
    }
}
