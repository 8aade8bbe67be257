/*
 * Carries one notification record whose fields Gson fills from the JSON keys named in the
 * @SerializedName annotations, so a Java field name can differ from its key (authorNotification is
 * read from AutorNoti). The int and boolean fields keep their default of 0 or false when a key is
 * absent. Each String getter turns a missing value into an empty string, so callers can use the
 * text without null checks. Setters store values unchanged, including null, which the getters then
 * hide again.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("VarNoti")
    private int varNoti;
    @SerializedName("IdUser")
    private int idUser;
    /**
     * The annotation string is the key the JSON must contain; renaming the Java field alone does
     * not change which key is read.
     */
    @SerializedName("AutorNoti")
    private int authorNotification;
    @SerializedName("AvatarAutor")
    private String avatarAuthor;
    @SerializedName("NameAutor")
    private String nameAuthor;
    @SerializedName("NotiView")
    private int notificationView;
    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("TextNoti")
    private String textNotification;

    public Notification(boolean success, int varNoti, int idUser, int authorNotification, String avatarAuthor, String nameAuthor, int notificationView, String dateTime, String textNotification) {
        this.success = success;
        this.varNoti = varNoti;
        this.idUser = idUser;
        this.authorNotification = authorNotification;
        this.avatarAuthor = avatarAuthor;
        this.nameAuthor = nameAuthor;
        this.notificationView = notificationView;
        this.dateTime = dateTime;
        this.textNotification = textNotification;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getVarNoti() {
        return varNoti;
    }

    public void setVarNoti(int varNoti) {
        this.varNoti = varNoti;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getAuthorNotification() {
        return authorNotification;
    }

    public void setAuthorNotification(int authorNotification) {
        this.authorNotification = authorNotification;
    }

    public String getAvatarAuthor() {
        // Returns "" rather than null, so the result can go straight into a string method. A null
        // stored through setAvatarAutor also reads back as "".
        if (avatarAuthor != null) return avatarAuthor;
        else return "";
    }

    public void setAvatarAutor(String avatarAuthor) {
        this.avatarAuthor = avatarAuthor;
    }

    public String getNameAutor() {
        if (nameAuthor != null) return nameAuthor;
        else return "";
    }

    public void setNameAutor(String nameAuthor) {
        this.nameAuthor = nameAuthor;
    }

    public int getNotificationView() {
        return notificationView;
    }

    public void setNotificationView(int notificationView) {
        this.notificationView = notificationView;
    }

    public String getDateTime() {
        if (dateTime != null) return dateTime;
        else return "";
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTextNotification() {
        if (textNotification != null) return textNotification;
        else return "";
    }

    public void setTextNotification(String textNotification) {
        this.textNotification = textNotification;
    }
}
