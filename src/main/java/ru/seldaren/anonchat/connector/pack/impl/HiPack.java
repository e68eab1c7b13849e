/*
 * Holds the hello exchange. The app builds a Request with its installation id and version, and a
 * received answer is read into the empty Response made by the RawPack constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;

/**
 * Pack type 2, the hello. The answer gives the user id for the installation and a status: 0 ok, 1 version
 * missing, 2 update recommended, 3 update needed, 4 blocked.
 */
public final class HiPack extends Pack<HiPack.Request, HiPack.Response> {
    public HiPack(Request packData) {
        super(Pack.forType((short) 2));
        this.request = packData;
    }

    public HiPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    /**
     * Unlike the other requests it is not SenderAware and has no user id; the id only arrives in
     * the response.
     */
    public static final class Request extends PackData {
        @PackField(1)
        private String installationId;
        @PackField(2)
        private byte xorCrc;
        /**
         * The version code must fit a short, so it can be at most 32767.
         */
        @PackField(3)
        private short versionCode;

        public Request(String installationId, byte xorCrc, short versionCode) {
            this.installationId = installationId;
            this.xorCrc = xorCrc;
            this.versionCode = versionCode;
        }
    }

    public static final class Response extends PackData {
        @PackField(1)
        private long userId;
        @PackField(2)
        private byte status;

        public long getUserId() {
            return userId;
        }

        public byte getStatus() {
            return status;
        }
    }
}
