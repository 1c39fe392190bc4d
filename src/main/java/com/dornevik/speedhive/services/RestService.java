/*
 * Lazy singleton that builds Retrofit services for six backend APIs. The constructor takes an
 * OkHttpHelper from KoinBridge, and init(context) must run before the accessors are used, since
 * each accessor returns null until then. Each API gets its own OkHttp client. Four clients start
 * from okHttpHelper.provideBuilder() and add an API-key header; the website and gateway clients
 * use plain builders with no key. All clients share one logging interceptor. Every Retrofit
 * instance uses the RxJava2 call adapter and a Gson converter with an API-specific Date
 * deserializer. The users-and-products client also adds an Authorization header from preferences
 * on each request.
 */
package com.dornevik.speedhive.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.services.api.EventResultsApi;
import com.dornevik.speedhive.services.api.LiveTimingApi;
import com.dornevik.speedhive.services.api.DornevikGatewayApi;
import com.dornevik.speedhive.services.api.PracticeApi;
import com.dornevik.speedhive.services.api.UsersAndProductsApi;
import com.dornevik.speedhive.services.api.WebsiteApi;
import com.dornevik.speedhive.services.deserializers.DateDeserializer;
import com.dornevik.speedhive.services.deserializers.LiveTimingDateDeserializer;
import com.dornevik.speedhive.services.deserializers.PracticeDateDeserializer;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.OkHttpHelper;

