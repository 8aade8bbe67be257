package i.corp.vtcpanel.app.models;

/**
 * The ATS part of a truck has the same keys as ETS2.
 */
public class ATS extends ETS2 {

    public ATS(boolean status, double fuelAVG, String mileage, String img) {
        super(status, fuelAVG, mileage, img);
    }
}
