/*
 * Home-screen clock widget provider that redraws every instance of itself with the clock layout
 * and text colour saved in preferences, and makes a tap on the widget open the settings screen.
 * Any broadcast it receives, not only the system update, triggers that redraw.
 */
package com.telretra.a3dclockwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider
{

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // The saved theme is a layout resource id; when nothing is saved it falls back to widget1
        // and white text.
        int theme = PrefUtils.getPref(context,PrefUtils.PRF_THEME,R.layout.widget1);
        int color = PrefUtils.getPref(context,PrefUtils.PRF_CLOCK_COLOR,Color.WHITE);
        // One RemoteViews is built and pushed to every instance, so all widgets share the same
        // theme and colour.
        RemoteViews views = new RemoteViews(context.getPackageName(),theme);
        views.setInt(R.id.txtClockPreviewTime,"setTextColor",color);
        views.setInt(R.id.txtClockPreviewDate,"setTextColor",color);
        ComponentName cm = new ComponentName(context,Widget.class);
        // Looks up all ids of this provider and ignores the appWidgetIds argument, so a call for
        // one widget refreshes them all.
        int[] allWidgetIds =appWidgetManager.getAppWidgetIds(cm);

        for(int id : allWidgetIds)
        {
            // Request code 0 with the same intent gives every widget the same PendingIntent.
            views.setOnClickPendingIntent(R.id.Widget, PendingIntent.getActivity(context,0,new Intent(context, SettingsScreen.class),0));
            appWidgetManager.updateAppWidget(id,views);
        }
        super.onUpdate(context, appWidgetManager, allWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Defaults to 0 when the extra is absent; onUpdate ignores the id either way.
        int widgetID = intent.getIntExtra("widgetID",0);
        onUpdate(context,manager,new int[]{widgetID});
        // For the standard update broadcast the base class calls onUpdate again, so such
        // broadcasts redraw the widgets twice.
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context)
    {
        super.onDisabled(context);
    }
}
