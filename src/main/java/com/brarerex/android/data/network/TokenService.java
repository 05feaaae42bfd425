/*
 * Retrofit suspend endpoint that POSTs a RefreshTokenRequest body and decodes a BaseResponse
 * wrapping a LoginResponse. The leading slash makes the path resolve from the base URL's host
 * root, ignoring any path on the base URL.
 */
package com.brarerex.android.data.network;

import kotlin.coroutines.Continuation;

import com.brarerex.android.data.model.request.RefreshTokenRequest;
import com.brarerex.android.data.model.response.BaseResponse;
import com.brarerex.android.data.model.response.LoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenService {
    @POST("/shared/module_auth/v1/refresh-tokens")
    Object refreshToken(@Body RefreshTokenRequest refreshTokenRequest, Continuation<? super BaseResponse<LoginResponse>> continuation);
}
