/*
 * Builds the outgoing ping around a user id; a received frame goes through the RawPack
 * constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 1: the server's keep-alive, answered with a ping that carries our user id. */
public final class PingPack extends Pack<PingPack.Request, PingPack.Response> {
    public PingPack(Request packData) {
        super(Pack.forType((short) 1));
        this.request = packData;
    }

    /**
     * No Response object is made here, and the response class has no fields to read.
     */
    public PingPack(RawPack pack) {
        super(pack);
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long userId;

        public Request(long userId) {
            this.userId = userId;
        }

        @Override
        public void setFromUserId(long fromUserId) {
            // Overwrites the id given to the constructor, so the last id set is the one sent.
            this.userId = fromUserId;
        }
    }

    /** Carries nothing. */
    public static final class Response extends PackData {
    }
}
