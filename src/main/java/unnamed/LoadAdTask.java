/*
 * Registers the handler for banner answers, then sends one GetBannerPack request. The request
 * carries the uid and the targeting's language, gender code and age flags.
 */
package unnamed;

import net.pelritor.android.connector.pack.GetBannerPack;

/** Asks the ad server for a banner for the uid and targeting; the answer goes to the handler. */
public final class LoadAdTask implements Runnable {
    public final AdClient connector;
    public final String uid;
    public final AdTarget target;
    public final AdResultHandler handler;

    public LoadAdTask(AdClient connector, String uid, AdTarget target, AdResultHandler handler) {
        this.connector = connector;
        this.uid = uid;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The handler is registered before the request is sent, so it is already in place when the
        // answer arrives.
        connector.transport.handlers.register(GetBannerPack.class, handler);
        GetBannerPack pack = new GetBannerPack();
        pack.request = new GetBannerPack.Request();
        pack.request.setUid(uid);
        pack.request.setLang(target.context.lang);
        // The byte cast keeps only the low 8 bits of genderCode.
        pack.request.setGender((byte) target.genderCode);
        pack.request.setAge(target.ageRange.flags);
        connector.send(pack);
    }
}
