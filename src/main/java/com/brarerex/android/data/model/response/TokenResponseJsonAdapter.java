/*
 * Converts a JSON object holding a single required string token to and from TokenResponse. Unlike
 * the nullable adapters beside it, fromJson rejects both a null and a missing token, so a
 * TokenResponse built here always holds a non-null token.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class TokenResponseJsonAdapter extends JsonAdapter<TokenResponse> {

    private final Options options;

    private final JsonAdapter<String> stringAdapter;

    public TokenResponseJsonAdapter(Moshi moshi) {
        Options of = Options.of("token");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
        this.stringAdapter = adapter;
    }

    @Override
    public TokenResponse fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            // -1 marks any key other than token, including other spellings such as Token, because
            // matching is exact.
            int iSelectName = jsonReader.selectName(this.options);
            if (iSelectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (iSelectName == 0 && (str = this.stringAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("token", "token", jsonReader);
            }
        }
        jsonReader.endObject();
        // This check runs after the whole object is consumed, so {} or an object holding only
        // other keys throws missingProperty.
        if (str == null) {
            throw Util.missingProperty("token", "token", jsonReader);
        }
        return new TokenResponse(str);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TokenResponse tokenResponse) throws IOException {
        if (tokenResponse == null) {
            // A null response goes to ThrowHelper, and nothing is written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("token");
        this.stringAdapter.toJson(jsonWriter, tokenResponse.getToken());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TokenResponse)";
    }
}
