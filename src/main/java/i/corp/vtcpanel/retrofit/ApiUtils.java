package i.corp.vtcpanel.retrofit;

import i.corp.vtcpanel.remote.APIService;
import i.corp.vtcpanel.remote.TruckersMPAPI;

public class ApiUtils {

    /**
     * These base URLs repeat Utils.Constants API_URL and TRUCKERSMP_API_URL, so change both
     * together.
     */
    public static APIService getAPIService() {
        return RetrofitClient.getClient("https://trucking-portal.example")
                             .create(APIService.class);
    }

    public static TruckersMPAPI getTruckersMPApiService() {
        return RetrofitClient.getClient("https://api.truckersmp.com")
                             .create(TruckersMPAPI.class);
    }

    private ApiUtils() {

    }
}
