/*
 * Shows one category's screen: it reads a TrackItem from the launching intent, puts the track's
 * title in the header, and places the fragment that FragmentFactory returns for the track's
 * category into the R.id.main container. Tapping the header image closes the activity.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalrirex.xxvideoplayer.hdhotplayer.fragment.FragmentFactory;
import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.BaseActivity;

public class CategoryActivity_XXPlayer extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private TrackItem track;

    private TextView titleView;
    private ImageView titleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vido_hot_player_new_window);

        intent = getIntent();
        // The launching intent must carry a TrackItem under "EXTRA_TRACK", because its title and
        // category are read below with no guard.
        track = intent.getParcelableExtra("EXTRA_TRACK");

        titleView = findViewById(R.id.title);
        titleImageView = findViewById(R.id.titleImage);
        titleImageView.setOnClickListener(this);

        titleView.setText(track.getTitle());

        // The track's category decides which fragment is shown; if the factory returns null the
        // container is left as it is, since showFragment skips null.
        showFragment(FragmentFactory.create(track.getCategory()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titleImage) {
            finish();
        }
    }

    /**
     * Replaces whatever R.id.main holds; commit() schedules the transaction, so the fragment
     * appears after onCreate returns rather than at once.
     */
    @Override
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
        }
    }
}
