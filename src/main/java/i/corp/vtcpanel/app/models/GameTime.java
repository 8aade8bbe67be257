/*
 * Carries an error flag and an integer game time, which Gson maps from "error" and "game_time".
 * Both fields are public, so direct writes skip the setters, and an absent key leaves false or 0.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class GameTime {
    @SerializedName("error")
    public boolean error;

    @SerializedName("game_time")
    public int gameTime;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public GameTime(boolean error, int gameTime) {
        this.error = error;
        this.gameTime = gameTime;
    }
}
