/*
 * Maps a PublicIpInfoResponse onto an IpInfoResponse, normalising the country code and deriving an
 * English country name from it while copying the other fields unchanged.
 */
package com.brarerex.android.data.model.response;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class PublicIpInfoResponseKt {

    public static final IpInfoResponse toIpInfoResponse(PublicIpInfoResponse publicIpInfoResponse) {
        String ip = publicIpInfoResponse.getIp();
        String countryCode = publicIpInfoResponse.getCountryCode();
        String strT = null;
        // The code is trimmed and upper-cased with Locale.ROOT so the result does not depend on
        // the device language; " de " becomes "DE", and a null code stays null.
        String strUpperCase = (countryCode == null || (strT = StringsKt.trim(countryCode).toString()) == null) ? null : strT.toUpperCase(Locale.ROOT);
        // English country name, only for two-letter codes
        String countryName = null;
        String regionCode = publicIpInfoResponse.getCountryCode();
        if (regionCode != null) {
            String trimmedCode = StringsKt.trim(regionCode).toString();
            if (trimmedCode.length() == 2) {
                // For "us" this builds a locale with region "US", and
                // getDisplayCountry(Locale.ENGLISH) returns "United States".
                String displayCountry = new Locale.Builder().setRegion(trimmedCode.toUpperCase(Locale.ROOT)).build().getDisplayCountry(Locale.ENGLISH);
                if (displayCountry != null && !StringsKt.isBlank(displayCountry)) {
                    countryName = displayCountry;
                }
            }
        }
        return new IpInfoResponse(ip, strUpperCase, countryName, publicIpInfoResponse.getRegion(), publicIpInfoResponse.getCity(), publicIpInfoResponse.getOrg(), publicIpInfoResponse.getPostal(), false);
    }
}
