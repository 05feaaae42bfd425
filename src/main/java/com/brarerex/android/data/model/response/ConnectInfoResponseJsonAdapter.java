/*
 * Converts ConnectInfoResponse, a pair of nested objects, to and from JSON under the keys
 * connectData and authData. The constructor fetches from Moshi the adapters for
 * ConnectDataResponse and AuthDataResponse, and each nested object is read and written wholly by
 * that type's adapter. Either key may be absent, which leaves that part null, and unknown keys are
 * skipped.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * ConnectInfoResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class ConnectInfoResponseJsonAdapter extends JsonAdapter<ConnectInfoResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<ConnectDataResponse> nullableConnectDataResponseAdapter;
    private final JsonAdapter<AuthDataResponse> nullableAuthDataResponseAdapter;

    public ConnectInfoResponseJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of(new String[]{"connectData", "authData"});
        this.options = of;
        EmptySet emptySet = EmptySet.INSTANCE;
        // The connectDataResponse label only names the property in Moshi's messages; the JSON key
        // stays connectData, as listed in options.
        JsonAdapter<ConnectDataResponse> adapter = moshi.adapter(ConnectDataResponse.class, emptySet, "connectDataResponse");
        this.nullableConnectDataResponseAdapter = adapter;
        JsonAdapter<AuthDataResponse> adapter2 = moshi.adapter(AuthDataResponse.class, emptySet, "authDataResponse");
        this.nullableAuthDataResponseAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter writer, ConnectInfoResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("connectData");
            nullableConnectDataResponseAdapter.toJson(writer, value_.getConnectDataResponse());
            writer.name("authData");
            nullableAuthDataResponseAdapter.toJson(writer, value_.getAuthDataResponse());
            writer.endObject();
        } else {
            // A null object is passed to ThrowHelper.throwNullPointer instead of being written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public ConnectInfoResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ConnectDataResponse connectDataResponse = null;
        AuthDataResponse authDataResponse = null;
        while (reader.hasNext()) {
            // Index 0 is connectData and 1 is authData, matching the order in options.
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // The nested adapter consumes the entire inner object, so the loop resumes at
                    // the next outer key.
                    connectDataResponse = nullableConnectDataResponseAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    authDataResponse = nullableAuthDataResponseAdapter.fromJson(reader);
                }
            } else {
                // An unmatched name is not consumed by selectName, so it is skipped first, then
                // its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A key repeated in the input keeps its last value, since each match reassigns its local.
        return new ConnectInfoResponse(connectDataResponse, authDataResponse);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ConnectInfoResponse)";
    }
}
