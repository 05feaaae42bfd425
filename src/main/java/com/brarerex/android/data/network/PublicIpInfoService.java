/*
 * Retrofit suspend endpoint that sends a GET to the relative path "json" and decodes the body as a
 * PublicIpInfoResponse.
 */
package com.brarerex.android.data.network;

import kotlin.coroutines.Continuation;

import com.brarerex.android.data.model.response.PublicIpInfoResponse;

import retrofit2.http.GET;

public interface PublicIpInfoService {
    @GET("json")
    Object getIpInfo(Continuation<? super PublicIpInfoResponse> continuation);
}
