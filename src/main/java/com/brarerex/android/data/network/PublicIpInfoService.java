package com.brarerex.android.data.network;

import ba.d_2;

import com.brarerex.android.data.model.response.PublicIpInfoResponse;

import kc.f_2;

/**
 * Fetches public address details; the response is delivered through the continuation argument.
 */
public interface PublicIpInfoService {
    @f_2("json")
    Object getIpInfo(d_2<? super PublicIpInfoResponse> continuation);
}
