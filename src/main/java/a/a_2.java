package a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Permission helper: runs the runnable once every permission is granted, else asks for them with the
 * request code.
 */
public class a_2 {

    String[] permissions;
    Runnable runnable;
    int requestCode;

    public a_2(String[] permissions, Runnable runnable, int requestCode) {
        this.permissions = permissions;
        this.runnable = runnable;
        this.requestCode = requestCode;
    }

    public void a(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        runnable.run();
    }

    // Called after a denial.
    public void c(Activity activity) {
        Toast.makeText(activity, "The storage permission is needed to show the statuses", Toast.LENGTH_LONG).show();
    }
}
