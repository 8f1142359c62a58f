/*
 * Builds a RequestService proxy from the Retrofit client that WebServiceClient.getClient returns.
 */
package sa.gov.dalvorix.tawasul.network.retrofit;

public class InjectorUtils {
    public static RequestService provideWebService() {
        return WebServiceClient.getClient().create(RequestService.class);
    }
}
