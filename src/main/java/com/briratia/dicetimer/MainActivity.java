/*
 * Setup screen where the user picks a die count from a spinner, turns colour inversion and the
 * timer on or off, and types the timer length in seconds. The colour and timer settings go into
 * public static fields, and GameActivity reads those fields directly rather than receiving them in
 * the intent; only the die count travels as an extra. The select button fixes the seconds value,
 * checks the count, and then starts GameActivity or shows an error.
 */
package com.briratia.dicetimer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    /**
     * Static state shared with GameActivity; it lives as long as the process, not as long as this
     * activity.
     */
    public static boolean COLORS_INVERTED = false;
    public static int TIME_SECONDS = 0;
    public static boolean TIME_ON = false;
    /**
     * Colour matrix that inverts red, green and blue and leaves alpha unchanged; GameActivity
     * applies it to the dice images.
     */
    public static final float[] NEGATIVE = {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Intent extra key for the die count; GameActivity reads it with the same key.
     */
    public static String SELECTED_COUNT = "amountSelected";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Spinner spinnerCount = (Spinner) findViewById(R.id.spinnerDieCount);
        // Only the spinner position is saved here; onRestoreInstanceState puts it back.
        int selectedPostion = spinnerCount.getSelectedItemPosition();
        outState.putInt("selectedPostion", selectedPostion);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int selectedPostion = savedInstanceState.getInt("selectedPostion");
        Spinner spinnerCount = (Spinner) findViewById(R.id.spinnerDieCount);
        spinnerCount.setSelection(selectedPostion);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        setContentView(R.layout.activity_main);
        Spinner diceCount = (Spinner) findViewById(R.id.spinnerDieCount);
        ArrayAdapter<CharSequence> diceCountAdapter = ArrayAdapter.createFromResource(this, R.array.list_of_dices, R.layout.spinner_item);
        diceCountAdapter.setDropDownViewResource(R.layout.spinner_item);
        diceCount.setAdapter(diceCountAdapter);
        // Each creation starts with normal colours, whatever the flag held before.
        COLORS_INVERTED = false;
        invertColors();
    }

    public void invertColors() {
        TextView tv = (TextView) findViewById(R.id.textView);
        TextView tv2 = (TextView) findViewById(R.id.timerText);
        RelativeLayout amain = (RelativeLayout) findViewById(R.id.activity_main);
        if (COLORS_INVERTED) {
            amain.setBackgroundColor(Color.BLACK);
            tv.setTextColor(Color.WHITE);
            tv2.setTextColor(Color.WHITE);
            return;
        }
        amain.setBackgroundColor(Color.WHITE);
        tv.setTextColor(Color.BLACK);
        tv2.setTextColor(Color.BLACK);
    }

    public void onSwitchColor(View v) {
        Switch viewSwitch = (Switch) v;
        // The static flag follows the switch, and the screen is recoloured right away.
        if (viewSwitch.isChecked()) {
            COLORS_INVERTED = true;
            invertColors();
            return;
        }
        COLORS_INVERTED = false;
        invertColors();
    }

    public void onSwitchTime(View v) {
        Switch viewSwitch = (Switch) v;
        if (viewSwitch.isChecked()) {
            TIME_ON = true;
        } else {
            TIME_ON = false;
        }
    }

    public void onSetTimeSeconds(View v) {
        TextView viewText = (TextView) v;
        // An empty field counts as 0 seconds; any other text goes to Integer.parseInt.
        if (viewText.getText().toString().length() > 0) {
            TIME_SECONDS = Integer.parseInt(viewText.getText().toString());
        } else {
            TIME_SECONDS = 0;
        }
    }

    public void onClickSelectBtn(View v) {
        // The field is read only on selection, so GameActivity sees what was typed at that moment,
        // or 0 when the timer is off.
        if (TIME_ON) {
            onSetTimeSeconds(findViewById(R.id.timerText));
        } else {
            TIME_SECONDS = 0;
        }
        Spinner spinnerCount = (Spinner) findViewById(R.id.spinnerDieCount);
        String selectedValueStr = spinnerCount.getSelectedItem().toString();
        // Spinner entries are parsed as integers; only a value above 0 starts the game, and
        // anything else shows the error in red instead.
        int selectedValue = Integer.valueOf(selectedValueStr).intValue();
        if (selectedValue > 0) {
            Intent newIntent = new Intent(this, GameActivity.class);
            newIntent.putExtra(SELECTED_COUNT, selectedValue);
            startActivity(newIntent);
            return;
        }
        Snackbar mySnackbar = Snackbar.make(findViewById(android.R.id.content), getBaseContext().getString(R.string.err_die_selection), Snackbar.LENGTH_SHORT);
        ((TextView) mySnackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).setTextColor(Color.RED);
        mySnackbar.show();
    }
}
