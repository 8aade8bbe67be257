/*
 * Maps the server list reply for Gson. The top-level list becomes serverStatus, and each element
 * fills one ServerStatus through its keys. Callers read the list field directly and the entries
 * through getters; nothing here changes the values after parsing.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server list of the TruckersMP API. Like GameTime, its keys are the API's lower-case ones, and
 * the list comes under "response".
 */
public class ServerStatusResponse {

    /**
     * Public, unlike the nested fields, so callers read the list without a getter. It stays null
     * when the reply has no such key.
     */
    @SerializedName("response")
    public List<ServerStatus> serverStatus;

    /**
     * Static so Gson can build entries without an enclosing ServerStatusResponse instance.
     */
    public static class ServerStatus {

        /**
         * These fields are set only by Gson and exposed only through getters. A key missing from
         * an entry leaves the Java default: null for the strings, 0 for the ints, false for the
         * booleans.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("shortname")
        private String shortname;
        /**
         * players and maxplayers are separate counts, for example 4200 of 4300. Nothing here
         * checks that players stays at or below maxplayers.
         */
        @SerializedName("players")
        private int players;
        @SerializedName("maxplayers")
        private int maxplayers;
        @SerializedName("online")
        private boolean online;
        /**
         * An int, not a boolean: the limiter icon shows only for exactly 1.
         */
        @SerializedName("speedlimiter")
        private int speedlimiter;
        @SerializedName("carsforplayers")
        private boolean carsforplayers;
        @SerializedName("policecarsforplayers")
        private boolean policecarsforplayers;
        @SerializedName("afkenabled")
        private boolean afkenabled;
        @SerializedName("collisions")
        private boolean collisions;

        public String getName() {
            return name;
        }

        public String getShortname() {
            return shortname;
        }

        public int getPlayers() {
            return players;
        }

        public int getMaxplayers() {
            return maxplayers;
        }

        public boolean isOnline() {
            return online;
        }

        public int getSpeedlimiter() {
            return speedlimiter;
        }

        public boolean isCarsforplayers() {
            return carsforplayers;
        }

        public boolean isPolicecarsforplayers() {
            return policecarsforplayers;
        }

        public boolean isAfkenabled() {
            return afkenabled;
        }

        public boolean isCollisions() {
            return collisions;
        }
    }
}
