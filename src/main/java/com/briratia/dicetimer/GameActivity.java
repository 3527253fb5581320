/*
 * Rolls between one and six dice images and, when the setup screen turned the timer on, runs a
 * seconds countdown that ends with a tone. The die count arrives as an intent extra, while the
 * colour and timer settings are read directly from MainActivity's static fields. A tap calls
 * rollDices, which posts timed steps to the main looper; each step calls showNumberOnDice, which
 * writes a random face into every visible slot through setDiceNr. The current face of each slot is
 * kept as its view tag, so saving state can read the faces back from the views, and restoring can
 * resume a roll or countdown that was under way.
 */
package com.briratia.dicetimer;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Random;

public class GameActivity extends AppCompatActivity {
    private CountDownTimer cdTimer;
    private ImageView[] imageViewDicesList;
    private TextView textViewTimer;
    private ToneGenerator toneGenBleep;
    /**
     * Base, in milliseconds, of the growing gap between roll steps in rollDices.
     */
    private int initialDelay = 10;
    /**
     * Number of steps in a roll started by a tap.
     */
    private int initialThrowCount = 5;
    private boolean bRolling = false;
    private boolean bCounting = false;
    /**
     * Taken from the intent extra in onCreate; decides which slots are shown and rolled.
     */
    private int numberOfDicesSelected = 1;
    private int rollCount = 0;
    /**
     * Faces are stored as indexes 0 to 5 into this array, not as the numbers 1 to 6.
     */
    private int[] dicesImageIds = {R.mipmap.dice1, R.mipmap.dice2, R.mipmap.dice3, R.mipmap.dice4, R.mipmap.dice5, R.mipmap.dice6};
    private int currentTimerValue = 0;
    int soundID = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("timerValue", this.currentTimerValue);
        outState.putInt("rollCount", this.rollCount);
        outState.putInt("numberOfDicesSelected", this.numberOfDicesSelected);
        outState.putBoolean("bRolling", this.bRolling);
        outState.putBoolean("bCounting", this.bCounting);
        // All six tags are saved, hidden slots included; they always hold a face because
        // findtextViewDices gives every slot face 0.
        int[] diceThrowIds = {getDiceThrowID(0), getDiceThrowID(1), getDiceThrowID(2), getDiceThrowID(3), getDiceThrowID(4), getDiceThrowID(5)};
        outState.putSerializable("diceThrowIds", diceThrowIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        this.currentTimerValue = savedInstanceState.getInt("timerValue");
        this.rollCount = savedInstanceState.getInt("rollCount");
        this.numberOfDicesSelected = savedInstanceState.getInt("numberOfDicesSelected");
        this.bRolling = savedInstanceState.getBoolean("bRolling");
        // bRolling is cleared first, because rollDices ignores any call while it is true. The
        // resumed roll is a fresh full one, and it restarts the countdown from TIME_SECONDS.
        if (this.bRolling) {
            this.bRolling = false;
            rollDices(null);
        } else if (savedInstanceState.getBoolean("bCounting")) {
            // A countdown with no roll under way goes on from the saved value, with no steps.
            rollDices(null, 0);
        }
        // The faces are restored after any roll is restarted; the restarted roll's posted steps
        // replace them later.
        int[] diceThrowIds = (int[]) savedInstanceState.getSerializable("diceThrowIds");
        for (int i = 0; i < diceThrowIds.length; i++) {
            setDiceNr(i, diceThrowIds[i]);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        this.numberOfDicesSelected = bundle.getInt(MainActivity.SELECTED_COUNT);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        setContentView(R.layout.activity_game);
        // Both calls need the views from setContentView, and invertColors uses the arrays that
        // initField fills, so this order is required.
        initField();
        invertColors();
        this.toneGenBleep = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    @Override
    protected void onDestroy() {
        // The countdown must not outlive the screen: a recreated one goes on from the saved value.
        if (this.cdTimer != null) {
            this.cdTimer.cancel();
        }
        // The tone generator is created in onCreate and released here.
        this.toneGenBleep.release();
        super.onDestroy();
    }

    public void invertColors() {
        TextView tv = (TextView) findViewById(R.id.textViewTap);
        RelativeLayout amain = (RelativeLayout) findViewById(R.id.activity_game);
        if (MainActivity.COLORS_INVERTED) {
            for (int i = 0; i < 6; i++) {
                // NEGATIVE maps each colour channel c to 255 minus c and keeps alpha, so the dice
                // images are drawn inverted to suit the black background.
                this.imageViewDicesList[i].setColorFilter(new ColorMatrixColorFilter(MainActivity.NEGATIVE));
            }
            amain.setBackgroundColor(Color.BLACK);
            tv.setTextColor(Color.WHITE);
            this.textViewTimer.setTextColor(Color.WHITE);
            return;
        }
        for (int i = 0; i < 6; i++) {
            this.imageViewDicesList[i].setColorFilter(null);
        }
        amain.setBackgroundColor(Color.WHITE);
        tv.setTextColor(Color.BLACK);
        this.textViewTimer.setTextColor(Color.BLACK);
    }

    private void initField() {
        findtextViewDices();
        showSelectedAmountOfDices();
    }

    private void findtextViewDices() {
        this.imageViewDicesList = new ImageView[6];
        this.imageViewDicesList[0] = (ImageView) findViewById(R.id.imageViewDice1);
        this.imageViewDicesList[1] = (ImageView) findViewById(R.id.imageViewDice2);
        this.imageViewDicesList[2] = (ImageView) findViewById(R.id.imageViewDice3);
        this.imageViewDicesList[3] = (ImageView) findViewById(R.id.imageViewDice4);
        this.imageViewDicesList[4] = (ImageView) findViewById(R.id.imageViewDice5);
        this.imageViewDicesList[5] = (ImageView) findViewById(R.id.imageViewDice6);
        for (int i = 0; i < 6; i++) {
            // Face 0 gives every view a tag, so getDiceThrowID never finds it empty.
            this.imageViewDicesList[i].setVisibility(View.INVISIBLE);
            setDiceNr(i, 0);
        }
        this.textViewTimer = (TextView) findViewById(R.id.textViewTime);
        // With the timer on, its start value is shown before the first tap; with it off the label
        // stays empty.
        if (MainActivity.TIME_ON) {
            this.currentTimerValue = MainActivity.TIME_SECONDS;
            this.textViewTimer.setText("" + this.currentTimerValue);
            return;
        }
        this.textViewTimer.setText("");
    }

    /**
     * For 3, 4 and 5 dice, fixed slot sets are used. A die that is not shown is removed from
     * the layout. showNumberOnDice must roll exactly the same slots.
     */
    private void showSelectedAmountOfDices() {
        if (this.numberOfDicesSelected == 3) {
            this.imageViewDicesList[0].setVisibility(View.VISIBLE);
            this.imageViewDicesList[2].setVisibility(View.VISIBLE);
            this.imageViewDicesList[4].setVisibility(View.VISIBLE);
            this.imageViewDicesList[1].setVisibility(View.GONE);
            this.imageViewDicesList[3].setVisibility(View.GONE);
            this.imageViewDicesList[5].setVisibility(View.GONE);
            return;
        }
        if (this.numberOfDicesSelected == 4) {
            this.imageViewDicesList[2].setVisibility(View.VISIBLE);
            this.imageViewDicesList[3].setVisibility(View.VISIBLE);
            this.imageViewDicesList[4].setVisibility(View.VISIBLE);
            this.imageViewDicesList[5].setVisibility(View.VISIBLE);
            this.imageViewDicesList[0].setVisibility(View.GONE);
            this.imageViewDicesList[1].setVisibility(View.GONE);
            return;
        }
        if (this.numberOfDicesSelected == 5) {
            this.imageViewDicesList[0].setVisibility(View.VISIBLE);
            this.imageViewDicesList[2].setVisibility(View.VISIBLE);
            this.imageViewDicesList[3].setVisibility(View.VISIBLE);
            this.imageViewDicesList[4].setVisibility(View.VISIBLE);
            this.imageViewDicesList[5].setVisibility(View.VISIBLE);
            this.imageViewDicesList[1].setVisibility(View.GONE);
            return;
        }
        // Covers 1, 2 and 6 dice: the first n slots are shown and the rest removed. For 2, slots 0
        // and 1 are shown and slots 2 to 5 are gone.
        int i = 0;
        while (i < this.numberOfDicesSelected) {
            this.imageViewDicesList[i].setVisibility(View.VISIBLE);
            i++;
        }
        int j = this.numberOfDicesSelected;
        while (j < 6) {
            this.imageViewDicesList[j].setVisibility(View.GONE);
            j++;
        }
    }

    private void setDiceNr(int nr, int diceThrowNr) {
        // diceThrowNr must be 0 to 5; the same index is kept as the tag so getDiceThrowID can read
        // it back.
        this.imageViewDicesList[nr].setImageResource(this.dicesImageIds[diceThrowNr]);
        this.imageViewDicesList[nr].setTag(Integer.valueOf(diceThrowNr));
    }

    private int getDiceThrowID(int nr) {
        return ((Integer) this.imageViewDicesList[nr].getTag()).intValue();
    }

    private void showNumberOnDice(boolean bLastRoll) {
        // bRolling stays true through the steps and is cleared only by the last one, so taps
        // during a roll are ignored.
        this.bRolling = !bLastRoll;
        // nextInt(6) gives 0 to 5, which is exactly the index range of dicesImageIds.
        Random diceRoller = new SecureRandom();
        if (this.numberOfDicesSelected == 3) {
            setDiceNr(0, diceRoller.nextInt(6));
            setDiceNr(2, diceRoller.nextInt(6));
            setDiceNr(4, diceRoller.nextInt(6));
            return;
        }
        if (this.numberOfDicesSelected == 4) {
            setDiceNr(2, diceRoller.nextInt(6));
            setDiceNr(3, diceRoller.nextInt(6));
            setDiceNr(4, diceRoller.nextInt(6));
            setDiceNr(5, diceRoller.nextInt(6));
            return;
        }
        if (this.numberOfDicesSelected == 5) {
            setDiceNr(0, diceRoller.nextInt(6));
            setDiceNr(2, diceRoller.nextInt(6));
            setDiceNr(3, diceRoller.nextInt(6));
            setDiceNr(4, diceRoller.nextInt(6));
            setDiceNr(5, diceRoller.nextInt(6));
            return;
        }
        for (int i = 0; i < this.numberOfDicesSelected; i++) {
            setDiceNr(i, diceRoller.nextInt(6));
        }
    }

    /**
     * Starts a roll of throwCount steps on the main looper. Calls while bRolling is true are
     * ignored. bRolling turns true at the call, so a tap before the first step is ignored too.
     * With no steps, only the countdown goes on, from currentTimerValue.
     */
    public void rollDices(View v, int throwCount) {
        if (this.bRolling) {
            return;
        }
        // With no steps, bRolling stays false, so a countdown resumed this way does not block the
        // next tap.
        this.bRolling = throwCount > 0;
        // Each roll step is scheduled with a growing delay; the last one settles the dice
        for (int i = 0; i < throwCount; i++) {
            // Only the last step passes true, releasing bRolling. The delay is (initialDelay·i +
            // 100)·i + 100 ms; with initialDelay 10 the five steps land at 100, 210, 340, 490 and
            // 660 ms, so the dice slow down before they settle.
            if (i == throwCount - 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameActivity.this.showNumberOnDice(true);
                    }
                }, ((this.initialDelay * i) + 100) * i + 100);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameActivity.this.showNumberOnDice(false);
                    }
                }, ((this.initialDelay * i) + 100) * i + 100);
            }
        }
        if (MainActivity.TIME_ON) {
            // A tap while a countdown is running cancels it, so each roll restarts the timer in
            // full.
            if (this.cdTimer != null) {
                this.cdTimer.cancel();
            }
            this.bCounting = true;
            // A roll counts down from TIME_SECONDS; a resumed countdown (no steps) counts from the
            // saved value, e.g. 7 gives 7000 ms.
            this.cdTimer = new CountDownTimer((throwCount > 0 ? MainActivity.TIME_SECONDS : this.currentTimerValue) * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, e.g. 9,950 ms left shows 9.
                    GameActivity.this.currentTimerValue = ((int) millisUntilFinished) / 1000;
                    GameActivity.this.textViewTimer.setText("" + GameActivity.this.currentTimerValue);
                }

                @Override
                public void onFinish() {
                    // The value and flag are cleared so that a restore after the end starts no new
                    // countdown.
                    GameActivity.this.currentTimerValue = 0;
                    GameActivity.this.bCounting = false;
                    GameActivity.this.textViewTimer.setText(R.string.txt_TimesUp);
                    // The same tone is started three times, with durations of 25, 100 and 175 ms.
                    GameActivity.this.toneGenBleep.startTone(ToneGenerator.TONE_CDMA_ANSWER, 25);
                    GameActivity.this.toneGenBleep.startTone(ToneGenerator.TONE_CDMA_ANSWER, 100);
                    GameActivity.this.toneGenBleep.startTone(ToneGenerator.TONE_CDMA_ANSWER, 175);
                }
            }.start();
        }
    }

    /**
     * A tap rolls with the default number of steps, initialThrowCount.
     */
    public void rollDices(View v) {
        rollDices(v, this.initialThrowCount);
    }
}
