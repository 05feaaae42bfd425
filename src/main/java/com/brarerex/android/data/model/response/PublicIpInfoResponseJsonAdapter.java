/*
 * Converts public IP lookup objects between JSON and PublicIpInfoResponse, mapping the keys ip,
 * country, region, city, org and postal onto six nullable string properties. The constructor
 * builds the key table and resolves one string adapter, which fromJson and toJson share for every
 * property. Reading accepts missing, null and unknown keys, and writing emits all six keys in a
 * fixed order.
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

public final class PublicIpInfoResponseJsonAdapter extends JsonAdapter<PublicIpInfoResponse> {

    /**
     * Keys are matched by position, so their indexes 0 to 5 are the case labels in fromJson.
     * Reordering or inserting a name here shifts which local each key lands in unless the switch
     * changes too.
     */
    private final Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    public PublicIpInfoResponseJsonAdapter(Moshi moshi) {
        Options of = Options.of("ip", "country", "region", "city", "org", "postal");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "ip");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public PublicIpInfoResponse fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // The unmatched name must be skipped before its value, so that the next
                    // hasNext lands on the following key. Nested objects under unknown keys are
                    // skipped whole.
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
            }
        }
        jsonReader.endObject();
        // Keys absent from the input stay null, so {} gives a response with all six fields null.
        return new PublicIpInfoResponse(str, str2, str3, str4, str5, str6);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PublicIpInfoResponse publicIpInfoResponse) throws IOException {
        if (publicIpInfoResponse == null) {
            // A null top-level value is handed to ThrowHelper with the nullSafe hint, and nothing
            // is written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("ip");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getIp());
        jsonWriter.name("country");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getCountryCode());
        jsonWriter.name("region");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getRegion());
        jsonWriter.name("city");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getCity());
        jsonWriter.name("org");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getOrg());
        jsonWriter.name("postal");
        this.nullableStringAdapter.toJson(jsonWriter, publicIpInfoResponse.getPostal());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PublicIpInfoResponse)";
    }
}
