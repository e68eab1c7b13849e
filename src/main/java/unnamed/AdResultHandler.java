/*
 * Shows each banner answer and keeps the rotation going by scheduling the next load with this same
 * handler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import net.pelritor.android.AdImageView;
import net.pelritor.android.AdView;
import net.pelritor.android.connector.pack.GetBannerPack;

import java.util.concurrent.TimeUnit;

/**
 * The ad server's answer to a banner request: shows the banner in the view (a tap opens its URL and reports the
 * click), then loads the next one after the interval.
 */
public final class AdResultHandler extends ResultHandler<GetBannerPack.Request, GetBannerPack.Response> {
    public final AdView view;
    public final AdType type;
    public final int interval;

    public AdResultHandler(AdView view, AdType type, int interval) {
        this.view = view;
        this.type = type;
        this.interval = interval;
    }

    @Override
    public void onResult(ResponseEnvelope data) {
        // The connection is closed first, so the scheduled load opens a fresh socket.
        view.connector.onComplete();
        GetBannerPack.Response response = (GetBannerPack.Response) data.response;
        final GetBannerPack.Ad ad = response.getAd();
        final GetBannerPack.Stats stats = response.getStats();
        // Status 0 with an ad is the only case that changes the picture; any other answer keeps
        // the current banner.
        if (response.getStatus() == 0 && ad != null) {
            // Done only when the view is empty: the 320×50 dp slot in pixels, so 640×100 at
            // density 2.0.
            if (view.getChildCount() == 0) {
                float density = view.getResources().getDisplayMetrics().density;
                view.addView(new AdImageView(view.getContext()),
                        new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
            }
            AdImageView image = (AdImageView) view.getChildAt(0);
            // The format byte is taken as an ImageFormat ordinal, so a value past the enum's end
            // throws.
            image.setImage(ImageFormat.values()[ad.getImage().getFormat()], ad.getImage().getBytes().b);
            image.setOnClickListener(v -> {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                // The stats are reported on the executor, not on the main thread.
                AdView.getExecutor(view).execute(() -> AdView.getStatsReporter(view).report(stats));
            });
        }
        // Scheduled whatever the status, so a failed answer is retried after interval seconds.
        view.future = AdView.getExecutor(view).schedule(
                new LoadAdTask(view.connector, view.uid, view.target, this), interval, TimeUnit.SECONDS);
    }
}
