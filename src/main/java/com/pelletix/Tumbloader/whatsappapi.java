/*
 * Lists the files in the messaging app's hidden status folder on external storage, newest first,
 * in a RecyclerView, with ads chosen by the "ads" string resource. onCreate sets up the action
 * bar, a banner for one of three ad networks and the list, then hands a runnable that calls
 * loadMedia to a new a_2 along with WRITE_EXTERNAL_STORAGE and request code 123. onResume builds a
 * fresh a_2 the same way, so that handoff repeats on every resume. After a permission answer,
 * onRequestPermissionsResult waits 500 ms and then restarts the activity on a grant, or calls c on
 * the current a_2 on a refusal. Interstitials use a counter shared through static fields of
 * MainActivity.
 */
package com.pelletix.Tumbloader;

import a.a_2;
import a.c_2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.b_2;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

public class whatsappapi extends AppCompatActivity{

    private RecyclerView mRecyclerView;
    /**
     * Replaced in onResume, so the refusal branch of onRequestPermissionsResult calls c on
     * whichever instance was built last.
     */
    a_2 mPermission;
    /**
     * Must match the code checked in onRequestPermissionsResult; answers carrying any other code
     * fall through the switch and nothing happens.
     */
    final  int CODE_REQUEST_PERMISSION_STORAGE = 123;

    Uri whatsappStatusUri;
    String whatsappStatus;
    /**
     * Shared fields that loadMedia overwrites on each run; file ends up holding the last entry the
     * loop visited.
     */
    File whatsappStatusFile,file;
    File[] whatsappStatusFiles;

