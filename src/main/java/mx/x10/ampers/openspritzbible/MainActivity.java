/*
 * Hosts the settings screen by placing a SettingsFragment in the window's content area the first
 * time the activity is created.
 */
package mx.x10.ampers.openspritzbible;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mx.x10.ampers.openspritzbible.ui.settings.SettingsFragment;

/**
 * Launcher activity: shows the settings screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment with its state, so
        // the replace runs only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
