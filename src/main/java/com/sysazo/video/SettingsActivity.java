/*
 * Preference screen built from one XML resource. PreferenceActivity stores each changed value
 * itself, so no code here writes settings.
 */
package com.sysazo.video;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen that the lists and the player start. It writes the default SharedPreferences
 * under the Define.KEY_LIST_* and Define.KEY_PLAYER_* keys (res/xml/settings.xml). The player starts
 * it for result 1000 with the extra "wrong_subtitle", which no setting reads; it always returns
 * RESULT_OK, and the player then reads the settings again.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // setResult runs in onCreate, so the result is OK even when the user leaves without
        // changing anything.
        setResult(RESULT_OK);
    }
}
