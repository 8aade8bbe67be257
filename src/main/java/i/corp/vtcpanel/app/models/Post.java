/*
 * Describes one post as Gson maps it from JSON: ids for the post and its author, a link type, the
 * author's name and image, the post's text and image, a like count and a liked flag. Every String
 * getter swaps null for an empty string. Numeric and boolean fields fall back to 0 or false when
 * their key is absent.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Post {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("IdNews")
    private int idNews;
    @SerializedName("TypeLink")
    private int typeLink;
    @SerializedName("IdAutor")
    private int idAuthor;
    @SerializedName("NameAutor")
    private String nameAuthor;
    @SerializedName("ImgAutor")
    private String imgAuthor;
    @SerializedName("TextNews")
    private String textNews;
    @SerializedName("ImgNews")
    private String imgNews;
    /**
     * The count and the liked flag come from separate keys and are not kept in step here, so
     * calling setLiked leaves like unchanged.
     */
    @SerializedName("Like")
    private int like;
    /**
     * This key keeps the lower-case isLiked spelling, unlike the capitalised keys above. Its
     * accessor pair is isLiked and setLiked.
     */
    @SerializedName("isLiked")
    private boolean isLiked;

    public Post(boolean success, int idNews, int typeLink, int idAuthor, String nameAuthor, String imgAuthor, String textNews, String imgNews, int like, boolean isLiked) {
        this.success = success;
        this.idNews = idNews;
        this.typeLink = typeLink;
        this.idAuthor = idAuthor;
        this.nameAuthor = nameAuthor;
        this.imgAuthor = imgAuthor;
        this.textNews = textNews;
        this.imgNews = imgNews;
        this.like = like;
        this.isLiked = isLiked;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getIdNews() {
        return idNews;
    }

    public void setIdNews(int idNews) {
        this.idNews = idNews;
    }

    public int getTypeLink() {
        return typeLink;
    }

    public void setTypeLink(int typeLink) {
        this.typeLink = typeLink;
    }

    public int getIdAuthor() {
        return idAuthor;
    }

    public void setIdAuthor(int idAuthor) {
        this.idAuthor = idAuthor;
    }

    public String getNameAuthor() {
        if (nameAuthor != null) return nameAuthor;
        else return "";
    }

    public void setNameAuthor(String nameAuthor) {
        this.nameAuthor = nameAuthor;
    }

    public String getImgAuthor() {
        if (imgAuthor != null) return imgAuthor;
        else return "";
    }

    public void setImgAuthor(String imgAuthor) {
        this.imgAuthor = imgAuthor;
    }

    public String getTextNews() {
        if (textNews != null) return textNews;
        else return "";
    }

    public void setTextNews(String textNews) {
        this.textNews = textNews;
    }

    public String getImgNews() {
        // An absent image yields "" rather than null, so code deciding whether to show an image
        // must test for emptiness, not null.
        if (imgNews != null) return imgNews;
        else return "";
    }

    public void setImgNews(String imgNews) {
        this.imgNews = imgNews;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}
