/*
 * Wraps a RawPack as a Pack with a RequestData request and a Response that holds one int, the
 * online count. The Response can cross Android component or process boundaries as a Parcelable. It
 * writes and reads that single int in the same order.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.Pack;
import unnamed.PackData;
import unnamed.RawPack;
import unnamed.RequestData;

/**
 * Pack that reports the number of users online.
 */
public final class UsersOnlinePack extends Pack<RequestData, UsersOnlinePack.Response> {
	public UsersOnlinePack(RawPack pack) {
		super(pack);
		// Assigns an empty Response to the inherited response field, so it is non-null right after
		// construction and getOnline reads 0 at that point.
		response = new Response();
	}

	public static class Response extends PackData implements Parcelable {
		@FieldIndex(1)
		private int online;

		public Response() {
		}

		public Response(Parcel p) {
			online = p.readInt();
		}

		public final int getOnline() {
			return online;
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(online);
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final String toString() {
			return "Response{" +
					"online=" + online +
					'}';
		}

		public static final Creator<Response> CREATOR = new Creator<Response>() {
			@Override
			public Response createFromParcel(Parcel in) {
				return new Response(in);
			}

			@Override
			public Response[] newArray(int size) {
				return new Response[size];
			}
		};
	}
}
