/*
 * Builds the app's Retrofit service proxies: each method asks RetrofitClient for a client at the
 * matching base URL from Utils.Constants and creates the interface from it, and the private
 * constructor blocks outside instantiation.
 */
package i.corp.vtcpanel.retrofit;

import i.corp.vtcpanel.remote.APIService;
import i.corp.vtcpanel.remote.TruckersMPAPI;
import i.corp.vtcpanel.utils.Utils;

public class ApiUtils {

    public static APIService getAPIService() {
        return RetrofitClient.getClient(Utils.Constants.API_URL)
                             .create(APIService.class);
    }

    public static TruckersMPAPI getTruckersMPApiService() {
        return RetrofitClient.getClient(Utils.Constants.TRUCKERSMP_API_URL)
                             .create(TruckersMPAPI.class);
    }

    private ApiUtils() {

    }
}
