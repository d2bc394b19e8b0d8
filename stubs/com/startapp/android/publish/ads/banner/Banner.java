// Stand-in for the StartApp SDK's banner, which no registry here serves: a grey 320x50 dp View that
// fetches nothing.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
    }
}
