/*
 * Reads the account status the server pushes; only the RawPack constructor exists, and it prepares
 * the Response.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.RequestData;

/** Pack type 18, pushed by the server: the user's account status; 1 means blocked. */
public final class UserStatusPack extends Pack<RequestData, UserStatusPack.Response> {
    public UserStatusPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    public static final class Response extends PackData {
        /**
         * Compare with 1 to detect a blocked account; other values are passed on as they are.
         */
        @PackField(1)
        private byte status;

        public byte getStatus() {
            return status;
        }
    }
}
