/*
 * onCreate reads the queue and start index from the intent, sets itself as the completion listener
 * and plays. Each onCompletion moves position forward and either plays the next path or finishes
 * the activity.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import java.util.ArrayList;

import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;

/**
 * Full-screen player of the queue in "EXTRA_VIDEOS", from the item at "EXTRA_POSITION". When an
 * item ends the next one plays, and after the last one the player closes.
 */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

    private VideoView videoView;
    private ArrayList<TrackItem> queue;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        // The queue must be non-empty and EXTRA_POSITION must lie within it, or queue.get in play
        // throws.
        queue = getIntent().getParcelableArrayListExtra("EXTRA_VIDEOS");
        position = getIntent().getIntExtra("EXTRA_POSITION", 0);
        videoView.setOnCompletionListener(this);
        play();
    }

    private void play() {
        // VideoView prepares the player asynchronously, and start begins playback once it is
        // ready.
        videoView.setVideoPath(queue.get(position).getPath());
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // For example, a queue of 3 started at 1 plays items 1 and 2; position then becomes 3 and
        // the activity finishes.
        position++;
        if (position < queue.size()) {
            play();
        } else {
            finish();
        }
    }
}
