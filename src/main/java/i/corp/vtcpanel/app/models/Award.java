/*
 * Gson model of awards: a count plus the list of award entries, read from the keys CountAward and
 * ListAward.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Award {

    @SerializedName("CountAward")
    private int countAward;

    @SerializedName("ListAward")
    private List<ListAward> listAward;


    /**
     * Private, so code outside this class cannot build an Award; it stores both values as passed.
     */
    private Award(int countAward, List<ListAward> listAward) {
        this.countAward = countAward;
        this.listAward = listAward;
    }

    public int getCountAward() {
        return countAward;
    }

    public void setCountAward(int countAward) {
        this.countAward = countAward;
    }

    public List<ListAward> getListAward() {
        return listAward;
    }

    public void setListAward(List<ListAward> listAward) {
        this.listAward = listAward;
    }
}
