/*
 * Converts app version records between JSON and VersionResponse over eight snake_case keys, from
 * id to contents. The constructor resolves integer, string, long and list adapters once. id and
 * force_update share the integer adapter, and name, version_code, url_download and url_update
 * share the string one. fromJson fills nullable locals keyed by selectName and builds
 * VersionResponse after the object closes, and toJson writes the eight keys back in the same
 * order, so a round trip keeps every key name.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class VersionResponseJsonAdapter extends JsonAdapter<VersionResponse> {

    private final Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Long> nullableLongAdapter;

    private final JsonAdapter<List<ContentVersionResponse>> nullableListOfContentVersionResponseAdapter;

    public VersionResponseJsonAdapter(Moshi moshi) {
        // Index order here decides the switch cases: 0 is id, 1 name, 2 version_code, 3
        // url_download, 4 url_update, 5 force_update, 6 released_at and 7 contents.
        Options of = Options.of("id", "name", "version_code", "url_download", "url_update", "force_update", "released_at", "contents");
        this.options = of;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "id");
        this.nullableIntAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        this.nullableStringAdapter = adapter2;
        // The label "releaseAt" differs from the JSON key released_at, but only the options table
        // decides which key is read, and the label plays no part in matching.
        JsonAdapter<Long> adapter3 = moshi.adapter(Long.class, EmptySet.INSTANCE, "releaseAt");
        this.nullableLongAdapter = adapter3;
        JsonAdapter<List<ContentVersionResponse>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, ContentVersionResponse.class), EmptySet.INSTANCE, "contents");
        this.nullableListOfContentVersionResponseAdapter = adapter4;
    }

    @Override
    public VersionResponse fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // num holds id and num2 holds force_update; both come from the same Integer adapter and
        // stay null if their key is absent.
        Integer num = null;
        Integer num2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Long l = null;
        List<ContentVersionResponse> list = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    num = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    str = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    // version_code is read as a string, so a JSON number such as 42 arrives as
                    // "42" through the string adapter's number coercion.
                    str2 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    str3 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    str4 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    num2 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    // released_at goes through the Long adapter, so values past the int range,
                    // such as 5000000000, are read intact, while a fractional value throws.
                    l = this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    // contents is read by a list adapter that delegates each element to the
                    // ContentVersionResponse adapter; a JSON null gives null and [] gives an empty
                    // list.
                    list = this.nullableListOfContentVersionResponseAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        return new VersionResponse(num, str, str2, str3, str4, num2, l, list);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, VersionResponse versionResponse) throws IOException {
        if (versionResponse == null) {
            // A null value goes to ThrowHelper, and the writer is left untouched.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.nullableIntAdapter.toJson(jsonWriter, versionResponse.getId());
        jsonWriter.name("name");
        this.nullableStringAdapter.toJson(jsonWriter, versionResponse.getName());
        jsonWriter.name("version_code");
        this.nullableStringAdapter.toJson(jsonWriter, versionResponse.getVersionCode());
        jsonWriter.name("url_download");
        this.nullableStringAdapter.toJson(jsonWriter, versionResponse.getUrlDownload());
        jsonWriter.name("url_update");
        this.nullableStringAdapter.toJson(jsonWriter, versionResponse.getUrlUpdate());
        jsonWriter.name("force_update");
        this.nullableIntAdapter.toJson(jsonWriter, versionResponse.getForceUpdate());
        jsonWriter.name("released_at");
        this.nullableLongAdapter.toJson(jsonWriter, versionResponse.getReleaseAt());
        jsonWriter.name("contents");
        this.nullableListOfContentVersionResponseAdapter.toJson(jsonWriter, versionResponse.getContents());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(VersionResponse)";
    }
}
