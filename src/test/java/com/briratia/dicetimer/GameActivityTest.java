/*
 * Robolectric tests that open GameActivity through the same intent MainActivity's Start builds,
 * then check which die slots show, their faces and colors, the timing of a roll, the countdown
 * with its tones, and what survives recreation. Each test sets MainActivity's static settings
 * before opening a game, so the settings are reset after every test. The helpers read the six die
 * views by slot index and advance the main looper by exact milliseconds, which is how each timed
 * step is observed.
 */
package com.briratia.dicetimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Index i is slot i + 1, and shown() and faces() report slots in this order.
     */
    private static final int[] DICE = {R.id.imageViewDice1, R.id.imageViewDice2, R.id.imageViewDice3,
            R.id.imageViewDice4, R.id.imageViewDice5, R.id.imageViewDice6};

    /**
     * The settings are static fields shared by every test in the same JVM, so a leftover TIME_ON
     * or COLORS_INVERTED would change what the next opened game shows.
     */
    @After
    public void resetSettings() {
        MainActivity.COLORS_INVERTED = false;
        MainActivity.TIME_ON = false;
        MainActivity.TIME_SECONDS = 0;
    }

    /** Opens the game as MainActivity's Start does. */
    private static ActivityController<GameActivity> open(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(MainActivity.SELECTED_COUNT, count);
        // setup() runs the activity through create, start and resume, so the returned game is
        // already laid out.
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    private static ImageView die(GameActivity game, int i) {
        return game.findViewById(DICE[i]);
    }

    /**
     * Lists the 1-based numbers of VISIBLE slots; for example, a count of three that shows slots
     * 1, 3 and 5 gives "135".
     */
    private static String shown(GameActivity game) {
        String slots = "";
        for (int i = 0; i < 6; i++) {
            slots += die(game, i).getVisibility() == View.VISIBLE ? i + 1 : "";
        }
        return slots;
    }

    private static int[] faces(GameActivity game) {
        int[] faces = new int[6];
        for (int i = 0; i < 6; i++) {
            // Expects every die view, shown or not, to carry its face as an Integer tag; a missing
            // tag fails the cast.
            faces[i] = (Integer) die(game, i).getTag();
        }
        return faces;
    }

    private static Drawable[] drawables(GameActivity game) {
        Drawable[] drawables = new Drawable[6];
        for (int i = 0; i < 6; i++) {
            drawables[i] = die(game, i).getDrawable();
        }
        return drawables;
    }

    private static void tap(GameActivity game) {
        game.findViewById(R.id.activity_game).performClick();
    }

    /**
     * Moves the paused main looper's clock forward and runs each posted message that falls due
     * within that time.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static String time(GameActivity game) {
        return ((TextView) game.findViewById(R.id.textViewTime)).getText().toString();
    }

    @Test
    public void opensChosenSlotsOnFaceOne() {
        String[] slots = {"1", "12", "135", "3456", "13456", "123456"};
        for (int count = 1; count <= 6; count++) {
            GameActivity game = open(count).get();
            assertEquals(slots[count - 1], shown(game));
            for (int i = 0; i < 6; i++) {
                // Hidden slots must be GONE rather than INVISIBLE, and every slot starts on the
                // face-one image.
                assertNotEquals(View.INVISIBLE, die(game, i).getVisibility());
                assertEquals(R.mipmap.dice1, shadowOf(die(game, i).getDrawable()).getCreatedFromResId());
            }
            // With the timer off, the time text stays empty; with it on, the text shows the
            // configured seconds before any roll.
            assertEquals("", time(game));
        }
        MainActivity.TIME_ON = true;
        MainActivity.TIME_SECONDS = 30;
        assertEquals("30", time(open(2).get()));
    }

    private static void assertColors(GameActivity game, int background, int text) {
        assertEquals(background, ((ColorDrawable) game.findViewById(R.id.activity_game).getBackground()).getColor());
        assertEquals(text, ((TextView) game.findViewById(R.id.textViewTap)).getCurrentTextColor());
        assertEquals(text, ((TextView) game.findViewById(R.id.textViewTime)).getCurrentTextColor());
    }

    @Test
    public void invertedColorsApply() {
        GameActivity game = open(6).get();
        assertColors(game, Color.WHITE, Color.BLACK);
        // Default colors leave the dice unfiltered, while inverted colors give every die a color
        // filter.
        assertNull(die(game, 0).getColorFilter());
        MainActivity.COLORS_INVERTED = true;
        game = open(6).get();
        assertColors(game, Color.BLACK, Color.WHITE);
        for (int i = 0; i < 6; i++) {
            assertNotNull(die(game, i).getColorFilter());
        }
    }

    @Test
    public void tapRollsShownDiceInFiveStepsOnce() {
        GameActivity game = open(3).get();
        Drawable[] before = drawables(game);
        tap(game);
        // A second tap 50 ms into the roll must not start another roll. The last step still lands
        // 660 ms after the first tap: the drawables at 659 ms differ from those at 660 ms.
        idle(50);
        tap(game);
        idle(609);
        Drawable[] beforeLastStep = drawables(game);
        idle(1);
        Drawable[] after = drawables(game);
        String shown = shown(game);
        for (int i = 0; i < 6; i++) {
            // Only shown dice are redrawn; hidden ones keep the drawable they had before the roll.
            if (shown.contains("" + (i + 1))) {
                assertNotSame(beforeLastStep[i], after[i]);
            } else {
                assertSame(before[i], after[i]);
            }
        }
        // After the last step nothing redraws the dice, so another second leaves the same
        // drawables.
        idle(1000);
        assertArrayEquals(after, drawables(game));
    }

    @Test
    public void eachRollRestartsCountdownToTimesUp() {
        MainActivity.TIME_ON = true;
        MainActivity.TIME_SECONDS = 3;
        ActivityController<GameActivity> controller = open(1);
        GameActivity game = controller.get();
        tap(game);
        // idle(0) runs only the messages already due, which lets the countdown post its first
        // value.
        idle(0);
        assertEquals("3", time(game));
        idle(1000);
        assertEquals("2", time(game));
        // A tap in the middle of a countdown starts it again from the full 3 seconds instead of
        // carrying on from 2.
        tap(game);
        idle(0);
        assertEquals("3", time(game));
        idle(2000);
        assertEquals("1", time(game));
        idle(1000);
        assertEquals(game.getString(R.string.txt_TimesUp), time(game));
        // Three tones have played by the time the text reads Times up.
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
        tap(game);
        idle(0);
        // Once the activity is destroyed, the countdown from the last tap neither updates the text
        // nor plays tones, so 3 seconds later it still reads 3 and the count stays at three.
        controller.pause().stop().destroy();
        idle(3000);
        assertEquals("3", time(game));
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void recreationKeepsGameAndRestartsRoll() {
        MainActivity.TIME_ON = true;
        MainActivity.TIME_SECONDS = 3;
        ActivityController<GameActivity> controller = open(4);
        tap(controller.get());
        idle(1000);
        int[] faces = faces(controller.get());
        // The shown slots and faces survive recreation. The running countdown keeps its schedule:
        // 1000 ms before and 2000 ms after recreation reach Times up.
        controller.recreate();
        assertEquals("3456", shown(controller.get()));
        assertArrayEquals(faces, faces(controller.get()));
        idle(2000);
        assertEquals(controller.get().getString(R.string.txt_TimesUp), time(controller.get()));
        // Recreating after Times up must not start the countdown again, so no new tones play.
        controller.recreate();
        idle(3000);
        assertEquals(controller.get().getString(R.string.txt_TimesUp), time(controller.get()));
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
        tap(controller.get());
        idle(200);
        // Recreating 200 ms into a roll starts the roll again, so the third slot's drawable still
        // changes within 660 ms of recreation.
        controller.recreate();
        Drawable[] restored = drawables(controller.get());
        idle(660);
        assertNotSame(restored[2], drawables(controller.get())[2]);
    }
}
