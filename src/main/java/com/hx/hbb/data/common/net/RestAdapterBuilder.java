/*
 * Factory for configured Retrofit adapters. Most factories go through getRestAdapter, which
 * attaches three things: a request interceptor that adds auth headers and, for GET and DELETE,
 * common query parameters; a CustomClient over a fresh OkHttpClient; and a RetrofitErrorHandler.
 * The file adapter is built separately and gets none of the interceptor or client setup.
 */
package com.hx.hbb.data.common.net;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.common.exception.RetrofitErrorHandler;
import com.hx.hbb.data.common.utils.StringConverter;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

public class RestAdapterBuilder {

    public static RestAdapter restAdapter() {
        // No converter is passed, so Retrofit keeps its default converter.
        return getRestAdapter(UrlConstants.API_ENDPOINT, null);
    }

    public static RestAdapter restJsonAdapter() {
        return getRestAdapter(UrlConstants.API_ENDPOINT, new StringConverter());
    }

    /**
     * The class argument is not read, so the result is built the same way as restJsonAdapter().
     */
    public static RestAdapter restJsonAdapter(Class<?> className) {
        return getRestAdapter(UrlConstants.API_ENDPOINT, new StringConverter());
    }

    public static RestAdapter mockRestAdapter() {
        return getRestAdapter(UrlConstants.MOCK_END_POINT, null);
    }

    /**
     * Uses Retrofit's default client, so uploads get no auth headers, common parameters, custom
     * timeouts or connectivity check.
     */
    public static RestAdapter fileRestAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(UrlConstants.ZIMG_DOWNLOAD_ENDPOINT)
                .setConverter(new StringConverter())
                .setErrorHandler(new RetrofitErrorHandler())
                .build();
    }


    private static RestAdapter getRestAdapter(String endPoint, Converter converter) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setRequestInterceptor(getInterceptor())
                .setClient(new CustomClient(new OkClient(getClient())))
                .setErrorHandler(new RetrofitErrorHandler());

        // A null converter leaves Retrofit's default in place instead of overriding it.
        if (converter != null) {
            builder.setConverter(converter);
        }

        return builder.build();
    }

    private static RequestInterceptor getInterceptor() {

        return new RequestInterceptor() {
            // Runs for each request these adapters build, and header values are read from
            // GlobalConstants at that moment, so values changed later apply to the requests that
            // follow.
            @Override
            public void intercept(RequestFacade request) {
//                token
                request.addHeader("access_token", GlobalConstants.access_token);
                request.addHeader("current_user_id", GlobalConstants.current_user_id);

                //添加公共参数
                addCommonParam(request);
            }
        };
    }

    /**
     * Called once per adapter, so each adapter gets its own OkHttpClient with 15-second connect
     * and read timeouts and Stetho's network interceptor.
     */
    private static OkHttpClient getClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        return okHttpClient;
    }


    private static void addCommonParam(RequestInterceptor.RequestFacade request) {
        Class c = request.getClass();
        try {
            // The HTTP method is read from the private requestMethod field of the concrete facade
            // class by reflection; if that field is absent, the exception below is caught and the
            // request goes out without the common parameters.
            Field f = c.getDeclaredField("requestMethod");
            f.setAccessible(true);
            // For example, a POST passes through untouched, while a GET to any path gets
            // client_role, school_id and user_id appended as query parameters.
            String requestType = f.get(request).toString();
            //只针对GET和DELETE请求
            if (requestType.equals("GET") || requestType.equals("DELETE")) {
                request.addQueryParam("client_role", GlobalConstants.client_role);
                request.addQueryParam("school_id", GlobalConstants.schoolId);
                request.addQueryParam("user_id", GlobalConstants.userId);
            }

        } catch (Exception e) {
            // A failure is only printed and never stops the request.
            e.printStackTrace();
        }
    }


}
