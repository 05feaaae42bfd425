/*
 * Converts proxy entries between JSON and TodayProxy over fourteen keys whose values are strings,
 * two integers (ping and plan), two booleans and a createdAt long. The constructor resolves one
 * adapter per value type, and each is reused by every property of that type in both directions.
 * fromJson collects values into nullable locals and builds TodayProxy once the object closes, so
 * the constructor argument order must follow the options order. toJson writes the same fourteen
 * keys in that order.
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

public final class TodayProxyJsonAdapter extends JsonAdapter<TodayProxy> {

    /**
     * Names are matched by position: indexes 0 to 7 are strings, 8 is ping, 9 and 10 are isOnline
     * and isFavorite, 11 is flag, 12 is createdAt and 13 is plan, matching the cases in fromJson.
     */
    private final Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    private final JsonAdapter<Long> nullableLongAdapter;

    public TodayProxyJsonAdapter(Moshi moshi) {
        Options of = Options.of("id", "ip", "city", "state", "zipCode", "countryCode", "countryName", "isp", "ping", "isOnline", "isFavorite", "flag", "createdAt", "plan");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = adapter;
        // Shared by ping and plan; Moshi's int adapter throws on a fractional number such as 1.5
        // rather than rounding it.
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, EmptySet.INSTANCE, "ping");
        this.nullableIntAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "isOnline");
        this.nullableBooleanAdapter = adapter3;
        // createdAt is read as a Long, so values beyond the int range, such as 5000000000, are
        // kept.
        JsonAdapter<Long> adapter4 = moshi.adapter(Long.class, EmptySet.INSTANCE, "createdAt");
        this.nullableLongAdapter = adapter4;
    }

    @Override
    public TodayProxy fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        Integer num = null;
        Boolean bool = null;
        Boolean bool2 = null;
        String str9 = null;
        Long l = null;
        Integer num2 = null;
        while (jsonReader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value. A key repeated in the
            // object overwrites the earlier value.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    str = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    str2 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    str3 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    str4 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    str5 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    str6 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    str7 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    str8 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 8:
                    // A JSON null leaves num null, the same as an absent ping key, so TodayProxy
                    // cannot tell the two apart.
                    num = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 9:
                    // isOnline and isFavorite share the Boolean adapter; a quoted "true" is a
                    // string rather than a boolean and makes the read throw.
                    bool = this.nullableBooleanAdapter.fromJson(jsonReader);
                    break;
                case 10:
                    bool2 = this.nullableBooleanAdapter.fromJson(jsonReader);
                    break;
                case 11:
                    str9 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 12:
                    l = this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 13:
                    num2 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        // The fourteen locals are passed by position, so {"id":"a","ping":42} gives id "a", ping
        // 42 and null for the other twelve.
        return new TodayProxy(str, str2, str3, str4, str5, str6, str7, str8, num, bool, bool2, str9, l, num2);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TodayProxy todayProxy) throws IOException {
        if (todayProxy == null) {
            // A null proxy is reported through ThrowHelper, and the method returns before
            // beginObject, leaving the writer untouched.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getId());
        jsonWriter.name("ip");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getIp());
        jsonWriter.name("city");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getCity());
        jsonWriter.name("state");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getState());
        jsonWriter.name("zipCode");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getZipCode());
        jsonWriter.name("countryCode");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getCountryCode());
        jsonWriter.name("countryName");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getCountryName());
        jsonWriter.name("isp");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getIsp());
        jsonWriter.name("ping");
        // Null values go through the nullable adapters, so whether a key with a null value appears
        // in the output depends on the writer's serializeNulls setting.
        this.nullableIntAdapter.toJson(jsonWriter, todayProxy.getPing());
        jsonWriter.name("isOnline");
        this.nullableBooleanAdapter.toJson(jsonWriter, todayProxy.isOnline());
        jsonWriter.name("isFavorite");
        this.nullableBooleanAdapter.toJson(jsonWriter, todayProxy.isFavorite());
        jsonWriter.name("flag");
        this.nullableStringAdapter.toJson(jsonWriter, todayProxy.getFlag());
        jsonWriter.name("createdAt");
        this.nullableLongAdapter.toJson(jsonWriter, todayProxy.getCreatedAt());
        jsonWriter.name("plan");
        this.nullableIntAdapter.toJson(jsonWriter, todayProxy.getPlan());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TodayProxy)";
    }
}
