package i.corp.vtcpanel.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * A new Retrofit is built on every call, so each base URL gets its own client. When the
     * system property "vtcpanel.server" is set, it replaces the given base URL. Callbacks are
     * posted to the main thread.
     */
    public static Retrofit getClient(String baseUrl) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("vtcpanel.server", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    private RetrofitClient() {

    }
}
