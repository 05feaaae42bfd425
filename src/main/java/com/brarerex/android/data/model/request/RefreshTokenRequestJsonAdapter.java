/*
 * Moshi adapter that reads and writes a RefreshTokenRequest as a JSON object with the keys
 * refreshToken and deviceInfo. fromJson keeps the two values in locals across the loop and builds
 * the request only when both were read as non-null strings. toJson writes the same two keys in
 * that order.
 */
package com.brarerex.android.data.model.request;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class RefreshTokenRequestJsonAdapter extends JsonAdapter<RefreshTokenRequest>
{

    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public RefreshTokenRequestJsonAdapter(Moshi moshi)
    {
        // Array order gives selectName its results: 0 for refreshToken, 1 for deviceInfo.
        Options nameOptions = Options.of(new String[] {
            "refreshToken", "deviceInfo"
        });
        options = nameOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "refreshToken");
        stringAdapter = adapter;
    }

    public String toString()
    {
        return "GeneratedJsonAdapter(RefreshTokenRequest)";
    }

    public RefreshTokenRequest fromJson(JsonReader jsonreader)
        throws IOException
    {
        jsonreader.beginObject();
        String refreshToken = null;
        String deviceInfo = null;
        do
        {
            // Per-iteration results: every branch sets both, carrying over the value it did not
            // read, so the assignments after the switch never lose an earlier field.
            String readRefreshToken;
            String readDeviceInfo;
            if (!jsonreader.hasNext())
            {
                break;
            }
            switch (jsonreader.selectName(options))
            {
            default:
                readRefreshToken = refreshToken;
                readDeviceInfo = deviceInfo;
                break;

            // Unknown keys are skipped with their values, and both locals keep what they held.
            case -1: 
                jsonreader.skipName();
                jsonreader.skipValue();
                readRefreshToken = refreshToken;
                readDeviceInfo = deviceInfo;
                break;

            case 0: // '\0'
                readRefreshToken = stringAdapter.fromJson(jsonreader);
                // An explicit JSON null for a present key fails immediately, while a repeated key
                // replaces the earlier string.
                if (readRefreshToken == null)
                {
                    throw Util.unexpectedNull("refreshToken", "refreshToken", jsonreader);
                }
                readDeviceInfo = deviceInfo;
                break;

            case 1: // '\001'
                readDeviceInfo = stringAdapter.fromJson(jsonreader);
                if (readDeviceInfo == null)
                {
                    throw Util.unexpectedNull("deviceInfo", "deviceInfo", jsonreader);
                }
                readRefreshToken = refreshToken;
                break;
            }
            // Writes back the iteration's results; for example, after {"refreshToken":"a"}
            // refreshToken is a and deviceInfo stays null.
            refreshToken = readRefreshToken;
            deviceInfo = readDeviceInfo;
        } while (true);
        jsonreader.endObject();
        // Absence is checked after endObject, refreshToken first, so an object missing both keys
        // reports refreshToken.
        if (refreshToken == null)
        {
            throw Util.missingProperty("refreshToken", "refreshToken", jsonreader);
        }
        if (deviceInfo == null)
        {
            throw Util.missingProperty("deviceInfo", "deviceInfo", jsonreader);
        } else
        {
            return new RefreshTokenRequest(refreshToken, deviceInfo);
        }
    }

    public void toJson(JsonWriter jsonwriter, RefreshTokenRequest refreshtokenrequest)
        throws IOException
    {
        // A null request goes to ThrowHelper.throwNullPointer instead of being written as JSON null.
        if (refreshtokenrequest == null)
        {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else
        {
            // Keys are written refreshToken then deviceInfo, mirroring the options order used for
            // reading.
            jsonwriter.beginObject();
            jsonwriter.name("refreshToken");
            stringAdapter.toJson(jsonwriter, refreshtokenrequest.getRefreshToken());
            jsonwriter.name("deviceInfo");
            stringAdapter.toJson(jsonwriter, refreshtokenrequest.getDeviceInfo());
            jsonwriter.endObject();
            return;
        }
    }
}
