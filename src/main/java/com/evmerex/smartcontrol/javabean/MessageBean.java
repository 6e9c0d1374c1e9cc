/*
 * Message data that can travel in an Intent or Bundle as a Parcelable. writeToParcel and the
 * Parcel constructor must agree on one order: messageId, status, a 1 or 0 presence flag, then
 * title, content and createDate only when the flag is 1. MessageTextBean is not Parcelable, so its
 * three fields are flattened inline.
 */
package com.evmerex.smartcontrol.javabean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息, status "1" 未读, "2" 已读
 */
public class MessageBean implements Parcelable {
    private String messageId;
    private String status;
    private MessageTextBean messageText;

    public MessageBean() {
    }

    protected MessageBean(Parcel in) {
        messageId = in.readString();
        status = in.readString();
        // With a null messageText, the writer sent only the two strings and a 0, so this block is
        // skipped and the field stays null.
        if (in.readInt() == 1) {
            messageText = new MessageTextBean();
            messageText.setTitle(in.readString());
            messageText.setContent(in.readString());
            messageText.setCreateDate(in.readString());
        }
    }

    /**
     * Required by the Parcelable contract; createFromParcel is called when the message is read
     * back from a Parcel.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(status);
        // The flag lets a null messageText round-trip. A new field must be written and read at the
        // same place on both sides.
        dest.writeInt(messageText != null ? 1 : 0);
        if (messageText != null) {
            dest.writeString(messageText.getTitle());
            dest.writeString(messageText.getContent());
            dest.writeString(messageText.getCreateDate());
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MessageTextBean getMessageText() {
        return messageText;
    }

    public void setMessageText(MessageTextBean messageText) {
        this.messageText = messageText;
    }

    public static class MessageTextBean {
        private String title;
        private String content;
        private String createDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
