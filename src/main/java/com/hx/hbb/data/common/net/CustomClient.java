/*
 * Retrofit client decorator that refuses to send a request when the device reports no active
 * network, and otherwise hands the request unchanged to the wrapped client; RestAdapterBuilder
 * wraps its OkClient in it.
 */
package com.hx.hbb.data.common.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.exception.NoNetConnectionException;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

public class CustomClient implements Client {

    private Client wrappedClient;
    private ConnectivityManager ncm;

    /**
     * GlobalConstants.context must already be set, since the connectivity service is looked up
     * here once and reused for every later request.
     */
    public CustomClient(Client wrappedClient) {
        this.wrappedClient = wrappedClient;
        ncm = (ConnectivityManager) GlobalConstants.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // A null active network counts as no connection, so the request fails with
        // NoNetConnectionException before anything is sent.
        if (ncm.getActiveNetworkInfo() == null) {
            throw new NoNetConnectionException("无网络连接,请检查网络设置");
        }

        return wrappedClient.execute(request);
    }
}
