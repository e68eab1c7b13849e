/*
 * Holds one friend's stored state, which Gson maps to the quoted keys, alongside presence and
 * typing flags that exist only in memory. online() and offline() write 1 or 0 into networkStatus,
 * and isOnline, isOffline and getStatusRes all read that one value. setNetworkStatus accepts any
 * int, so a value such as 2 makes both isOnline and isOffline false. The unread counter only
 * changes through the explicit increase, set and clear calls. A userId of 0 is treated as a
 * removed profile.
 */
package ru.seldaren.android.anonymouschat.friend.model;

import ru.seldaren.android.anonymouschat.R;
import com.google.gson.annotations.SerializedName;

/**
 * Friend state. Fields marked @SerializedName are stored under the quoted key; networkStatus and typing are
 * transient and live only in memory.
 */
public class Friend {

    // serialized under the keys "removing" and "possibleFriend"
    @SerializedName("removing")
    private boolean progressing;
    @SerializedName("possibleFriend")
    private boolean removed;
    @SerializedName("version")
    private int version;
    @SerializedName("userId")
    private long userId;
    @SerializedName("name")
    private String name;
    @SerializedName("lastVisitDate")
    private long lastVisitDate;
    @SerializedName("numberNewMessages")
    private int numberNewMessages;

    // 1 = online, 0 = offline
    private transient int networkStatus;
    private transient boolean typing;

    /**
     * Prints only userId, removed, version and networkStatus; the name and the unread count are
     * left out.
     */
    @Override
    public String toString() {
        return "Friend{" +
                "userId=" + userId +
                ", removed=" + removed +
                ", version=" + version +
                ", networkStatus=" + networkStatus +
                '}';
    }

    public void clearNumberNewMessages() {
        this.numberNewMessages = 0;
    }

    public long getLastVisitDate() {
        return lastVisitDate;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first UTF-16 char of the name, so "xyz" gives "x"; a null or empty name gives ""
     * instead of throwing.
     */
    public String getNameFirstLetter() {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.substring(0, 1);
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public int getNumberNewMessages() {
        return numberNewMessages;
    }

    /**
     * Any networkStatus other than 1, including unexpected values, selects the offline string.
     */
    public int getStatusRes() {
        return isOnline() ?
                R.string.chat_status_is_online :
                R.string.chat_status_is_offline;
    }

    public long getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public void increaseNumberNewMessages() {
        numberNewMessages++;
    }

    /**
     * Adds count unchanged, so 3 unread plus a count of 2 gives 5.
     */
    public void increaseNumberNewMessages(int count) {
        numberNewMessages += count;
    }

    /**
     * True only for exactly 0, so it is not simply the negation of isOnline.
     */
    public boolean isOffline() {
        return networkStatus == 0;
    }

    public boolean isOnline() {
        return networkStatus == 1;
    }

    /**
     * 0 is a long field's default, so a Friend whose userId was never set or read reports its
     * profile as removed.
     */
    public boolean isProfileRemoved() {
        return userId == 0L;
    }

    public boolean isProgressing() {
        return progressing;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isTyping() {
        return typing;
    }

    public void offline() {
        networkStatus = 0;
    }

    public void online() {
        networkStatus = 1;
    }

    public void setLastVisitDate(long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setNumberNewMessages(int numberNewMessages) {
        this.numberNewMessages = numberNewMessages;
    }

    public void setProgressing(boolean progressing) {
        this.progressing = progressing;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
