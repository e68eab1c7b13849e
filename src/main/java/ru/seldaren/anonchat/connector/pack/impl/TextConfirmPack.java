/*
 * Carries a delivery confirmation for one text message. The receiving side builds it with both
 * user ids and the message id, and a received one is read through the RawPack constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.EmptyResponse;
import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 6: the receiver confirms a text message to its sender. */
public final class TextConfirmPack extends Pack<TextConfirmPack.Request, EmptyResponse> {
    public TextConfirmPack(Request packData) {
        super(Pack.forType((short) 6));
        this.request = packData;
    }

    /**
     * A received confirmation arrives as a request, so an empty Request is made for its fields;
     * the answer to it is an EmptyResponse.
     */
    public TextConfirmPack(RawPack pack) {
        super(pack);
        this.request = new Request();
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String messageId;

        /**
         * Left empty so that a received pack's fields can be filled into it.
         */
        public Request() {
        }

        public Request(long fromUserId, long toUserId, String messageId) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.messageId = messageId;
        }

        @Override
        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public long getFromUserId() {
            return fromUserId;
        }

        public String getMessageId() {
            return messageId;
        }
    }
}
