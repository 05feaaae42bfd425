/*
 * Converts the generic BaseResponse envelope to and from JSON with the keys success, code,
 * message, info and result. The constructor takes Moshi plus the type arguments of the requested
 * BaseResponse type and uses the single argument to fetch the adapter for the result payload, so
 * one class serves any payload type. toJson writes the five keys in a fixed order. fromJson reads
 * them in any order, leaving missing ones null and skipping unknown ones.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.EmptySet;

/**
 * BaseResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 * @param types [V] the data type to cast the result.
 *
 */
public final class BaseResponseJsonAdapter<V> extends JsonAdapter<BaseResponse<V>> {

    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<InfoResponse> nullableInfoResponseAdapter;
    /**
     * Adapter for the payload type V, resolved from types[0]; for
     * BaseResponse<ConnectInfoResponse>, for example, Moshi's adapter for ConnectInfoResponse is
     * stored here.
     */
    private final JsonAdapter<V> nullableVNullableAnyAdapter;

    public BaseResponseJsonAdapter(Moshi moshi, Type[] types) {
        // Exactly one type argument is accepted because BaseResponse has one type variable V; an
        // array of length 0 or 2 falls through to the exception below, which reports the count
        // received.
        if (types.length == 1) {
            JsonReader.Options of = JsonReader.Options.of(new String[]{"success", "code", "message", "info", "result"});
            this.options = of;
            EmptySet emptySet = EmptySet.INSTANCE;
            JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.class, emptySet, "success");
            this.nullableBooleanAdapter = adapter;
            JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, emptySet, "code");
            this.nullableIntAdapter = adapter2;
            // The msg label only names the property in Moshi's messages; the JSON key read and
            // written for this value is message, and the model accessor is getMsg.
            JsonAdapter<String> adapter3 = moshi.adapter(String.class, emptySet, "msg");
            this.nullableStringAdapter = adapter3;
            JsonAdapter<InfoResponse> adapter4 = moshi.adapter(InfoResponse.class, emptySet, "info");
            this.nullableInfoResponseAdapter = adapter4;
            // Likewise the payload travels under the JSON key result while it is labelled data
            // here and read through getData.
            JsonAdapter<V> adapter5 = moshi.adapter((Type) types[0], emptySet, "data");
            this.nullableVNullableAnyAdapter = adapter5;
            return;
        }
        throw new IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [V], but received " + types.length);
    }

    @Override
    public void toJson(JsonWriter writer, BaseResponse<V> value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("success");
            nullableBooleanAdapter.toJson(writer, value_.getSuccess());
            writer.name("code");
            nullableIntAdapter.toJson(writer, value_.getCode());
            writer.name("message");
            nullableStringAdapter.toJson(writer, value_.getMsg());
            writer.name("info");
            nullableInfoResponseAdapter.toJson(writer, value_.getInfo());
            writer.name("result");
            nullableVNullableAnyAdapter.toJson(writer, value_.getData());
            writer.endObject();
        } else {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public BaseResponse<V> fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Boolean success = null;
        Integer code = null;
        String msg = null;
        InfoResponse info = null;
        V data = null;
        while (reader.hasNext()) {
            // The index follows the key order in options: success 0, code 1, message 2, info 3,
            // result 4.
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    success = nullableBooleanAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    code = nullableIntAdapter.fromJson(reader);
                } else if (selectName == 2) {
                    msg = nullableStringAdapter.fromJson(reader);
                } else if (selectName == 3) {
                    info = nullableInfoResponseAdapter.fromJson(reader);
                } else if (selectName == 4) {
                    data = nullableVNullableAnyAdapter.fromJson(reader);
                }
            } else {
                // No match returns -1 without consuming the name, so the name and its value are
                // both skipped.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Nothing is checked for presence, so an empty object yields a BaseResponse with all five
        // values null.
        return new BaseResponse<>(success, code, msg, info, data);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(BaseResponse)";
    }
}
