/*
 * Signals typing. The request names the sender and the receiver, and what reaches the peer is read
 * into the Response made by the RawPack constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 4: the sender is typing. The server hands it to the peer as a response with the same ids. */
public final class TextInputPack extends Pack<TextInputPack.Request, TextInputPack.Response> {
    public TextInputPack(Request packData) {
        super(Pack.forType((short) 4));
        this.request = packData;
    }

    public TextInputPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;

        public Request(long fromUserId, long toUserId) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
        }

        @Override
        public void setFromUserId(long fromUserId) {
            // Replaces fromUserId only; toUserId stays as constructed.
            this.fromUserId = fromUserId;
        }
    }

    /**
     * Holds the same two ids as the request; only the sender id has a getter, so toUserId is read
     * but not exposed.
     */
    public static final class Response extends PackData {
        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;

        public long getFromUserId() {
            return fromUserId;
        }
    }
}
