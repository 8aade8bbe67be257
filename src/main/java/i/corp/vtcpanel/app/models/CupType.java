/*
 * Pairs a cup name with an int image value, both set through the public constructor or the
 * setters. The class has no JSON annotations, and getCupName returns "" instead of null.
 */
package i.corp.vtcpanel.app.models;

public class CupType {
    private String cupName;
    private int cupImage;

    public CupType(String cupName, int cupImage) {
        this.cupName = cupName;
        this.cupImage = cupImage;
    }

    public String getCupName() {
        return cupName != null ? cupName : "";
    }

    public void setCupName(String cupName) {
        this.cupName = cupName;
    }

    public int getCupImage() {
        return cupImage;
    }

    public void setCupImage(int cupImage) {
        this.cupImage = cupImage;
    }
}
