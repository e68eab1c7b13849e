/*
 * Builds a click report for one banner and sends it through the AdClient.
 */
package unnamed;

import net.pelritor.android.connector.pack.GetBannerPack;
import net.pelritor.android.connector.pack.PutClickBannerPack;

/** Reports a click on a banner to the ad server, with the ids the banner came with. */
public final class StatsReporter {
    public final AdClient connector;

    public StatsReporter(AdClient connector) {
        this.connector = connector;
    }

    public void report(GetBannerPack.Stats stats) {
        // Each call makes a fresh pack and request. The account, banner, slide, image and target
        // ids are copied one by one from stats.
        PutClickBannerPack pack = new PutClickBannerPack();
        pack.request = new PutClickBannerPack.Request();
        pack.request.setAccountId(stats.getAccountId());
        pack.request.setBannerId(stats.getBannerId());
        pack.request.setSlideId(stats.getSlideId());
        pack.request.setImageId(stats.getImageId());
        pack.request.setTargetId(stats.getTargetId());
        connector.send(pack);
    }
}
