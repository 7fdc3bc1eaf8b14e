/*
 * Hosts a sort spinner whose selection replaces R.id.mainLayout with a CategoryFragments built for
 * that position, and stores the choice in preferences so it is restored on the next creation. When
 * AdConfig.admobEnabled is set, it also loads an AdMob interstitial on creation. After loading, it
 * shows a blocking progress indicator for 500 ms and then shows the ad. If loading fails, it shows
 * a toast with the error code and then a StartApp ad.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.startapp.android.publish.adsCommon.StartAppAd;

import zalrirex.xxvideoplayer.hdhotplayer.AdConfig;
import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.adapter.SortSpinnerAdapter;
import zalrirex.xxvideoplayer.hdhotplayer.utils.AppUtils;

public class MainCategoriesFragment extends BaseVideoFragment {

    private static final int TAG_ID = "XXPlayer_MainCategories".hashCode();
    private Spinner spinner;
    private ArrayAdapter<String> sortAdapter;
    private KProgressHUD progressDialog;
    private InterstitialAd interstitialAd;

    /**
     * Redirects container replacement to R.id.mainLayout, so here it targets the same layout as
     * showMainFragment.
     */
    @Override
    protected void replaceContainerFragment(Fragment containerFragment) {
        if (containerFragment == null) return;
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainLayout, containerFragment)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.xx_art_player_fragment_videos_and_categories, container, false);

        // The ad object is always created, but a unit id and a load request are applied only when
        // AdMob is enabled.
        interstitialAd = new InterstitialAd(getActivity());
        if (AdConfig.admobEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Any exception while building or showing the indicator is swallowed, and in
                    // that case the interstitial is never shown.
                    try {
                        progressDialog = KProgressHUD.create(getActivity())
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Showing Ad")
                                .setCancellable(false);

                        progressDialog.show();

                        // show the interstitial shortly after the progress indicator
                        Handler h = new Handler();
                        // The Handler is bound to the looper of the thread that delivers
                        // onAdLoaded. After 500 ms it closes the indicator and then shows the ad.
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                interstitialAd.show();
                            }
                        }, 500);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Skipped when the fragment is detached, because both the toast and StartApp
                    // need an activity.
                    if (getActivity() == null) return;
                    // Shows only the raw numeric code, for example "3".
                    Toast.makeText(getActivity(), errorCode + "", Toast.LENGTH_SHORT).show();
                    StartAppAd.showAd(getActivity());
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }

        setupSpinner(view);

        return view;
    }

    /**
     * Fills the spinner from the entries_sort array. A selection swaps in the matching category
     * fragment and persists its position. The last stored position is restored if it still fits
     * the adapter.
     */
    private void setupSpinner(View container) {
        spinner = container.findViewById(R.id.spinner);

        String[] entriesSort = getResources().getStringArray(R.array.entries_sort);
        sortAdapter = new SortSpinnerAdapter(getActivity(), entriesSort, SortSpinnerAdapter.SortType.VIDEOS);
        sortAdapter.setDropDownViewResource(R.layout.xx_art_player_simple_spinner_dropdown_item);
        spinner.setAdapter(sortAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed as the sort choice. Spinner also fires this listener for
                // the selection set below once laid out, which loads the first category list.
                showMainFragment(CategoryFragments.newInstance(position));
                // save selected sort spinner position
                AppUtils.putIntPreference(getActivity(),
                        "SPINNER_POSITION_SORT", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // restore spinner position if position was stored before
        int position = AppUtils.getIntPreference(getActivity(), "SPINNER_POSITION_SORT", 0);
        // A stored index at or past the entry count, for example 4 with 3 entries, falls back to
        // the first entry.
        if (position < sortAdapter.getCount()) {
            spinner.setSelection(position);
        } else {
            spinner.setSelection(0);
        }
    }
}
