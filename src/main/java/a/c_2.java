package a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c_2 {

    // Pixels to dp with the display density.
    public static float a(int px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    // Starts the app, or opens its store page when it is not installed.
    public static void b(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
