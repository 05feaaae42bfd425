/*
 * Converts CountryResponse to and from JSON with the keys countryCode, countryName and flag, all
 * three required. One String adapter from Moshi serves every field. fromJson rejects a JSON null
 * for any of the three as soon as it is read, and after the object ends it rejects any of them
 * that never appeared.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * CountryResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class CountryResponseJsonAdapter extends JsonAdapter<CountryResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public CountryResponseJsonAdapter(Moshi moshi) {

        // Key order fixes the indexes in fromJson: countryCode 0, countryName 1, flag 2.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"countryCode", "countryName", "flag"});
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "countryCode");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, CountryResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("countryCode");
            stringAdapter.toJson(writer, value_.getCountryCode());
            writer.name("countryName");
            stringAdapter.toJson(writer, value_.getCountryName());
            writer.name("flag");
            stringAdapter.toJson(writer, value_.getFlag());
            writer.endObject();
        } else {
            // A null object is passed to ThrowHelper.throwNullPointer instead of being written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public CountryResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String countryCode = null;
        String countryName = null;
        String flag = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    countryCode = stringAdapter.fromJson(reader);
                    // A key present with a JSON null fails at once; Util.unexpectedNull builds the
                    // exception from the property name, the JSON name and the reader's position.
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader);
                    }
                } else if (selectName == 1) {
                    countryName = stringAdapter.fromJson(reader);
                    if (countryName == null) {
                        throw Util.unexpectedNull("countryName", "countryName", reader);
                    }
                } else if (selectName == 2 && (flag = stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("flag", "flag", reader);
                }
            } else {
                // An unknown key is skipped along with its value and does not count toward the
                // required three.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence is checked after endObject in the order countryCode, countryName, flag:
        // {"countryCode":"x","countryName":"y"} passes the first two tests and fails with
        // missingProperty for flag, while an empty object reports countryCode.
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "countryCode", reader);
        } else if (countryName == null) {
            throw Util.missingProperty("countryName", "countryName", reader);
        } else if (flag != null) {
            return new CountryResponse(countryCode, countryName, flag);
        } else {
            throw Util.missingProperty("flag", "flag", reader);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CountryResponse)";
    }
}
