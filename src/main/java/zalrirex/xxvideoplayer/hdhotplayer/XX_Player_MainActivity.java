/*
 * Main screen with a toolbar, a navigation drawer and a fragment container. On create it starts
 * SetupService and shows MainCategoriesFragment, and when AdConfig.showAds is set it loads a
 * banner and an interstitial ad. Drawer positions 0 to 3 swap the container's fragment and toolbar
 * title, and every selection saves the index to preferences. Position 4 and the gift button open
 * settings or the gift link; if an interstitial is loaded it is shown first, and pendingAction
 * tells the ad-close listener which of the two to open.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import zalrirex.xxvideoplayer.hdhotplayer.fragment.FavoriteFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.FolderFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.MainCategoriesFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.SearchFragment;
import zalrirex.xxvideoplayer.hdhotplayer.model.Constants;
import zalrirex.xxvideoplayer.hdhotplayer.service.SetupService;
import zalrirex.xxvideoplayer.hdhotplayer.utils.AppUtils;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_app.SettingsActivity;

public class XX_Player_MainActivity extends AppCompatActivity implements NavigationDrawerCallbacks {

    private Toolbar toolbar;
    private XX_Player_NavigationDrawerFragment navigationDrawer;
    /**
     * Static, so one value serves every instance; in this class it is read only in onCreate, so a
     * change affects only activities created later.
     */
    public static volatile boolean keepScreenOn;
    private int selectedIndex;
    private AdView adView;
    Fragment currentFragment = null;
    ImageView giftButton;
    private InterstitialAd interstitialAd;

    /**
     * 1 means open the gift link and 2 means open settings, both once the interstitial closes; the
     * initial 0 makes onAdClosed do nothing.
     */
    int pendingAction;

    /**
     * Requests a fresh interstitial; it is called at setup and again after each close that ran a
     * pending action, since a shown interstitial is not shown twice.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_art_player_activity_main_topdrawer);

        // Created even when ads are off so the click handlers can call isLoaded; with ads off
        // loadAd is never called, so they always take the direct path.
        interstitialAd = new InterstitialAd(this);

        if (AdConfig.showAds) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // For example, a gift tap sets pendingAction to 1 and shows the ad; when the
                    // user closes it, the gift link opens in a viewer and a new ad is requested.
                    if (pendingAction == 1) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(AdConfig.giftUrl));
                        startActivity(myIntent);
                        loadAd();
                    }

                    if (pendingAction == 2) {
                        startActivity(new Intent(XX_Player_MainActivity.this, SettingsActivity.class));
                        loadAd();
                    }

                }

                @Override
                public void onAdLoaded() {
                }
            });
            loadAd();
        }

        giftButton = findViewById(R.id.btn_gift);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingAction = 1;
                // With no ad ready, the link opens directly without showing an ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(AdConfig.giftUrl));
                    startActivity(myIntent);
                }
            }
        });


        // The banner is requested only when ads are enabled; otherwise adView stays null.
        if (AdConfig.showAds) {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }


        startService(new Intent(this, SetupService.class));
        toolbar = findViewById(R.id.toolbar_actionbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The first screen matches drawer position 0, but unlike a drawer selection it does not
        // write SELECTED_INDEX.
        selectedIndex = 0;
        currentFragment = new MainCategoriesFragment();
        toolbar.setTitle("All Video");
        showFragment(currentFragment);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // This is the framework action bar, separate from the support toolbar set above; it is
        // hidden if present.
        ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }


        // Looked up through the framework FragmentManager, not the support one used for content;
        // the layout must hold an XX_Player_NavigationDrawerFragment with this id, or the cast
        // fails.
        navigationDrawer = (XX_Player_NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);

        navigationDrawer.setUp(R.id.fragment_drawer, findViewById(R.id.drawer), toolbar);
        navigationDrawer.closeDrawer();

    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {


        // Position 4 and any position outside 0 to 4 leave currentFragment unchanged, and it is
        // passed to showFragment again below.
        if (position == 0) {
            selectedIndex = position;
            currentFragment = new MainCategoriesFragment();
            toolbar.setTitle("All Video");
        } else if (position == 1) {
            selectedIndex = position;
            currentFragment = new FolderFragment();
            toolbar.setTitle("Folder");
        } else if (position == 2) {
            selectedIndex = position;
            currentFragment = new SearchFragment();
            toolbar.setTitle("Search");
        } else if (position == 3) {
            selectedIndex = position;
            currentFragment = new FavoriteFragment();
            toolbar.setTitle("Favorite");
        } else if (position == 4) {
            selectedIndex = position;

            // Same pattern as the gift button: with an ad loaded, settings open only after the ad
            // closes.
            pendingAction = 2;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(XX_Player_MainActivity.this, SettingsActivity.class));
            }

        }
        // Written after every selection; for an unknown position the previous index is stored
        // again.
        AppUtils.putIntPreference(XX_Player_MainActivity.this, Constants.SELECTED_INDEX, selectedIndex);

        Log.i("onClick ", "menu");
        showFragment(currentFragment);

    }

    /**
     * Skips null fragments; commit() schedules the replacement of R.id.container instead of
     * running it at once.
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the activity only when the drawer is
        // already closed.
        if (navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else {
            super.onBackPressed();
            finish();
        }
    }

}
