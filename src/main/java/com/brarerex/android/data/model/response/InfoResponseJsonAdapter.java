/*
 * Reads and writes an InfoResponse as a JSON object holding "codes_allow" and "expires_at", with
 * delegate adapters fetched once from Moshi in the constructor. On read, the snake_case keys fill
 * the properties codesAllow and expireAt, and the same keys are written back on output.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class InfoResponseJsonAdapter extends JsonAdapter<InfoResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<String>> nullableListOfStringAdapter;

  private final JsonAdapter<Long> nullableLongAdapter;

  public InfoResponseJsonAdapter(Moshi moshi) {
    // Index 0 is "codes_allow" and index 1 is "expires_at", matching cases 0 and 1 below;
    // reordering these names breaks that mapping.
    JsonReader.Options options = JsonReader.Options.of("codes_allow", "expires_at");
    this.options = options;
    // A bare List.class has no element type, so the parameterized type is built here and Moshi
    // returns an adapter that reads each element through its String handling.
    JsonAdapter<List<String>> nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "codesAllow");
    this.nullableListOfStringAdapter = nullableListOfStringAdapter;
    JsonAdapter<Long> nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "expireAt");
    this.nullableLongAdapter = nullableLongAdapter;
  }

  @Override
  public InfoResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<String> codesAllow = null;
    Long expireAt = null;
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values. An absent key, or a JSON null, leaves
      // its field null, so InfoResponse must accept nulls in both positions.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          codesAllow = nullableListOfStringAdapter.fromJson(reader);
          break;
        case 1:
          expireAt = nullableLongAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    return new InfoResponse(codesAllow, expireAt);
  }

  @Override
  public void toJson(JsonWriter writer, InfoResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("codes_allow");
    // A null list or timestamp is still paired with its key; whether the pair is emitted depends
    // on the writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value.getCodesAllow());
    writer.name("expires_at");
    nullableLongAdapter.toJson(writer, value.getExpireAt());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 34 equals the output length: 20 for the prefix, 2 for the parentheses and 12 for
    // "InfoResponse".
    StringBuilder sb = new StringBuilder(34);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("InfoResponse");
    sb.append(')');
    return sb.toString();
  }
}
