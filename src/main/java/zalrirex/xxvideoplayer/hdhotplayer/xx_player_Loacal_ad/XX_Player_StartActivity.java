/*
 * Runs the launch screen: it shows the terms dialog, loads banner, native and interstitial ads
 * when AdConfig.adsEnabled, and fetches a promoted-app list from the ad service to show as a
 * one-row strip. onCreate sets baseUrl before setupViews starts any background work, since every
 * network method builds its endpoint from it. FirstAdsTask fetches and fills the strip on the UI
 * thread, then starts SecondAdsTask, which fills secondAds and the static AppInfo lists; both
 * fetches write the shared successCode. Tapping start either shows a loaded interstitial, whose
 * close opens the main screen, or opens the main screen directly. A first launch also posts a
 * one-time download count.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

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
import zalrirex.xxvideoplayer.hdhotplayer.XX_Player_MainActivity;

public class XX_Player_StartActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; each network method appends an endpoint file name to it, so the value
     * needs a trailing slash.
     */
    String baseUrl;
    /** Points the ad service calls at another base URL, such as a local stand-in, when set. */
    public static final String AD_SERVICE_URL_PROPERTY = "xxplayer.adservice.url";
    /**
     * Preference key in the package-named preferences file; it becomes true once the install has
     * been recorded.
     */
    private static String installPrefKey = "install_pref_infius";

    private Context context;
    private Activity activity;
    private AdView adView;

    /**
     * Built with this before onCreate runs; StartAppSDK.init in onCreate still comes before any ad
     * is loaded through them.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First native ad from the last successful load; it stays null until then, which makes
     * freeAppClick do nothing.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView adImage = null;
    private TextView adTitle = null;

    private CloseReceiver closeReceiver;

    private InterstitialAd interstitialAd;

    LinearLayout tapToStartLayout;


    /**
     * Callback for the native ad request made in onCreate; it fills imgFreeApp and txtFreeApp,
     * which are only looked up when ads are enabled, hence the null checks.
     */
    private AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

            // Only the first ad is used because the request asks for one; an empty list keeps any
            // ad held from before.
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }


            if (nativeAdDetails != null) {
                // The impression is sent as soon as an ad is held, even when the views to show it
                // are missing.
                nativeAdDetails.sendImpression(XX_Player_StartActivity.this);
                if (adImage != null && adTitle != null) {
                    adImage.setEnabled(true);
                    adTitle.setEnabled(true);


                    adImage.setImageBitmap(nativeAdDetails.getImageBitmap());

                    adTitle.setText(nativeAdDetails.getTitle());
                }
            }

        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            if (adTitle != null) {
                adTitle.setText("Error while loading Native Ad");
            }

        }
    };


    /**
     * Loads into the interstitial created in onCreate; onAdClosed calls it again so the next tap
     * has a fresh ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * The View argument gives this the click-handler form; a click before any native ad arrives is
     * ignored.
     */
    public void freeAppClick(View v) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    CardView moreAppCard;

    RecyclerView adRecyclerView;

    /**
     * Filled on a background thread by fetchFirstAds and read on the UI thread afterwards;
     * AsyncTask orders those steps, and the adapter and click handler use this same list.
     */
    ArrayList<AppInfo> firstAds = new ArrayList<>();
    ArrayList<AppInfo> secondAds = new ArrayList<>();

    /**
     * Written by both fetch methods, the later one overwriting; 1 means the service reported data,
     * and it stays 0 if the first fetch fails before reading it.
     */
    int successCode = 0;
    String downloadResponse = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // SDK init has to come before the native ad load further down.
        StartAppSDK.init(this, AdConfig.startAppId, true);


        setContentView(R.layout.xx_art_player_startactivity);



        context = this;
        activity = this;

        OneSignal.startInit(this).init();

        // The dialog shows over this screen; cancelling it finishes the activity.
        showPrivacyPolicy();

        // Base URL of the ad service, stored Base64-encoded
        String encodedUrl = "aHR0cDovL212cmluZm9zb2Z0LmNvbS92aF9hZHNlcnZpY2Uv";

        // Default service URL decoded from Base64; the system property below takes precedence
        // whenever it is set.
        byte[] decode1 = android.util.Base64.decode(encodedUrl, android.util.Base64.DEFAULT);

        String decodedUrl = new String(decode1);

        baseUrl = System.getProperty(AD_SERVICE_URL_PROPERTY, decodedUrl);

        // The runtime permission prompt runs only on API levels above 21, and is skipped when
        // either permission is already granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            if (!hasPermissions())
                requestPermissions();
        }

        // Banner and native ads load only when enabled; otherwise adImage and adTitle stay null.
        if(AdConfig.adsEnabled)
        {


        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adImage = findViewById(R.id.imgFreeApp);
        adTitle = findViewById(R.id.txtFreeApp);
        if (adTitle != null) {
            adTitle.setText("Loading Native Ad...");
        }
        // Asks for one ad with its bitmap downloaded by the SDK, so onReceiveAd can set the image
        // directly.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), adListener);
        }

        // Created even with ads disabled because the tap handler calls isLoaded; without an ad
        // unit id it never loads, so taps go straight to the main screen.
        interstitialAd = new InterstitialAd(this);
         if(AdConfig.adsEnabled) {
              interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
              interstitialAd.setAdListener(new AdListener() {
              @Override
              public void onAdClosed() {
                  Intent intent = new Intent(XX_Player_StartActivity.this, XX_Player_MainActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(intent);
                  loadInterstitialAd();
              }
              @Override
              public void onAdLoaded() {
              }
          });

        loadInterstitialAd();


        }
        // Runs last so baseUrl and interstitialAd exist before the tasks and click handlers it
        // sets up use them.
        setupViews();
    }

    /**
     * Builds and shows the terms dialog; cancel logs and finishes the activity, accept does
     * nothing further.
     */
    private void showPrivacyPolicy() {


        final PrivacyPolicyDialog appEULA =
                new PrivacyPolicyDialog(this,
                        "https://apps.example/privacy-policy.html",
                        "https://apps.example/privacy-policy.html");

        appEULA.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
            @Override
            public void onCancel() {
                Log.e("Music_MainActivity", "Policies not accepted");
                finish();
            }

            @Override
            public void onAccept(boolean isFirstTime) {

            }


        });


        appEULA.addPoliceLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
        appEULA.addPoliceLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
        appEULA.addPoliceLine("1. Your prior permission.");
        appEULA.addPoliceLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        appEULA.addPoliceLine("3. By requests from public and governmental authorities.");
        appEULA.addPoliceLine("2. Ad Networks and Cross Promotion Ads\n" +
                "\n" +
                "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                "\n" +
                "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or xx_player_app while you are using a different games or apps of ours.\n" +
                "\n" +
                "We display ads to cross promote apps and games of third parties.\n" +
                "\n" +
                "We do not gather or share any of your personal identification information to display ads.");

        appEULA.addPoliceLine("Privacy Policy Changes.");
        appEULA.addPoliceLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

        appEULA.setTitleTextColor(Color.parseColor("#222222"));
        appEULA.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorAccent));
        appEULA.setTitle("Terms of Service");
        appEULA.setTermsOfServiceSubtitle("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
        appEULA.show();

    }


    /**
     * Wires the two buttons, registers the close receiver and starts the network tasks; each
     * findViewById here must find its id, or the listener call on null throws.
     */
    private void setupViews() {

        moreAppCard = findViewById(R.id.more_app);
        moreAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdConfig.moreAppsUrl));
                startActivity(intent);
            }
        });

       tapToStartLayout = findViewById(R.id.btnTapToStart);
       tapToStartLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // An interstitial shown here opens the main screen later from onAdClosed; without a
               // loaded one, the main screen opens now.
               if (interstitialAd.isLoaded())
               {
                  interstitialAd.show();
               }

               else {
                   Intent intent = new Intent(XX_Player_StartActivity.this, XX_Player_MainActivity.class);
                   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   startActivity(intent);
               }

           }
       });


        // Any broadcast with ACTION_CLOSE ends this screen through CloseReceiver; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("ACTION_CLOSE");
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, filter);

        // The flag is written before the task runs, so a post that fails is not retried on a later
        // launch.
        if (!isInstallRecorded()) {
            DownloadCountTask downloadCountTask = new DownloadCountTask();
            downloadCountTask.execute();
        }

        // Starts the chain FirstAdsTask then SecondAdsTask; each fills a list off the UI thread,
        // then calls populateAdRecycler.
        FirstAdsTask adsTask = new FirstAdsTask();
        adsTask.execute();

        LocalAdHelper.init(context);
    }

    // Returns whether the install was already recorded; records it if not.
    private boolean isInstallRecorded() {
        // Preferences file named after the package; commit writes synchronously, so the flag is
        // stored before this returns. First launch: reads false, writes true, returns false, and
        // the count task runs.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        boolean installRecorded = sharedPreferences.getBoolean(installPrefKey, false);
        if (!installRecorded) {
            sharedPreferences.edit().putBoolean(installPrefKey, true).commit();
        }

        return installRecorded;
    }


    /**
     * Called after each fetch task; builds the strip at most once, and only when the service
     * reported success with at least one app.
     */
    private void populateAdRecycler()
    {
        // The strip is added once; the second ads task fills the exit screen's list only.
        if (adRecyclerView != null) return;
        // Example: success 1 with twelve apps in firstAds shows the strip; success 0 or an empty
        // list goes to hideAdSection.
        boolean shouldShowAds = successCode == 1 && firstAds.size() > 0;
        if(shouldShowAds)
        {
            RelativeLayout adLayout = findViewById(R.id.adView);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, then added to the adView container so it appears in that
            // slot.
            View adVew = inflater.inflate(R.layout.xx_art_player_adview_layout, null);
            adLayout.addView(adVew);

            adRecyclerView = adVew.findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen layout stops scrolling and relayout, so the row stays as first laid out.
            adRecyclerView.setLayoutFrozen(true);

            // Span count 1 with horizontal orientation gives a single row of icons.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            adRecyclerView.setLayoutManager(mLayoutManager);

            AdAdapter adapter = new AdAdapter(context, firstAds);
            adRecyclerView.setAdapter(adapter);

            // Clicks map the adapter position back into firstAds, the same list the adapter shows,
            // so indices match.
            RecyclerItemClicks.attachTo(adRecyclerView).setOnItemClickListener(new RecyclerItemClicks.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView pRecyclerView, int pPosition, View pView) {
                    openPlayStore(firstAds.get(pPosition).getName(),firstAds.get(pPosition).getPackageName());
                }
            });
        }

        else
        {
            hideAdSection();
        }
    }

    private void hideAdSection()
    {

    }

    /**
     * Posts the package name to the listing endpoint and appends apps to firstAds; runs on the
     * FirstAdsTask background thread.
     */
    private void fetchFirstAds() {

        String webUrl = baseUrl + "getalladsnew.php";

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(webUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            //sending post request and receiving response;
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = EntityUtils.toString(httpEntity);

            Log.i("Response : ", "" + result);

            JSONObject jsonObject = new JSONObject(result);


            // getInt throws JSONException when the key is missing, which leaves successCode
            // unchanged.
            successCode = jsonObject.getInt("success");
            if (successCode == 1) {

                JSONArray resultsObject = jsonObject.getJSONArray("data");

                // Reads a fixed twelve entries; if the array holds fewer, getJSONObject throws and
                // the catch keeps the entries already added.
                for (int i = 0; i < 12; i++) {
                    JSONObject appdata = resultsObject.getJSONObject(i);
                    String appname = appdata.getString("app_name");
                    String nPackageName = appdata.getString("package_name");
                    String iconUrl = appdata.getString("app_icon");

                    AppInfo app = new AppInfo();
                    app.setName(appname);
                    app.setPackageName(nPackageName);
                    app.setIconUrl(iconUrl);
                    firstAds.add(app);
                    // Static setter: it points AppInfo.firstAds at this activity's list itself.
                    app.setFirstAds(firstAds);

                }

            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException je) {

        } finally {
            // Runs on every path, releasing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Same request as fetchFirstAds, but it takes every entry and fills secondAds; it runs only
     * after the first fetch has finished.
     */
    private void fetchSecondAds() {

        String webUrl = baseUrl + "getalladsnew.php";

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(webUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            //sending post request and receiving response;
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = EntityUtils.toString(httpEntity);

            Log.i("Response : ", "" + result);

            JSONObject jsonObject = new JSONObject(result);


            // Overwrites the value the first fetch left; the populateAdRecycler call after this
            // task reads the new one.
            successCode = jsonObject.getInt("success");
            if (successCode == 1) {

                JSONArray resultsObject = jsonObject.getJSONArray("data");

                for (int i = 0; i < resultsObject.length(); i++) {
                    JSONObject appdata = resultsObject.getJSONObject(i);
                    String appname = appdata.getString("app_name");
                    String nPackageName = appdata.getString("package_name");
                    String iconUrl = appdata.getString("app_icon");

                    AppInfo app = new AppInfo();
                    app.setName(appname);
                    app.setPackageName(nPackageName);
                    app.setIconUrl(iconUrl);
                    secondAds.add(app);
                    // Shares the list through the static AppInfo.secondAds, which getSecondAds
                    // returns.
                    app.setSecondAds(secondAds);

                }

            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException je) {

        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Posts the package name to the count endpoint once per install; the raw reply is kept in
     * downloadResponse and logged.
     */
    private void updateDownloadCount() {

        String webUrl = baseUrl + "updatedownloadcount.php";

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(webUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            //sending post request and receiving response;
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = EntityUtils.toString(httpEntity);

            downloadResponse = result;
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so all view work
     * stays in the post step.
     */
    private class FirstAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchFirstAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            populateAdRecycler();
            // The second fetch starts only after the first has been shown, so the two never write
            // successCode at the same time.
            SecondAdsTask adsTask = new SecondAdsTask();
            adsTask.execute();
        }
    }


    /**
     * Ends the fetch chain; its populateAdRecycler call returns at once if the strip was already
     * built.
     */
    private class SecondAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchSecondAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            populateAdRecycler();
        }
    }


    /**
     * Wraps the count post; its result is kept only in downloadResponse.
     */
    private class DownloadCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Inner class so it can finish the enclosing activity.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("ACTION_CLOSE")) {
                XX_Player_StartActivity.this.finish();
            }
        }
    }


    /**
     * Shows one icon and name per app from the list it is given; that list is the activity's
     * firstAds, so the item count follows it.
     */
    public class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {
        Context context;

        ArrayList<AppInfo> items = new ArrayList<AppInfo>();


        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xx_art_player_adview_listitem, parent, false);
            return new AdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {

            AppInfo ad = items.get(position);
            // Picasso loads the icon asynchronously into the recycled view.
            Picasso.with(XX_Player_StartActivity.this.context).load(ad.getIconUrl()).into(holder.icon);
            holder.title.setText(ad.getName());
            holder.title.setTextSize(11);
            // The selected state is what lets a marquee-ellipsized title scroll.
            holder.title.setSelected(true);


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public AdAdapter(Context context, ArrayList<AppInfo> items) {
            this.items = items;
            this.context = context;
        }
    }

    /**
     * Holds one promoted app; the static lists are shared by all instances and are set from the
     * fetch loops.
     */
    public static class AppInfo {
        String name = "";
        String packageName = "";
        String iconUrl = "";

        public static ArrayList<AppInfo> firstAds = new ArrayList<>();
        public static ArrayList<AppInfo> cachedAds = new ArrayList<>();
        public static ArrayList<AppInfo> secondAds = new ArrayList<>();


        public static void setFirstAds(ArrayList<AppInfo> ads) {
            firstAds = ads;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public static ArrayList<AppInfo> getSecondAds() {
            return secondAds;
        }

        public static void setSecondAds(ArrayList<AppInfo> ads) {
            secondAds = ads;
        }
    }

    /**
     * Opens the store app by package; if no activity handles market links, it falls back to the
     * web page.
     */
    private void openPlayStore(String appName, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, XX_Player_AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setupViews.
        unregisterReceiver(closeReceiver);
    }


    // True when at least one of the two permissions is granted
    private boolean hasPermissions() {
        int writeResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return writeResult == PackageManager.PERMISSION_GRANTED || cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1 matches the case in onRequestPermissionsResult; results come back in this
     * array's order, write then camera.
     */
    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Index 0 holds the storage result and index 1 the camera result, in the order requested.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (writePermission && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    {

                    }
                    else
                    {

                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
