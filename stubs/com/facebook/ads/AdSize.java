// Stand-in for the Audience Network SDK's AdSize: the real SDK calls ad servers that no machine here reaches.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
