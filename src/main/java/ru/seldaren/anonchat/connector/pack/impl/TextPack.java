/*
 * Carries chat text. The sender builds a Request with both ids, a message id and the text, and a
 * received frame comes in through the RawPack constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/**
 * Pack type 5: a text message; a known message id with a new text edits it, an empty text deletes it. The
 * server answers the sender with the ids and hands the request to the peer.
 */
public final class TextPack extends Pack<TextPack.Request, TextPack.Response> {
    public TextPack(Request packData) {
        super(Pack.forType((short) 5));
        this.request = packData;
    }

    /**
     * Both an empty Request and an empty Response are made, so the received fields have a place
     * whichever half the frame holds.
     */
    public TextPack(RawPack pack) {
        super(pack);
        this.request = new Request();
        this.response = new Response();
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        /**
         * The same messageId ties together the request, the server's answer and any later edit or
         * deletion.
         */
        @PackField(3)
        private String messageId;
        @PackField(4)
        private String text;

        public Request() {
        }

        public Request(long fromUserId, long toUserId, String messageId, String text) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.messageId = messageId;
            this.text = text;
        }

        @Override
        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public long getFromUserId() {
            return fromUserId;
        }

        public long getToUserId() {
            return toUserId;
        }

        public String getMessageId() {
            return messageId;
        }

        /**
         * An empty string here means the message is deleted, not that it has no text, so check for
         * it before showing the message.
         */
        public String getText() {
            return text;
        }
    }

    /**
     * The server's acknowledgement: the ids of the message it accepted, without the text.
     */
    public static final class Response extends PackData {
        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String messageId;

        public long getFromUserId() {
            return fromUserId;
        }

        public long getToUserId() {
            return toUserId;
        }

        public String getMessageId() {
            return messageId;
        }
    }
}
