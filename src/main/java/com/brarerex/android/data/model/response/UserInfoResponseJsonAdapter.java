/*
 * Converts user profile objects to and from UserInfoResponse: three string keys (id, email and
 * username) plus a plans array whose elements are handled by the adapter Moshi supplies for
 * PlanResponse. The constructor resolves one string adapter shared by the three strings and one
 * list adapter for plans. All four properties are optional when reading, and toJson writes them
 * back in the order of the options table.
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

public final class UserInfoResponseJsonAdapter extends JsonAdapter<UserInfoResponse> {

    private final Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<List<PlanResponse>> nullableListOfPlanResponseAdapter;

    public UserInfoResponseJsonAdapter(Moshi moshi) {
        Options of = Options.of("id", "email", "username", "plans");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = adapter;
        // Types.newParameterizedType builds the List<PlanResponse> type at runtime, since Java has
        // no class literal for a generic type. Moshi returns a list adapter that delegates each
        // element to the PlanResponse adapter.
        JsonAdapter<List<PlanResponse>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, PlanResponse.class), EmptySet.INSTANCE, "plans");
        this.nullableListOfPlanResponseAdapter = adapter2;
    }

    @Override
    public UserInfoResponse fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        List<PlanResponse> list = null;
        while (jsonReader.hasNext()) {
            int iSelectName = jsonReader.selectName(this.options);
            if (iSelectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (iSelectName != 0) {
                if (iSelectName != 1) {
                    if (iSelectName != 2) {
                        if (iSelectName == 3) {
                            // A JSON null for plans gives a null list, while [] gives an empty
                            // list, so callers see the two cases differently.
                            list = this.nullableListOfPlanResponseAdapter.fromJson(jsonReader);
                        }
                    } else {
                        str3 = this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    str2 = this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                str = this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new UserInfoResponse(str, str2, str3, list);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, UserInfoResponse userInfoResponse) throws IOException {
        if (userInfoResponse == null) {
            // A null user is handed to ThrowHelper, and nothing is written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.nullableStringAdapter.toJson(jsonWriter, userInfoResponse.getId());
        jsonWriter.name("email");
        this.nullableStringAdapter.toJson(jsonWriter, userInfoResponse.getEmail());
        jsonWriter.name("username");
        this.nullableStringAdapter.toJson(jsonWriter, userInfoResponse.getUsername());
        jsonWriter.name("plans");
        this.nullableListOfPlanResponseAdapter.toJson(jsonWriter, userInfoResponse.getPlans());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserInfoResponse)";
    }
}
