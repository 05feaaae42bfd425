/*
 * Moshi adapter that converts a DisconnectRequest to and from a JSON object holding one string
 * array, "uuids". The constructor prepares the name options and a List<String> delegate adapter.
 * fromJson matches each key against those options and skips unknown keys, while toJson writes the
 * single field through the same delegate. A missing or explicit-null "uuids" fails with
 * JsonDataException rather than yielding a request.
 */
package com.brarerex.android.data.t2p;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class DisconnectRequestJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<List<String>> listOfStringAdapter;

    public DisconnectRequestJsonAdapter(Moshi moshi) {
        JsonReader.Options uuidsOptions = JsonReader.Options.of("uuids");
        options = uuidsOptions;
        // The delegate is requested with no qualifier annotations (an empty set), so whatever
        // plain List<String> adapter the Moshi instance provides is used.
        JsonAdapter<List<String>> adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "uuids");
        listOfStringAdapter = adapter;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<String> list = null;
        while (jsonReader.hasNext()) {
            // selectName returns 0 for "uuids" and -1 for any other key; unknown keys have both
            // their name and their value skipped.
            int index = jsonReader.selectName(options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so {"uuids":["a"],"uuids":["b"]}
                // produces a request with ["b"].
                list = listOfStringAdapter.fromJson(jsonReader);
                if (list == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("uuids", "uuids", jsonReader);
                    throw unexpectedNull;
                }
            } else {
                continue;
            }
        }
        jsonReader.endObject();
        // list is still null only if the key never appeared, because an explicit null already
        // threw above.
        if (list != null) {
            return new DisconnectRequest(list);
        }
        JsonDataException missingProperty = Util.missingProperty("uuids", "uuids", jsonReader);
        throw missingProperty;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        DisconnectRequest disconnectRequest = (DisconnectRequest) obj;
        // A null value writes nothing; it is routed to ThrowHelper with a message pointing to
        // nullSafe().
        if (disconnectRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("uuids");
            listOfStringAdapter.toJson(jsonWriter, disconnectRequest.getUuids());
            jsonWriter.endObject();
            return;
        }
        ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(DisconnectRequest)";
    }
}
