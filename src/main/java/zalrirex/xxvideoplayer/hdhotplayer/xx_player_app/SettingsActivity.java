/*
 * onCreate shows each control's current value from XX_Player_MainActivity.keepScreenOn and
 * AppConfig, then registers this activity as the listener. The callbacks write new values straight
 * into those static fields, where other screens read them.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import zalrirex.xxvideoplayer.hdhotplayer.AppConfig;
import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.XX_Player_MainActivity;

/**
 * Keep the screen on, the built-in player and the layout of the video lists. Each control shows
 * the current value and sets it when changed.
 */
public class SettingsActivity extends Activity
        implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_art_player_activity_settings);

        CheckBox keepScreenOn = findViewById(R.id.keep_screen_on);
        // Set before the listener is attached, so the starting value fires no callback.
        keepScreenOn.setChecked(XX_Player_MainActivity.keepScreenOn);
        keepScreenOn.setOnCheckedChangeListener(this);

        CheckBox builtInPlayer = findViewById(R.id.built_in_player);
        builtInPlayer.setChecked(AppConfig.useBuiltInPlayer);
        builtInPlayer.setOnCheckedChangeListener(this);

        Spinner layoutMode = findViewById(R.id.layout_mode);
        // The spinner can still report its selection once when it is laid out, which only writes
        // the same value back. Its entries must be in layoutMode order: 0 is the list, and 1 to 3
        // are the grids.
        layoutMode.setSelection(AppConfig.layoutMode);
        layoutMode.setOnItemSelectedListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox other than keep_screen_on is treated as the built-in player box, so a new
        // checkbox needs its own id check here.
        if (buttonView.getId() == R.id.keep_screen_on) {
            XX_Player_MainActivity.keepScreenOn = isChecked;
        } else {
            AppConfig.useBuiltInPlayer = isChecked;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as it is, so the spinner's entries must stay in layoutMode order.
        AppConfig.layoutMode = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
