/*
 * Converts AuthDataResponse to and from a JSON object with the keys user, pass, host and port. The
 * constructor asks the supplied Moshi for a String adapter, shared by the three text values, and
 * an Integer adapter for port. toJson and fromJson hand each value to one of those two adapters.
 * Reading accepts the keys in any order, leaves absent ones null and ignores unknown ones.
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
 * AuthDataResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class AuthDataResponseJsonAdapter extends JsonAdapter<AuthDataResponse> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;


    public AuthDataResponseJsonAdapter(Moshi moshi) {
        // Key order here fixes the indexes selectName returns in fromJson: user is 0, pass 1, host
        // 2, port 3, so the branches there must follow this order.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"user", "pass", "host", "port"});
        this.options = of;
        EmptySet emptySet = EmptySet.INSTANCE;
        // The user label only names the property in Moshi's messages; the same String adapter also
        // handles pass and host.
        JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "user");
        this.nullableStringAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, emptySet, "port");
        this.nullableIntAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter writer, AuthDataResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("user");
            nullableStringAdapter.toJson(writer, value_.getUser());
            writer.name("pass");
            nullableStringAdapter.toJson(writer, value_.getPass());
            writer.name("host");
            nullableStringAdapter.toJson(writer, value_.getHost());
            writer.name("port");
            nullableIntAdapter.toJson(writer, value_.getPort());
            writer.endObject();
        } else {
            // A null object is not written; it goes to ThrowHelper.throwNullPointer instead, so a
            // caller needing null output has to wrap the adapter with nullSafe, as the message
            // says.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public AuthDataResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String user = null;
        String pass = null;
        String host = null;
        Integer port = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    user = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    pass = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 2) {
                    host = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 3) {
                    port = nullableIntAdapter.fromJson(reader);
                }
            } else {
                // On -1 the name matched no option and has not been consumed, so both the name and
                // its value are skipped to keep the reader on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A key repeated in the input overwrites the earlier value, because each match reassigns
        // its local; an empty object yields all four values null.
        return new AuthDataResponse(user, pass, host, port);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthDataResponse)";
    }
}
