/*
 * Shows the settings screen built from the preferences XML resource and copies the values of two
 * seek bar preferences, keyed "seekBarWPM" and "seekBarTextSize", into named SharedPreferences
 * files. When the screen leaves the foreground the platform calls onPause before onStop, so
 * onPause writes the values to the "settings" file and onStop then writes the same keys to the
 * "preferences" file. Each key is skipped on its own when its preference is not found, so the
 * other key can still be saved.
 */
package mx.x10.ampers.openspritzbible.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import mx.x10.ampers.openspritzbible.R;

/**
 * Settings Fragment to handle user settings.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Passing rootKey through lets a nested preference screen from the same XML be shown as
        // the root.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views already in the container are removed before the preference list is inflated, so
        // earlier content hosted there does not stay visible beneath it.
        if (container != null) {
            container.removeAllViews();
        }
        // Asks the activity to rebuild its options menu for this screen.
        requireActivity().invalidateOptionsMenu();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

        SeekBarPreference settingsWPM = findPreference("seekBarWPM");
        SeekBarPreference settingsTextSize = findPreference("seekBarTextSize");

        // The "preferences" file is private to the app and is opened through the application
        // context.
        SharedPreferences.Editor editor = requireActivity().getApplicationContext()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();

        if (editor == null) {
            Log.e("Settings", "Editor is null, unable to save values.");
            return;
        }

        if (settingsWPM != null) {
            int savedWPM = settingsWPM.getValue();
            Log.d("Settings", "Saving WPM value: " + savedWPM);
            editor.putInt("seekBarWPM", savedWPM);
        } else {
            Log.e("Settings", "settingsWPM is null, unable to save WPM value.");
        }

        if (settingsTextSize != null) {
            int savedTextSize = settingsTextSize.getValue();
            Log.d("Settings", "Saving Text Size value: " + savedTextSize);
            editor.putInt("seekBarTextSize", savedTextSize);
        } else {
            Log.e("Settings", "settingsTextSize is null, unable to save Text Size value.");
        }

        // apply commits to memory at once and writes to disk in the background.
        editor.apply();
    }


    @Override
    public void onPause() {
        super.onPause();

        SeekBarPreference settingsWPM = findPreference("seekBarWPM");
        SeekBarPreference settingsTextSize = findPreference("seekBarTextSize");

        // This writes the "settings" file, not the "preferences" file that onStop writes, so code
        // reading these keys gets values from whichever file it opens.
        SharedPreferences.Editor editor = requireContext()
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit();

        if (editor == null) {
            Log.e("Settings", "Editor is null, unable to save values.");
            return;
        }

        if (settingsWPM != null) {
            int savedWPM = settingsWPM.getValue();

            Log.d("Settings", "Saving WPM value: " + savedWPM);
            editor.putInt("seekBarWPM", savedWPM);
        } else {
            Log.e("Settings", "settingsWPM is null, unable to save WPM value.");
        }

        if (settingsTextSize != null) {
            int savedTextSize = settingsTextSize.getValue();

            Log.d("Settings", "Saving Text Size value: " + savedTextSize);
            editor.putInt("seekBarTextSize", savedTextSize);
        } else {
            Log.e("Settings", "settingsTextSize is null, unable to save Text Size value.");
        }

        editor.apply();
    }

}
