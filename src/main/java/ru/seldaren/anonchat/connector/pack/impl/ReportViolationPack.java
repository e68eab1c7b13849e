/*
 * Builds a report from one user about another; the answer is an EmptyResponse, so it has no fields
 * to read.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.EmptyResponse;
import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 17: reports the interlocutor; the server may block a user reported by several others. */
public final class ReportViolationPack extends Pack<ReportViolationPack.Request, EmptyResponse> {
    public ReportViolationPack(Request packData) {
        super(Pack.forType((short) 17));
        this.request = packData;
    }

    /**
     * Used for a received frame; no request or response object is made here.
     */
    public ReportViolationPack(RawPack pack) {
        super(pack);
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

        /**
         * Only the reporter's id is replaced; toUserId keeps the value given to the constructor.
         */
        @Override
        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }
    }
}
