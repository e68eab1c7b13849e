/*
 * Defines both halves of the friends query. A request built in the app goes out through the first
 * constructor, and a received frame comes in through the second, which prepares an empty Response
 * for the friend items.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;

/** Pack type 13: asks for the user's friends, answered with one item each (presence, removed flag, version). */
public final class GetFriendsPack extends Pack<GetFriendsPack.Request, GetFriendsPack.Response> {
    public GetFriendsPack(Request packData) {
        super(Pack.forType((short) 13));
        this.request = packData;
    }

    public GetFriendsPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    public static final class Request extends PackData implements SenderAware {
        @PackField(1)
        private long userId;

        public Request(long userId) {
            this.userId = userId;
        }

        /**
         * Replaces the id passed to the constructor, so the request carries whichever id was set
         * last.
         */
        @Override
        public void setFromUserId(long fromUserId) {
            this.userId = fromUserId;
        }
    }

    public static final class Response extends PackData {
        @PackField(1)
        private FriendItemData[] friends;

        public FriendItemData[] getFriends() {
            return friends;
        }
    }
}
