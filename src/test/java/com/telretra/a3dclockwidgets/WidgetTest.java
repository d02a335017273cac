/*
 * Uses the AppWidgetManager shadow to place two Widget instances on widget1, then drives the app's
 * screens and checks the saved preferences and the rendered widget views. A style picked in
 * BackgroundScreen stores its layout id and position and redraws each placed widget. A colour
 * picked in MainScreen's dialog is saved only on OK. A broadcast to Widget shows widget1 in white,
 * and tapping it opens SettingsScreen.
 */
package com.telretra.a3dclockwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so the manager and the preferences start
     * empty in every test.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /** Places two widgets on the home screen, as the launcher does. */
    private int[] placeWidgets() {
        // Returns the ids of the new widgets. Each starts from widget1 and is rendered by Widget.
        return shadowOf(manager).createWidgets(Widget.class, R.layout.widget1, 2);
    }

    private int timeColor(int widgetId) {
        return ((TextView) shadowOf(manager).getViewFor(widgetId).findViewById(R.id.txtClockPreviewTime)).getCurrentTextColor();
    }

    @Test
    public void chosenStyleIsSavedAndShownOnThePlacedWidgets() {
        int[] ids = placeWidgets();
        // Saved before the screen opens, so the list opens scrolled to position 3. Its first child
        // then shows style4, because position p uses the font numbered p+1.
        PrefUtils.setPref(app, PrefUtils.PRF_THEME_POS, 3);
        BackgroundScreen screen = Robolectric.buildActivity(BackgroundScreen.class).setup().get();
        ListView list = screen.findViewById(R.id.listBackgrounds);
        // One row for each of the 20 clock styles.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(3, list.getFirstVisiblePosition());
        TextView style4 = list.getChildAt(0).findViewById(R.id.txtClockPreviewTime);
        assertEquals(app.getResources().getFont(R.font.style4), style4.getTypeface());
        assertNotEquals(style4.getTypeface(), ((TextView) list.getChildAt(1).findViewById(R.id.txtClockPreviewTime)).getTypeface());

        AppUtil.chk_ad = 1;
        // Position 4 maps to widget5 in the same way, and that layout id is saved along with the
        // position.
        shadowOf(list).performItemClick(4);
        // Runs whatever the tap posted before the saved values and widget views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.layout.widget5, PrefUtils.getPref(app, PrefUtils.PRF_THEME, 0));
        assertEquals(4, PrefUtils.getPref(app, PrefUtils.PRF_THEME_POS, 0));
        for (int id : ids) {
            assertEquals(R.layout.widget5, shadowOf(manager).getViewFor(id).getSourceLayoutResId());
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void touchedColourIsSavedOnOkAndKeptOnCancel() {
        int[] ids = placeWidgets();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        // Cancel runs first: the colour is touched but not kept, so the preference still reads as
        // its default, WHITE. OK then saves green.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            screen.findViewById(R.id.txtSetClockColor).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            View picker = find(dialog.getWindow().getDecorView());
            // The fifth of twelve swatches is hue 120: green.
            float x = picker.getWidth() * 4.5f / 12, y = picker.getHeight() * 0.8f;
            // A full down and up pair is sent, as a real tap would; the picker selects only on
            // ACTION_UP.
            picker.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getPref falls back to WHITE, so after Cancel this passes only if no colour was
            // stored.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE ? Color.GREEN : Color.WHITE,
                    PrefUtils.getPref(app, PrefUtils.PRF_CLOCK_COLOR, Color.WHITE));
        }
        for (int id : ids) {
            // Only the OK pass saves a colour, so every placed widget's time ends up green.
            assertEquals(Color.GREEN, timeColor(id));
        }
    }

    /**
     * Searches the view tree depth first and returns the first ColorPickerView found, or null.
     */
    private static View find(View view) {
        if (view instanceof ColorPickerView) {
            return view;
        }
        // The instanceof check is in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void widgetStartsAsWidget1InWhiteAndATapOpensSettings() {
        int id = placeWidgets()[0];
        // An explicit broadcast with no action reaches Widget; the idle lets it redraw the placed
        // widget.
        app.sendBroadcast(new Intent(app, Widget.class));
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(R.layout.widget1, widget.getSourceLayoutResId());
        assertEquals(Color.WHITE, timeColor(id));
        assertEquals(Color.WHITE, ((TextView) widget.findViewById(R.id.txtClockPreviewDate)).getCurrentTextColor());

        widget.performClick();
        // The tap fires the widget's pending intent, so the started activity is recorded on the
        // application, not on an activity.
        assertEquals(SettingsScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
