/*
 * Builds the request that ends the user's search, holding just the user id; the answer is an
 * EmptyResponse with nothing to read.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.EmptyResponse;
import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 12: the user stops searching for an interlocutor. */
public final class UserEndPack extends Pack<UserEndPack.Request, EmptyResponse> {
    public UserEndPack(Request packData) {
        super(Pack.forType((short) 12));
        this.request = packData;
    }

    /**
     * Used for a received frame; nothing is prepared here.
     */
    public UserEndPack(RawPack pack) {
        super(pack);
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long userId;

        public Request(long userId) {
            this.userId = userId;
        }

        /**
         * Replaces the id given to the constructor.
         */
        @Override
        public void setFromUserId(long fromUserId) {
            this.userId = fromUserId;
        }
    }
}
