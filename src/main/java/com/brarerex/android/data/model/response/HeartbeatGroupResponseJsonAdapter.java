/*
 * Converts HeartbeatGroupResponse, a record of id, accountId, groupName, totalDevices and
 * deletedAt, to and from JSON. The constructor gets String, Long and Integer adapters from Moshi:
 * the String adapter serves id and groupName, the Long adapter serves accountId and deletedAt, and
 * the Integer adapter serves totalDevices. toJson writes the five keys in a fixed order. fromJson
 * accepts them in any order, skips unknown keys and requires none of them.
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
 * HeartbeatGroupResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class HeartbeatGroupResponseJsonAdapter extends JsonAdapter<HeartbeatGroupResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;


    public HeartbeatGroupResponseJsonAdapter(Moshi moshi) {
        // Key order fixes the indexes in fromJson: id 0, accountId 1, groupName 2, totalDevices 3,
        // deletedAt 4.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"id", "accountId", "groupName", "totalDevices", "deletedAt"});
        this.options = of;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "id");
        this.nullableStringAdapter = adapter;
        // Labelled accountId, but also reused for deletedAt, since both are Long values.
        JsonAdapter<Long> adapter2 = moshi.adapter(Long.class, emptySet, "accountId");
        this.nullableLongAdapter = adapter2;
        JsonAdapter<Integer> adapter3 = moshi.adapter(Integer.class, emptySet, "totalDevices");
        this.nullableIntAdapter = adapter3;
    }

    @Override
    public void toJson(JsonWriter writer, HeartbeatGroupResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            nullableStringAdapter.toJson(writer, value_.getId());
            writer.name("accountId");
            nullableLongAdapter.toJson(writer, value_.getAccountId());
            writer.name("groupName");
            nullableStringAdapter.toJson(writer, value_.getGroupName());
            writer.name("totalDevices");
            nullableIntAdapter.toJson(writer, value_.getTotalDevices());
            writer.name("deletedAt");
            nullableLongAdapter.toJson(writer, value_.getDeletedAt());
            writer.endObject();
        } else {
            // A null object is passed to ThrowHelper.throwNullPointer instead of being written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public HeartbeatGroupResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        Long accountId = null;
        String groupName = null;
        Integer totalDevices = null;
        Long deletedAt = null;
        while (reader.hasNext()) {
            // The key totalDevices, for example, gives 3 and is read with the Integer adapter.
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    id = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    accountId = nullableLongAdapter.fromJson(reader);
                } else if (selectName == 2) {
                    groupName = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 3) {
                    totalDevices = nullableIntAdapter.fromJson(reader);
                } else if (selectName == 4) {
                    deletedAt = nullableLongAdapter.fromJson(reader);
                }
            } else {
                // The unmatched name is still pending after selectName, so it is skipped before
                // its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Values are passed in key order; an empty object gives a group whose five values are all
        // null, and a repeated key keeps its last value.
        return new HeartbeatGroupResponse(id, accountId, groupName, totalDevices, deletedAt);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HeartbeatGroupResponse)";
    }
}
