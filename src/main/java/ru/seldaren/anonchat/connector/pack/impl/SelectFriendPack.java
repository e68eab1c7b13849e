/*
 * Carries an interlocutor search. The request sends the user id together with the profile and the
 * preferences, and a received answer is read into the Response made by the RawPack constructor.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/**
 * Pack type 3: asks for an interlocutor. The answer carries the partner as a friend item, or none while no one
 * else is searching (the client then asks again).
 */
public final class SelectFriendPack extends Pack<SelectFriendPack.Request, SelectFriendPack.Response> {
    public SelectFriendPack(Request packData) {
        super(Pack.forType((short) 3));
        this.request = packData;
    }

    public SelectFriendPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    /**
     * The constructor stores ProfileData and PrefData as given and does not check them here.
     */
    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long userId;
        @PackField(2)
        private ProfileData profileData;
        @PackField(3)
        private PrefData prefData;

        public Request(long userId, ProfileData profileData, PrefData prefData) {
            this.userId = userId;
            this.profileData = profileData;
            this.prefData = prefData;
        }

        /**
         * Replaces userId only; the profile and the preferences stay as constructed.
         */
        @Override
        public void setFromUserId(long fromUserId) {
            this.userId = fromUserId;
        }
    }

    public static final class Response extends PackData {
        @PackField(1)
        private FriendItemData friendItemData;

        /**
         * May be null when there is no partner yet, so check it before reading the friend item.
         */
        public FriendItemData getFriendItemData() {
            return friendItemData;
        }
    }
}
