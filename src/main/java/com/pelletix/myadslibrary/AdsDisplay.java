/*
 * Fetches a JSON ad description over HTTP and shows it as either an alert dialog or a popads
 * dialog. MyAds starts MyAsyncTaskGetAd, whose doInBackground reads the whole body and passes it
 * through publishProgress, so onProgressUpdate parses it and shows the dialog on the UI thread.
 * The stored Context supplies the dialogs, the package name and startActivity, and the
 * FragmentManager hosts popads. Network and JSON errors are caught and ignored, so a failed fetch
 * simply shows nothing.
 */
package com.pelletix.myadslibrary;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AdsDisplay {
    Context context;
    FragmentManager fragment;

    public AdsDisplay(Context context, FragmentManager fragment) {
        this.context = context;
        this.fragment = fragment;
    }


    // Convert the InputStream into String
    public static String ConvertInputToStringNoChange(InputStream inputStream){

        // readLine drops line terminators, so lines are joined with no separator; "a\nb" becomes
        // "ab". On a read error, whatever was read so far is returned.
        BufferedReader bureader=new BufferedReader( new InputStreamReader(inputStream));
        String line ;
        String result ="";

        try{
            while((line=bureader.readLine())!=null){
                result+=line;
            }
            inputStream.close();
        }catch(Exception ex){}

        return result;
    }

    // Aynsc start
    public class  MyAsyncTaskGetAd extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {}
        @Override
        protected String doInBackground(String... params) {

            URL url;
            HttpURLConnection urlConnection = null ;
            try {
                url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url
                        .openConnection();

                // Gives up after 7 seconds to connect or 7 seconds waiting for data; the resulting
                // exception is swallowed below.
                urlConnection.setConnectTimeout(7000);
                urlConnection.setReadTimeout(7000);

                try {
                    InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    // The body goes out as a progress value rather than as the return value, so
                    // onPostExecute only ever receives null.
                    publishProgress(ConvertInputToStringNoChange(inputStream));
                } finally{
                    // Runs whether or not reading succeeded, so the connection is always released.
                    urlConnection.disconnect();
                }

            }catch(Exception ex){}

            return null;
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            try{
                // Requires the keys activead and package. The package must equal this app's
                // package or be empty. Type "alertad" also needs message and qte, "popad" needs
                // img and qte, and any other type shows nothing. A missing key throws
                // JSONException, which is caught.
                JSONObject json=new JSONObject(progress[0]);
                Boolean active=json.getBoolean("activead");
                String packagename=json.getString("package");

                if(active && (packagename.equals(context.getPackageName()) || packagename.equals(""))){
                    String type=json.getString("type");
                    String title=json.getString("title");
                    String urlad=json.getString("urlad");
                     
                   Log.d("totoType",type);
                    switch(type) {
                        case "alertad" :
                            String message=json.getString("message");
                            Boolean qte=json.getBoolean("qte");
                            DisplayAlertNow(title,message,urlad,qte);
                            break;
                        case "popad" :
                            String img=json.getString("img");
                            Boolean qte2=json.getBoolean("qte");
                            DisplayPopNow(title,img,urlad,qte2);
                            break;
                         
                    }
                }

            }catch(Exception e){}


        }
        @Override
        protected void onPostExecute(String result) {}
    }
    // Aync finish

    public void DisplayAlertNow(String title, String message, final String urlads, final Boolean quiter){

        // "Yes" opens urlads with ACTION_VIEW, and a failure there is only printed. "No" ends the
        // whole process when quiter is true and otherwise just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(android.R.drawable.stat_notify_error)
                .setTitle(title)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlads));
                            context.startActivity(browserIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if(quiter){
                            System.exit(0);
                        }
                    }
                })
                .show();
    }

    public void DisplayPopNow(String title, String img, String urlad, Boolean qte){
        // Arguments follow the popads constructor order: title, urlad, qte, img.
        popads popnow=new popads(title,urlad,qte,img,context);
        popnow.show(fragment, null);
    }



    public void MyAds() {

        // The system property myads.url overrides the built-in default address.
        new MyAsyncTaskGetAd().execute(System.getProperty("myads.url", "https://adserver.example/myadsapp.php"));
        Log.d("toto","myads function");

    }

}
