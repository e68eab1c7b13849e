/*
 * When the connection is up, builds a GetMediatorPack request from the task's uid and its config's
 * language, and sends it through the client.
 */
package unnamed;

import net.pelritor.android.connector.pack.GetMediatorPack;

/** Once the ad client is connected, asks the mediator which provider serves the task's ad uid. */
public final class MediatorConnectionListener {
    public final MediatorListener task;
    public final AdClient client;

    public MediatorConnectionListener(MediatorListener task, AdClient client) {
        this.task = task;
        this.client = client;
    }

    public void onConnected() {
        GetMediatorPack pack = new GetMediatorPack();
        pack.request = new GetMediatorPack.Request();
        // uid and config are read from the task at call time, so both must be set before this
        // runs; a null config throws here.
        pack.request.setUid(task.uid);
        pack.request.setLang(task.config.lang);
        client.send(pack);
    }
}
