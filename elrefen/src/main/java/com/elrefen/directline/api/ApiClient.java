/*
 * Prepares, but does not build, the OkHttp and Retrofit builders that DirectLineClient later turns
 * into its API client. The base URL comes from tokenApiBaseUrl when present, otherwise from the
 * default Direct Line address. A mutable secret field starts empty.
 */
package com.elrefen.directline.api;

import shared.AuthInterceptor;
import shared.DirectLineHttpLogger;

import com.annimon.stream.Optional;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.elrefen.json.MoshiJson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

  public static final HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.BODY;
  private static final String baseUrl = "https://directline.botframework.com";
  /**
   * Replaced by DirectLineClient.setSecret. The AuthInterceptor is given this whole object, not
   * the secret value itself.
   */
  public Optional<String> secret = Optional.empty();

  public OkHttpClient.Builder clientBuilder;
  public Retrofit.Builder retrofitBuilder;

  public ApiClient(
      final MoshiJson moshiJson, final Optional<String> tokenApiBaseUrl) {
    final String baseUrl = tokenApiBaseUrl.orElse(ApiClient.baseUrl);

    clientBuilder = new OkHttpClient.Builder();
    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new DirectLineHttpLogger());
    loggingInterceptor.setLevel(loggingLevel);
    // Application interceptors run in the order added, so the logger sees each request before
    // AuthInterceptor handles it.
    clientBuilder.addInterceptor(loggingInterceptor);
    clientBuilder.addInterceptor(new AuthInterceptor(this));

    final String normalizedUrl;
    // Retrofit rejects a base URL whose path does not end in a slash, so host/api becomes
    // host/api/ while host/api/ is kept as is.
    if(!baseUrl.endsWith("/"))
        normalizedUrl = baseUrl + "/";
    else
        normalizedUrl = baseUrl;

    retrofitBuilder = new Retrofit.Builder()
      .baseUrl(normalizedUrl)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(ScalarsConverterFactory.create())
      .addConverterFactory(MoshiCustomConverterFactory.create(moshiJson.getMoshi()));
  }

}
