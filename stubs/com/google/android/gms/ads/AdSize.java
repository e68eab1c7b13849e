// Stand-in for Google Mobile Ads' AdSize (not served): the two banner sizes the code uses, in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    public final int width;
    public final int height;

    /**
     * Private here, unlike the library's public constructor.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
