package com.brarerex.android.data.network;

import ba.d_2;

import com.brarerex.android.data.model.request.RefreshTokenRequest;
import com.brarerex.android.data.model.response.BaseResponse;
import com.brarerex.android.data.model.response.LoginResponse;

import kc.a_2;
import kc.o_2;

/**
 * Exchanges a refresh token for a new login response wrapped in BaseResponse.
 */
public interface TokenService {
    @o_2("/shared/module_auth/v1/refresh-tokens")
    Object refreshToken(@a_2 RefreshTokenRequest refreshTokenRequest, d_2<? super BaseResponse<LoginResponse>> continuation);
}
