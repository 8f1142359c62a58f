package sa.gov.dalvorix.tawasul.network.retrofit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager;

/**
 * Retrofit for RequestService, on the same base URL as the service managers. Every call carries the
 * bearer token ServiceManager.getHeaderParametersBeforeLogin would choose: the private token when
 * logged in, otherwise the public one, read when the call is made.
 */
public class WebServiceClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        UserSettings settings = UserSettings.Companion.getInstance();
                        String token = settings.isLoggedIn() ? settings.getPrivateToken() : settings.getPublicToken();
                        Request request = chain.request().newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServiceManager.getServiceUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
