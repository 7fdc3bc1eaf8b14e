/*
 * Exit-confirmation screen that shows ads and a grid of promoted apps before the user leaves. When
 * AdConfig.enabled is set, onCreate loads a banner and a single native ad whose callback fills the
 * free-app image and title. The app grid reads the shared list held by
 * XX_Player_StartActivity.AppInfo; if that list is empty, a background task posts to the ad
 * service, stores the parsed apps back into AppInfo and then builds the grid. Yes broadcasts
 * ACTION_CLOSE and finishes, No only finishes, and the back key is ignored.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalrirex.xxvideoplayer.hdhotplayer.AdConfig;
import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.RecyclerItemClicks;

public class XX_Player_AdViewExitActivity extends Activity implements View.OnClickListener {

    private AdView adView;

    CardView yesButton, noButton;

    RecyclerView adRecyclerView;

    private Context appContext;

    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Shared with adListener, which reads the loaded ads back from this same object.
     */
    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);

    /**
     * Stays null until a native ad arrives, so freeAppClick does nothing before then.
     */
    private NativeAdDetails nativeAdDetails = null;
    /**
     * These two views are looked up only when ads are enabled, which is why the listener checks
     * them for null.
     */
    private ImageView freeAppImage = null;
    private TextView freeAppTitle = null;

    private AdEventListener adListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad arg0) {
            ArrayList<NativeAdDetails> adsList = nativeAd.getNativeAds();

            if (adsList.size() > 0) {
                nativeAdDetails = adsList.get(0);
            }

            if (nativeAdDetails != null) {
                // The impression is reported even when the image and title views are missing.
                nativeAdDetails.sendImpression(XX_Player_AdViewExitActivity.this);

                if (freeAppImage != null && freeAppTitle != null) {
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);

                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());

                    freeAppTitle.setText(nativeAdDetails.getTitle());

                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }

        }
    };

    /**
     * Reports a click on the loaded native ad to the ad network; it does nothing until an ad has
     * been received.
     */
    public void freeAppClick(View view) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    /**
     * Prefix for the ad service; fetchAdList appends the script name directly to it.
     */
    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xx_art_player_adview_layout_exit);
        appContext = this;

        String value = "aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv";
        byte[] valueDecoded = Base64.decode(value, Base64.DEFAULT);

        String sURL = new String(valueDecoded);

        // A system property named by XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY overrides the
        // decoded default; if it is unset, the default is used.
        baseUrl = System.getProperty(XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY, sURL);
        // With ads disabled the native views stay null and no native ad is requested, so
        // adListener never runs.
        if (AdConfig.enabled) {

            adView = findViewById(R.id.adView1);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // Native ad views
            freeAppImage = findViewById(R.id.imgFreeApp);
            freeAppTitle = findViewById(R.id.txtFreeApp);

            if (freeAppTitle != null) {
                // Placeholder text that adListener later replaces with the ad title or an error
                // message.
                freeAppTitle.setText("Loading Native Ad...");
            }

            // Requests one ad and has the bitmap downloaded automatically, so getImageBitmap has
            // data when onReceiveAd runs.
            nativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), adListener);
        }

        // Runs whether or not ads are enabled, so the buttons and app grid are always set up.
        setupViews();
    }

    private void setupViews() {

        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Reuses the apps cached in AppInfo and hits the network only when the cache is empty.
        appList = XX_Player_StartActivity.AppInfo.getSecondAds();

        if (appList.size() > 0) {
            showAppGrid();
        } else {
            // The request runs off the main thread; onPostExecute then builds the grid on the main
            // thread.
            LoadAdsTask loadTask = new LoadAdsTask();
            loadTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes: {
                // Broadcasts the ACTION_CLOSE action before finishing so any component listening
                // for it can react.
                Intent closeIntent = new Intent("ACTION_CLOSE");
                sendBroadcast(closeIntent);
                finish();
            }
            break;
            case R.id.btn_no: {
                finish();
            }
            break;
        }
    }

    ArrayList<XX_Player_StartActivity.AppInfo> appList = new ArrayList<>();

    /**
     * Holds the "success" value from the last response; data is parsed only when it equals 1.
     */
    int successCode = 0;

    /**
     * Left empty so the back key does nothing; the screen closes only through the Yes or No
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    private class LoadAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAdList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onAdsLoaded(aVoid);
        }

        protected void onAdsLoaded(Void aVoid) {
            showAppGrid();
        }
    }

    /**
     * Re-reads the list from AppInfo because fetchAdList stores its results there. With no apps,
     * the grid is never built.
     */
    private void showAppGrid() {
        appList = XX_Player_StartActivity.AppInfo.getSecondAds();
        boolean showAdGrid = appList.size() > 0;
        if (showAdGrid) {
            adRecyclerView = findViewById(R.id.ad_inter_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // Freezing the layout stops further layout passes and scrolling, so the grid stays as
            // first laid out.
            adRecyclerView.setLayoutFrozen(true);

            // Four columns filled row by row, so 10 apps give rows of 4, 4 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(layoutManager);

            AppAdapter mAdapter = new AppAdapter(appContext, appList);
            adRecyclerView.setAdapter(mAdapter);

            RecyclerItemClicks.attachTo(adRecyclerView)
                    .setOnItemClickListener(new RecyclerItemClicks.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, int position, View clickedView) {
                            // The position indexes appList, the same list handed to the adapter,
                            // so clicks match the items shown.
                            openMarket(appList.get(position).getName(), appList.get(position).getPackageName());
                        }

                    });
        } else {
            hideAdGrid();
        }
    }

    /**
     * Tries the Play Store app through a market URI first; if no activity can handle it,
     * ActivityNotFoundException switches to the web store page. The second startActivity call is
     * not guarded.
     */
    private void openMarket(String name, String pName) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pName));
            appContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pName));
            appContext.startActivity(i);
        }
    }

    /**
     * A raw RecyclerView.Adapter whose overrides forward to the typed createHolder and bindHolder,
     * casting the holder to AdViewHolder.
     */
    public class AppAdapter extends RecyclerView.Adapter {

        ArrayList<XX_Player_StartActivity.AppInfo> items = new ArrayList<XX_Player_StartActivity.AppInfo>();
        Context context;

        public AppAdapter(Context context, ArrayList<XX_Player_StartActivity.AppInfo> data) {
            this.items = data;
            this.context = context;
        }

        public AdViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching to the parent, because RecyclerView attaches item views
            // itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xx_art_player_adview_listitem_exit, parent, false);
            return new AdViewHolder(v);
        }

        public void bindHolder(AdViewHolder holder, int position) {
            XX_Player_StartActivity.AppInfo item = items.get(position);
            // Picasso fetches the icon asynchronously into holder.icon, using the activity context
            // rather than the adapter's context field.
            Picasso.with(appContext)
                    .load(item.getIconUrl())
                    .into(holder.icon);
            holder.title.setText(item.getName());
            // setTextSize with a plain float uses sp units; the selected state is what lets a
            // marquee-ellipsized TextView scroll.
            holder.title.setTextSize(11);
            holder.title.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AdViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    private void hideAdGrid() {
    }

    /**
     * Runs on the LoadAdsTask background thread. It posts this app's package name as a form field
     * and expects JSON shaped as success plus a data array of apps. Network or JSON errors are
     * caught and ignored, leaving the list as it was, and the grid then shows whatever AppInfo
     * holds.
     */
    private void fetchAdList() {
        String webUrl = baseUrl + "getalladsnew.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(webUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity resultEntity = httpResponse.getEntity();
            String jsonResult = EntityUtils.toString(resultEntity);
            Log.i("Response : ", "" + jsonResult);
            JSONObject mainJsonObject = new JSONObject(jsonResult);

            // getInt throws JSONException when "success" is missing, which ends the fetch with no
            // apps added.
            successCode = mainJsonObject.getInt("success");
            if (successCode == 1) {
                JSONArray jArray = mainJsonObject.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    // Each entry must have all four keys, because getString throws on a missing
                    // one; the loop then stops, and the apps already added remain.
                    JSONObject jObj = jArray.getJSONObject(i);
                    String title = jObj.getString("app_name");
                    String desc = jObj.getString("app_desc");
                    String pName = jObj.getString("package_name");
                    String icUrl = jObj.getString("app_icon");
                    XX_Player_StartActivity.AppInfo app = new XX_Player_StartActivity.AppInfo();
                    app.setName(title);
                    app.setPackageName(pName);
                    app.setIconUrl(icUrl);
                    appList.add(app);
                    // Stores the list in AppInfo after every item, so entries parsed before a
                    // failure are still visible to showAppGrid.
                    XX_Player_StartActivity.AppInfo.setSecondAds(appList);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            // Runs on success and on every caught error, so the client's connections are always
            // released.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onResume() {
        // Only forwards to the superclass; no ad state is refreshed on resume.
        super.onResume();
    }

}
