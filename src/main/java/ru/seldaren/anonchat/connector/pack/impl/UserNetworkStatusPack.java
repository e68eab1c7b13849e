/*
 * Reads a friend's presence change. The class has only the RawPack constructor, so it is never
 * built for sending, and the fields go into the Response it prepares.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import ru.seldaren.anonchat.connector.pack.impl.data.NetStatusData;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.RequestData;

/** Pack type 15, pushed by the server: a friend came online or went offline. */
public final class UserNetworkStatusPack extends Pack<RequestData, UserNetworkStatusPack.Response> {
    public UserNetworkStatusPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    public static final class Response extends PackData {
        @PackField(1)
        private long fromUserId;
        /**
         * The new presence of the user named by fromUserId.
         */
        @PackField(2)
        private NetStatusData netStatusData;

        public long getFromUserId() {
            return fromUserId;
        }

        public NetStatusData getNetStatusData() {
            return netStatusData;
        }
    }
}
