/*
 * Inbox message model that can travel between components as a Parcelable. writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor reads them back in exactly that order,
 * so both must change together. Flags go as one six-slot boolean array, actions as a generic
 * array, and properties as a count followed by key/value string pairs.
 */
package com.ad4screen.sdk.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;

public class Message implements Parcelable {
    public enum ActionType {
        System, //d'appeler un url system (trigger)
        Text,
        Push, //E4A (deeplinking)
        Web, //ouvrir un url dans un webview (url mobile)
        Event,
        Url, //ouvrir un url ds l'app (url mobile)
        Close
    }

    public Date date;

    public String messageId;
    public String subject;
    public String title;
    public String body;
    public String imageUrl;
    public String thumbnailUrl;
    public String sender;
    public ActionType actionType;
    public String link;
    public String category;
    public boolean read;
    public boolean deleted;
    public boolean starred;
    public boolean pinned;
    public boolean archived;
    public boolean sent;
    /**
     * Starts as an empty array, and the parcel constructor also restores an empty array rather
     * than null when no array was written.
     */
    public MessageAction[] actions = new MessageAction[0];
    /**
     * May be null on a new message; a null map is written as count zero and read back as an empty
     * map.
     */
    public HashMap<String, String> properties;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(messageId);
        out.writeString(subject);
        // date here and actionType below are dereferenced, so both must be non-null before
        // parcelling.
        out.writeLong(date.getTime());
        out.writeString(title);
        out.writeString(body);
        out.writeString(imageUrl);
        out.writeString(thumbnailUrl);
        out.writeString(sender);
        // The enum travels by name and is rebuilt with valueOf, which throws if the name matches
        // no constant.
        out.writeString(actionType.name());
        out.writeString(link);
        out.writeString(category);

        // Slot order must match the constructor: read, deleted, starred, pinned, archived, sent.
        boolean flag[] = new boolean[6];
        flag[0] = read;
        flag[1] = deleted;
        flag[2] = starred;
        flag[3] = pinned;
        flag[4] = archived;
        flag[5] = sent;
        out.writeBooleanArray(flag);
        out.writeArray(actions);
        if (properties != null) {
            out.writeInt(properties.size());
            // Each entry adds two strings, so a map of 3 entries writes 3 followed by six strings.
            for (String key : properties.keySet()) {
                out.writeString(key);
                out.writeString(properties.get(key));
            }
        } else {
            out.writeInt(0);
        }
    }

    public static final Creator<Message> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Message[size];
        }
    };

    public Message(Parcel in) {
        messageId = in.readString();
        subject = in.readString();
        long timeMs = in.readLong();
        date = new Date(timeMs);
        title = in.readString();
        body = in.readString();
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        sender = in.readString();
        actionType = ActionType.valueOf(in.readString());
        link = in.readString();
        category = in.readString();

        boolean flag[] = new boolean[6];
        in.readBooleanArray(flag);
        read = flag[0];
        deleted = flag[1];
        starred = flag[2];
        pinned = flag[3];
        archived = flag[4];
        sent = flag[5];

        @SuppressWarnings("unchecked") Object[] parcelArray = in.readArray(Message.class.getClassLoader());

        if (parcelArray != null) {
            // Copied into a typed array because readArray returns Object[].
            actions = new MessageAction[parcelArray.length];
            System.arraycopy(parcelArray, 0, actions, 0, parcelArray.length);
        } else {
            actions = new MessageAction[0];
        }

        properties = new HashMap<String, String>();

        int nb = in.readInt();
        for (int i = 0; i < nb; ++i) {
            properties.put(in.readString(), in.readString());
        }
    }

    public Message() {
    }
}
