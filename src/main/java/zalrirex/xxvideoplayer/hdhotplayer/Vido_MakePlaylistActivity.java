/*
 * Dialog-style screen that asks for a playlist name. It sizes its window to full width and content
 * height, opens the soft keyboard on the name field, and on Create returns the typed text with
 * RESULT_OK under "EXTRA_ALBUM_TITLE". Cancel finishes with no result set, so the caller receives
 * RESULT_CANCELED.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Vido_MakePlaylistActivity extends Activity {

    private TextView promptView;
    private EditText playlistEdit;
    private Button createButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While this screen is in front, the hardware volume keys change media volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Has to be called before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xx_art_player_activity_make_playlist);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        promptView = findViewById(R.id.prompt);
        playlistEdit = findViewById(R.id.playlist);

        // Show the soft keyboard for the name field after a short delay.
        playlistEdit.postDelayed(new Runnable() {
            public void run() {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(playlistEdit, 0);
            }
        }, 200);

        createButton = findViewById(R.id.create);
        createButton.setOnClickListener(createClickListener);

        Button cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String prompt = getString(R.string.create_playlist);
        String template = "";
        // The create_playlist text is formatted with an empty argument, so a placeholder such as
        // "%s" in it becomes empty.
        prompt = String.format(prompt, template);
        promptView.setText(prompt);
    }

    private View.OnClickListener createClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String album = playlistEdit.getText().toString();
            // Any non-empty text is accepted as it stands, spaces included, since it is not
            // trimmed; an empty field shows a toast and keeps the screen open.
            if (album != null && album.length() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", album));
                finish();
            } else {
                Toast.makeText(Vido_MakePlaylistActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
            }
        }
    };

}