import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestService {

    /**
     * BASIC logs only request and response lines, not headers or bodies.
     */
    private static HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.BASIC;
    private DornevikGatewayApi dornevikGatewayApi;
    private EventResultsApi eventResultsApi;
    private UsersAndProductsApi usersAndProductsApi;
    private WebsiteApi websiteApi;
    private LiveTimingApi liveTimingApi;
    private PracticeApi practiceApi;

    private OkHttpHelper okHttpHelper;

    /**
     * The holder class is initialised on first call, which the JVM does once and thread-safely.
     */
    public static RestService getInstance() {
        return LazyHolder.INSTANCE;
    }

    public EventResultsApi eventResultsApi() {
        return eventResultsApi;
    }

    public UsersAndProductsApi usersAndProductsApi() {
        return usersAndProductsApi;
    }

    public LiveTimingApi liveTimingApi() {
        return liveTimingApi;
    }

    public PracticeApi practiceApi() {
        return practiceApi;
    }

    public WebsiteApi websiteApi() {
        return websiteApi;
    }

    public DornevikGatewayApi dornevikGatewayApi() {
        return dornevikGatewayApi;
    }

    /**
     * KoinBridge must already be able to supply the helper when getInstance is first called.
     */
    private RestService() {
        okHttpHelper = KoinBridge.INSTANCE.getOkHttpHelper();
    }

    /**
     * Calling this again replaces every service with a newly built one.
     */
    public void init(final Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This Gson is reused by the users-and-products service below, so both parse dates with
        // DateDeserializer.
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson = gsonBuilder.create();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(LOG_LEVEL);

        OkHttpClient.Builder okHttpClientBuilder = okHttpHelper.provideBuilder();
        // Application interceptors run in the order added, so logging sees each request before the
        // header interceptors add to it; raising LOG_LEVEL to HEADERS would not show the key or
        // Authorization headers.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        // HTTP header names are case-insensitive, so the differing capitalisation across clients
        // does not change how a server matches them.
        okHttpClientBuilder.addInterceptor(addHeaderInterceptor("Apikey", "YOUR_EVENT_RESULTS_API_KEY"));
        OkHttpClient client = okHttpClientBuilder.build();

        String urlBase = SpeedhiveConstants.getEventResultsApi();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(client);
        // Retrofit rejects a base URL whose path does not end in "/", so each URL from
        // SpeedhiveConstants must end with one.
        retrofitBuilder.baseUrl(urlBase);
        Retrofit retrofit = retrofitBuilder.build();

        eventResultsApi = retrofit.create(EventResultsApi.class);


        // Separate client and Gson so live timing dates go through LiveTimingDateDeserializer.
        OkHttpClient.Builder okHttpClientBuilderLiveTiming = okHttpHelper.provideBuilder();
        okHttpClientBuilderLiveTiming.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilderLiveTiming.addInterceptor(addHeaderInterceptor("apiKey", "YOUR_EVENT_RESULTS_API_KEY"));

        OkHttpClient clientLiveTiming = okHttpClientBuilderLiveTiming.build();

        urlBase = SpeedhiveConstants.getLiveTimingApiUrl();

        Retrofit.Builder retrofitBuilderLiveTiming = new Retrofit.Builder();
        retrofitBuilderLiveTiming.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        GsonBuilder gsonBuilderLiveTiming = new GsonBuilder();
        gsonBuilderLiveTiming.registerTypeAdapter(Date.class, new LiveTimingDateDeserializer());
        Gson gsonLiveTiming = gsonBuilderLiveTiming.create();
        retrofitBuilderLiveTiming.addConverterFactory(GsonConverterFactory.create(gsonLiveTiming));

        retrofitBuilderLiveTiming.client(clientLiveTiming);
        retrofitBuilderLiveTiming.baseUrl(urlBase);
        Retrofit retrofitLiveTiming = retrofitBuilderLiveTiming.build();

        liveTimingApi = retrofitLiveTiming.create(LiveTimingApi.class);


        OkHttpClient.Builder okHttpClientBuilder2 = okHttpHelper.provideBuilder();
        okHttpClientBuilder2.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder2.addInterceptor(addHeaderInterceptor("ApiKey", "YOUR_USERS_PRODUCTS_API_KEY"));
        // Reads the authorization on every request, so sign-in and sign-out take effect without
        // rebuilding the client; when it is null the request is sent unchanged.
        okHttpClientBuilder2.addInterceptor(chain -> {
            String auth = UserPreferencesHelper.getAuthorization(context);

            if (auth != null) {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("Authorization", auth);
                request = requestBuilder.build();

                return chain.proceed(request);
            } else {
                return chain.proceed(chain.request());
            }
        });
        OkHttpClient client2 = okHttpClientBuilder2.build();


        final String urlBase2 = SpeedhiveConstants.getUsersAndProductsApiUrl();
        Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
        retrofitBuilder2.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder2.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder2.client(client2);
        retrofitBuilder2.baseUrl(urlBase2);
        Retrofit retrofit2 = retrofitBuilder2.build();

        usersAndProductsApi = retrofit2.create(UsersAndProductsApi.class);



        // Practice API with its own key and PracticeDateDeserializer.
        OkHttpClient.Builder okHttpClientBuilder3 = okHttpHelper.provideBuilder();
        okHttpClientBuilder3.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder3.addInterceptor(addHeaderInterceptor("Apikey", "YOUR_PRACTICE_API_KEY"));
        OkHttpClient client3 = okHttpClientBuilder3.build();

        String urlBase3 = SpeedhiveConstants.getPracticeApi();

        Retrofit.Builder retrofitBuilder3 = new Retrofit.Builder();
        retrofitBuilder3.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        GsonBuilder gsonBuilder3 = new GsonBuilder();
        gsonBuilder3.registerTypeAdapter(Date.class, new PracticeDateDeserializer());
        Gson gsonPractice = gsonBuilder3.create();
        retrofitBuilder3.addConverterFactory(GsonConverterFactory.create(gsonPractice));
        retrofitBuilder3.client(client3);
        retrofitBuilder3.baseUrl(urlBase3);
        Retrofit retrofit3 = retrofitBuilder3.build();

        practiceApi = retrofit3.create(PracticeApi.class);


        // A plain builder, so none of the helper's configuration applies to this client, and no
        // key header is added.
        OkHttpClient.Builder okHttpClientBuilder4 = new OkHttpClient.Builder();
        okHttpClientBuilder4.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client4 = okHttpClientBuilder4.build();

        String urlBase4 = SpeedhiveConstants.getWebsiteApi();

        Retrofit.Builder retrofitBuilder4 = new Retrofit.Builder();
        retrofitBuilder4.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        GsonBuilder gsonBuilder4 = new GsonBuilder();
        gsonBuilder4.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson4 = gsonBuilder4.create();
        retrofitBuilder4.addConverterFactory(GsonConverterFactory.create(gson4));
        retrofitBuilder4.client(client4);
        retrofitBuilder4.baseUrl(urlBase4);
        Retrofit retrofit4 = retrofitBuilder4.build();

        websiteApi = retrofit4.create(WebsiteApi.class);

        Retrofit.Builder retrofitBuilderGateway = new Retrofit.Builder();
        retrofitBuilderGateway.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        GsonBuilder gsonBuilderGateway = new GsonBuilder();
        gsonBuilderGateway.registerTypeAdapter(Date.class, new DateDeserializer());

        Gson gsonGateway = gsonBuilderGateway.create();
        retrofitBuilderGateway.addConverterFactory(GsonConverterFactory.create(gsonGateway));

        // Also a plain builder, without the helper's configuration or any key.
        OkHttpClient.Builder okHttpClientBuilderGateway = new OkHttpClient.Builder();
        okHttpClientBuilderGateway.addInterceptor(httpLoggingInterceptor);
        OkHttpClient clientGateway = okHttpClientBuilderGateway.build();
        retrofitBuilderGateway.client(clientGateway);

        retrofitBuilderGateway.baseUrl(SpeedhiveConstants.getDornevikGatewayApi());

        Retrofit retrofitGateway = retrofitBuilderGateway.build();

        dornevikGatewayApi = retrofitGateway.create(DornevikGatewayApi.class);
    }

    /**
     * Returns an interceptor that appends a fixed header to every request; addHeader keeps any
     * existing header of the same name rather than replacing it.
     */
    private Interceptor addHeaderInterceptor(final String key, final String header) {
        return chain -> {
            Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            builder.addHeader(key, header);
            Request newRequest = builder.build();

            return chain.proceed(newRequest);
        };
    }

    private static class LazyHolder {
        static final RestService INSTANCE = new RestService();
    }
}
