/*
 * A Runnable that stores two untyped arguments and, in run, casts them and passes them to one of
 * two static methods chosen by taskType.
 */
package unnamed;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int taskType;

    public DispatchTask(int taskType, Object first, Object second) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // taskType 0 takes the drm pair; every other value falls to default and needs a Set and a
        // VideoAd, so a wrong pairing fails with ClassCastException only when run executes.
        switch (this.taskType) {
            case 0:
                com.yandex.mobile.ads.exo.drm.e.a.b((com.yandex.mobile.ads.exo.drm.e.a) this.first,
                        (com.yandex.mobile.ads.exo.drm.e) this.second);
                break;
            default:
                com.yandex.mobile.ads.impl.h20.m((Set) this.first, (VideoAd) this.second);
        }
    }
}
