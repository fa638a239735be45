package com.sysazo.video;

import android.app.Activity;

// TEMPORARY placeholder so the list screens compile while the player (issue 5) is written in its
// own branch; the coordinator replaces it with the player's MainScreenActivity at merge.
public class MainScreenActivity extends Activity {
}
