/*
 * Holds six values passed in together through the constructor: two ints named league and index,
 * three int counters for money, fuel and mileage, and a race flag. Each value has a getter and a
 * setter that do no checks, so negative or out-of-range numbers are stored exactly as given.
 */
package i.corp.vtcpanel.app.models;

public class MyStat {

    private int myLeague, myIndex;
    private int myMoney, myFuel, myMileage;
    /**
     * All fields are primitives, so an instance never holds null. The flag is read back through
     * isRace rather than a get-prefixed accessor.
     */
    private boolean race;

    public MyStat(int myLeague, int myIndex, int myMoney, int myFuel, int myMileage, boolean race) {
        this.myLeague = myLeague;
        this.myIndex = myIndex;
        this.myMoney = myMoney;
        this.myFuel = myFuel;
        this.myMileage = myMileage;
        this.race = race;
    }

    public int getMyLeague() {
        return myLeague;
    }

    public void setMyLeague(int myLeague) {
        this.myLeague = myLeague;
    }

    public int getMyIndex() {
        return myIndex;
    }

    public void setMyIndex(int myIndex) {
        this.myIndex = myIndex;
    }

    public int getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(int myMoney) {
        this.myMoney = myMoney;
    }

    public int getMyFuel() {
        return myFuel;
    }

    public void setMyFuel(int myFuel) {
        this.myFuel = myFuel;
    }

    public int getMyMileage() {
        return myMileage;
    }

    public void setMyMileage(int myMileage) {
        this.myMileage = myMileage;
    }

    public boolean isRace() {
        return race;
    }

    public void setRace(boolean race) {
        this.race = race;
    }
}
