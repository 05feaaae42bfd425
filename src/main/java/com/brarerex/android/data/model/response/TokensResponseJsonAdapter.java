/*
 * Converts an object holding access and refresh entries to and from TokensResponse. Each entry is
 * itself a nested object, handled by the adapter Moshi resolves for TokenResponse. That single
 * nested adapter is shared by both keys in both directions, and a missing key leaves its side
 * null.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class TokensResponseJsonAdapter extends JsonAdapter<TokensResponse> {

    private final Options options;

    private final JsonAdapter<TokenResponse> nullableTokenResponseAdapter;

    public TokensResponseJsonAdapter(Moshi moshi) {
        Options of = Options.of("access", "refresh");
        this.options = of;
        // The adapter is resolved once and reused for both keys, so any change to how
        // TokenResponse is read applies to access and refresh alike.
        JsonAdapter<TokenResponse> adapter = moshi.adapter(TokenResponse.class, EmptySet.INSTANCE, "access");
        this.nullableTokenResponseAdapter = adapter;
    }

    @Override
    public TokensResponse fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        TokenResponse tokenResponse = null;
        TokenResponse tokenResponse2 = null;
        while (jsonReader.hasNext()) {
            int iSelectName = jsonReader.selectName(this.options);
            // The nested branches match index 0 to access and index 1 to refresh; any other key is
            // skipped along with its whole nested value.
            if (iSelectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (iSelectName != 0) {
                if (iSelectName == 1) {
                    tokenResponse2 = this.nullableTokenResponseAdapter.fromJson(jsonReader);
                }
            } else {
                tokenResponse = this.nullableTokenResponseAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For {"access":{"token":"a"}} the refresh side is passed as null.
        return new TokensResponse(tokenResponse, tokenResponse2);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TokensResponse tokensResponse) throws IOException {
        if (tokensResponse == null) {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("access");
        this.nullableTokenResponseAdapter.toJson(jsonWriter, tokensResponse.getAccess());
        jsonWriter.name("refresh");
        this.nullableTokenResponseAdapter.toJson(jsonWriter, tokensResponse.getRefresh());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TokensResponse)";
    }
}