    /**
     * Runs as the runnable given to a_2. It lists the folder only when storage is MEDIA_MOUNTED
     * and the path is a directory, sorts the array in place, and gives it to a new adapter.
     * filesList collects only the names, and the adapter is built from the File array instead.
     */
    void loadMedia() {

        // The dot prefix makes this a hidden folder; the path is fixed under the external storage
        // root.
        whatsappStatus= Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        whatsappStatusFile = new File(whatsappStatus);
        whatsappStatusUri = Uri.fromFile(whatsappStatusFile);


        String state = Environment.getExternalStorageState();
        ArrayList<String> filesList = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (whatsappStatusFile.isDirectory()) {
                // listFiles returns null on an I/O error or when the path is not a directory,
                // hence the null check below.
                whatsappStatusFiles = whatsappStatusFile.listFiles();
                if (null != whatsappStatusFiles) {
                    for (int i = 0, len = whatsappStatusFiles.length; i < len; i++) {
                        file = whatsappStatusFiles[i];
                        filesList.add(file.getName());
                    }
                }
            }
        }
        // A null array means nothing was ever listed, so no toast and no adapter; an empty array
        // reaches the toast below.
        if (whatsappStatusFiles != null) {

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                if (whatsappStatusFile.isDirectory()) {

                    // Newest statuses first
                    Arrays.sort(whatsappStatusFiles, new Comparator<File>() {
                        @Override
                        public int compare(File f1, File f2) {
                            // Orders by descending modification time by comparing instead of
                            // subtracting the long values. For example, f1 at 2000 and f2 at 1000
                            // give -1, so f1 comes first.
                            return (f1.lastModified() > f2.lastModified() ? -1 : (f1.lastModified() < f2.lastModified() ? 1 : 0));
                        }
                    });


                    if (whatsappStatusFiles.length <= 0) {
                        Toast.makeText(this, "No items to display", Toast.LENGTH_LONG).show();
                    } else {
                        // A new adapter is built on every run, so the list always shows the latest
                        // sorted array.
                        RecyclerView.Adapter adapter = new whatsapp_Adapter(this, whatsappStatusFiles);
                        mRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }


        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsappapi);

        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.menu3_whatsappapi));
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.whatsapp)));
        }

        // Admob ads  showed
        if(getResources().getString(R.string.ads).toLowerCase().equals("1")){

            try {
                // Picks 0 or 1 at random. Case 1 passes a 280x150 AdSize only when admobNative is
                // "on" and the value c_2.a gives for the screen's pixel width, minus 70, is at
                // least 280. For example, 360 gives 290 and takes the sized call, while 320 gives
                // 250 and takes the plain call.
                switch(new Random().nextInt(2)){ // 0 to 1
                    case 0:

                        b.a_2.a(this,findViewById(R.id.unitads));
                        break;
                    case 1:

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        if(getResources().getString(R.string.admobNative).toLowerCase().equals("on")){
                            float bannerWidthDps = c_2.a(displayMetrics.widthPixels,this) - 70;

                            if(bannerWidthDps>=280){
                                b.a_2.a(this,findViewById(R.id.unitads),new AdSize(280,150));
                            }else{
                                b.a_2.a(this,findViewById(R.id.unitads));
                            }
                        }else{
                            b.a_2.a(this,findViewById(R.id.unitads));
                        }


                        break;
                }
            }catch (Exception e){
                // Any failure above falls back to the one-argument call, and a second failure is
                // swallowed.
                try {
                    b.a_2.a(this,findViewById(R.id.unitads));
                }catch (Exception ex){
                    ex.getStackTrace();
                }
            }



        }else if(getResources().getString(R.string.ads).toLowerCase().equals("2")){
            // An ads value of "2" starts StartApp with the key in b.c_2.a and adds its banner to
            // the unitads layout. Values other than "1", "2" or "3" show no banner.
            try {
                StartAppSDK.init(this, b.c_2.a, true);
                LinearLayout layout = findViewById(R.id.unitads);
                Banner banner=new Banner(this);
                layout.addView(banner);
            }catch (Exception e){
                e.getStackTrace();
            }
        }else if(getResources().getString(R.string.ads).toLowerCase().equals("3")){
            try {
                LinearLayout layoutfb = findViewById(R.id.unitads);
                // A value of "3" places a 320x50 Facebook banner using the placement id in b_2.a.
                AdView adView = new AdView(this, b_2.a, com.facebook.ads.AdSize.BANNER_320_50);
                layoutfb.addView(adView);
                adView.loadAd();
            }catch (Exception e){
                e.getStackTrace();
            }
        }

        // Set up before the runnable is handed to a_2, because loadMedia sets the adapter on
        // mRecyclerView.
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));





        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loadMedia();
            }
        };

        mPermission = new a_2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, runnable, CODE_REQUEST_PERMISSION_STORAGE);

        mPermission.a(this);

        // Ads display logic appear here
        if(getResources().getString(R.string.ads).toLowerCase().equals("1")){

            // Each opening of this screen raises the counter until it equals adsInterDisplay. At
            // that point a loaded interstitial is shown and the counter resets to 0; otherwise a
            // load is requested and the counter stays equal, so the next opening tries again. For
            // example, with adsInterDisplay 3 and the counter at 2, this opening makes it 3 and
            // the next one shows the ad.
            if(MainActivity.counter==MainActivity.adsInterDisplay){
                if(MainActivity.mInterstitialAd.isLoaded()){
                    MainActivity.counter=0;
                    MainActivity.mInterstitialAd.show();
                }else{
                    MainActivity.requestNewInterstitial();
                }
            }else{
                MainActivity.counter++;
            }
        }else if(getResources().getString(R.string.ads).toLowerCase().equals("2")){
            if(MainActivity.counter==MainActivity.adsInterDisplay){
                if(MainActivity.startAppAd.isReady()){
                    MainActivity.counter=0;
                    MainActivity.startAppAd.showAd();
                }else{
                    MainActivity.startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                }
            }else{
                MainActivity.counter++;
            }

        }else if(getResources().getString(R.string.ads).toLowerCase().equals("3")){

            if(MainActivity.counter==MainActivity.adsInterDisplay){
                if(MainActivity.interstitialAdFB.isAdLoaded()){
                    MainActivity.counter=0;
                    MainActivity.interstitialAdFB.show();
                }else{
                    MainActivity.interstitialAdFB.loadAd();
                }
            }else{
                MainActivity.counter++;
            }
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.whatsapp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.go:
                // Passes the package name "com.whatsapp" and the application context to c_2.b.
                c_2.b("com.whatsapp",getApplicationContext());
                return true;
            case android.R.id.home:

                // To close keyboard if opened
                View v = this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_REQUEST_PERMISSION_STORAGE:
                // An empty results array, as when the request is interrupted, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Restart the activity once the permission is granted
                            finish();
                            // Restarting re-runs onCreate with the same intent, so the loadMedia
                            // handoff happens again now that the permission is held.
                            startActivity(getIntent());
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // whatsappapi.this is needed because plain this here is the Runnable.
                            mPermission.c(whatsappapi.this);
                        }
                    }, 500);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same handoff as in onCreate, so returning to the screen reloads the list.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loadMedia();
            }
        };

        mPermission = new a_2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, runnable, CODE_REQUEST_PERMISSION_STORAGE);

        mPermission.a(this);
    }
}
