/*
 * Final settings read by Connector and Connection: appId is sent length-prefixed on every new
 * socket, maxAttemptsPerPack caps how often a callback pack is written, and packParser frames and
 * reads packs.
 */
package unnamed;

/** The connector's settings: the app id sent after connecting, the attempts per pack and the codec. */
public final class ConnectionConfig {
    public final String appId;
    public final int maxAttemptsPerPack;
    public final PackFactory packFactory;
    public final PackParser packParser;

    public ConnectionConfig(String appId, int maxAttemptsPerPack, PackFactory packFactory, PackParser packParser) {
        this.appId = appId;
        this.maxAttemptsPerPack = maxAttemptsPerPack;
        this.packFactory = packFactory;
        this.packParser = packParser;
    }
}
