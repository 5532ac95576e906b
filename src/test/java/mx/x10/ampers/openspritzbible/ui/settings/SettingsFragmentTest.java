/*
 * Checks that the fragment shown by MainActivity holds both seek bars, and that their values reach
 * storage. The pause step is expected to write to the "settings" file and the stop step to
 * "preferences". Each test begins from a freshly created and resumed activity built in @Before.
 * moveSeekBars sets values through the preference objects, and the controller's lifecycle calls
 * then trigger the saves. Further cases cover a removed seek bar and a replacement fragment put
 * over views already in the container.
 */
package mx.x10.ampers.openspritzbible.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mx.x10.ampers.openspritzbible.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Kept so tests can move the activity through later lifecycle steps after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SettingsFragment fragment;

    @Before
    public void openScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // MainActivity puts the fragment in android.R.id.content, so the fragment is looked up by
        // that container id.
        fragment = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    /**
     * Tests read with a default of -1, so a key that was never written fails the equality check.
     */
    private SharedPreferences file(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void moveSeekBars(int wpm, int textSize) {
        ((SeekBarPreference) fragment.findPreference("seekBarWPM")).setValue(wpm);
        ((SeekBarPreference) fragment.findPreference("seekBarTextSize")).setValue(textSize);
    }

    @Test
    public void screenOpensWithBothSeekBars() {
        SeekBarPreference wpm = fragment.findPreference("seekBarWPM");
        SeekBarPreference textSize = fragment.findPreference("seekBarTextSize");
        assertEquals("Words per minute", wpm.getTitle().toString());
        assertEquals("Text size", textSize.getTitle().toString());
        // The fragment's view must be the first child of the content container.
        assertSame(fragment.getView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void pauseWritesBothValuesToSettings() {
        moveSeekBars(400, 30);
        controller.pause();
        assertEquals(400, file("settings").getInt("seekBarWPM", -1));
        assertEquals(30, file("settings").getInt("seekBarTextSize", -1));
    }

    @Test
    public void stopWritesBothValuesToPreferences() {
        moveSeekBars(700, 48);
        // The controller pauses before it stops, matching the order the activity lifecycle
        // requires.
        controller.pause().stop();
        assertEquals(700, file("preferences").getInt("seekBarWPM", -1));
        assertEquals(48, file("preferences").getInt("seekBarTextSize", -1));
    }

    @Test
    public void aMissingSeekBarDoesNotStopTheOtherFromSaving() {
        moveSeekBars(500, 12);
        // With the WPM seek bar removed, neither file may gain its key, but text size 12 must
        // still be saved in both.
        fragment.getPreferenceScreen().removePreference(fragment.findPreference("seekBarWPM"));
        controller.pause().stop();
        for (String name : new String[] {"settings", "preferences"}) {
            assertFalse(name, file(name).contains("seekBarWPM"));
            assertEquals(name, 12, file(name).getInt("seekBarTextSize", -1));
        }
    }

    @Test
    public void viewsAlreadyInTheContainerAreCleared() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This stray view sits directly in the container; after the replace, only the new
        // fragment's view may remain.
        content.addView(new TextView(activity));
        SettingsFragment replacement = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, replacement).commitNow();
        assertEquals(1, content.getChildCount());
        assertSame(replacement.getView(), content.getChildAt(0));
    }
}
