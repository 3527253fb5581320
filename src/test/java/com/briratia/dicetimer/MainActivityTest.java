/*
 * Robolectric tests for the start screen. They launch MainActivity through the manifest's launcher
 * intent, then check the title, the die-count spinner, the color and timer switches, and the
 * intent that Start sends to GameActivity. Start is driven by selecting a spinner position,
 * clicking the button and reading the next started activity from the shadow; a null result means
 * nothing was started. The switches write MainActivity's static settings, so every test resets
 * them when it ends.
 */
package com.briratia.dicetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetSettings() {
        // These statics outlive the activity and are shared with GameActivityTest, so they go back
        // to their defaults after each test.
        MainActivity.COLORS_INVERTED = false;
        MainActivity.TIME_ON = false;
        MainActivity.TIME_SECONDS = 0;
    }

    /** Starts the manifest's launcher activity as Android does. */
    private static ActivityController<MainActivity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that resolves the launcher intent and asserts it is
        // MainActivity, so a manifest that launches a different activity fails here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        // Sets the resolved component so the activity receives the same explicit intent a launcher
        // would send.
        main.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    private static void assertColors(MainActivity activity, int background, int text) {
        assertEquals(background, ((ColorDrawable) activity.findViewById(R.id.activity_main).getBackground()).getColor());
        assertEquals(text, ((TextView) activity.findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(text, ((TextView) activity.findViewById(R.id.timerText)).getCurrentTextColor());
    }

    /** Chooses the count, clicks Start and returns the game that it opens, or null. */
    private static Intent start(MainActivity activity, int count) {
        ((Spinner) activity.findViewById(R.id.spinnerDieCount)).setSelection(count);
        // Takes the intent the click started off the shadow's queue, or gets null when the click
        // started nothing.
        activity.findViewById(R.id.buttonStart).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainScreen() {
        MainActivity activity = launch().get();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString());
        Spinner spinner = activity.findViewById(R.id.spinnerDieCount);
        String[] counts = activity.getResources().getStringArray(R.array.list_of_dices);
        // The spinner must hold every entry of list_of_dices, checked by length and by the item at
        // position 6.
        assertEquals(counts.length, spinner.getCount());
        assertEquals(counts[6], spinner.getItemAtPosition(6));
        // Without inversion the screen is white with black text.
        assertColors(activity, Color.WHITE, Color.BLACK);
    }

    @Test
    public void colorSwitchInvertsAndRestores() {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.switchColor).performClick();
        // Each click flips the static flag and repaints the screen at once, and a second click
        // restores the defaults.
        assertTrue(MainActivity.COLORS_INVERTED);
        assertColors(activity, Color.BLACK, Color.WHITE);
        activity.findViewById(R.id.switchColor).performClick();
        assertFalse(MainActivity.COLORS_INVERTED);
        assertColors(activity, Color.WHITE, Color.BLACK);
    }

    @Test
    public void startReadsSecondsOnlyWithTimerOn() {
        MainActivity activity = launch().get();
        EditText seconds = activity.findViewById(R.id.timerText);
        seconds.setText("45");
        activity.findViewById(R.id.switchTime).performClick();
        assertTrue(MainActivity.TIME_ON);
        // With the timer on, Start copies the typed seconds into TIME_SECONDS, so "45" becomes 45.
        assertEquals(GameActivity.class.getName(), start(activity, 1).getComponent().getClassName());
        assertEquals(45, MainActivity.TIME_SECONDS);
        seconds.setText("");
        start(activity, 1);
        // An empty seconds field gives 0 rather than an error.
        assertEquals(0, MainActivity.TIME_SECONDS);
        seconds.setText("45");
        // With the timer off, Start leaves the field unread, so "45" is ignored and TIME_SECONDS
        // stays 0.
        activity.findViewById(R.id.switchTime).performClick();
        assertFalse(MainActivity.TIME_ON);
        start(activity, 1);
        assertEquals(0, MainActivity.TIME_SECONDS);
    }

    @Test
    public void startOpensGameWithChosenCount() {
        MainActivity activity = launch().get();
        Intent game = start(activity, 3);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The selected spinner position is passed on unchanged as the SELECTED_COUNT extra.
        assertEquals(3, game.getIntExtra(MainActivity.SELECTED_COUNT, 0));
    }

    @Test
    public void startWithoutCountShowsError() {
        MainActivity activity = launch().get();
        // Position 0 starts nothing.
        assertNull(start(activity, 0));
        // The error appears in a Snackbar, whose text is only in the view tree after the looper
        // runs.
        ShadowLooper.idleMainLooper();
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.err_die_selection), message.getText().toString());
    }

    @Test
    public void recreationKeepsChosenCount() {
        ActivityController<MainActivity> controller = launch();
        ((Spinner) controller.get().findViewById(R.id.spinnerDieCount)).setSelection(4);
        // The selected position must survive recreation of the activity.
        controller.recreate();
        assertEquals(4, ((Spinner) controller.get().findViewById(R.id.spinnerDieCount)).getSelectedItemPosition());
    }
}
