/*
 * Declares the two TruckersMP v2 GET endpoints, game time and server list, that
 * TruckersMPRepository enqueues.
 */
package i.corp.vtcpanel.remote;

import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.ServerStatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TruckersMPAPI {

    @GET("/v2/game_time")
    Call<GameTime> getGameTime();

    @GET("/v2/servers")
    Call<ServerStatusResponse> getServerStatus();

}
