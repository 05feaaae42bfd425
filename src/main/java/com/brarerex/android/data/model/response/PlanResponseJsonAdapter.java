/*
 * Converts between a PlanResponse and a JSON object holding "plan_id" and "number_of_ips". A
 * single Integer adapter from Moshi handles both fields in both directions.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class PlanResponseJsonAdapter extends JsonAdapter<PlanResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  public PlanResponseJsonAdapter(Moshi moshi) {
    // "plan_id" is index 0 and maps to id; "number_of_ips" is index 1 and maps to numberIps. The
    // case numbers below depend on this order.
    JsonReader.Options options = JsonReader.Options.of("plan_id", "number_of_ips");
    this.options = options;
    // One adapter serves both integer fields, although it is labelled "id".
    JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE,
        "id");
    this.nullableIntAdapter = nullableIntAdapter;
  }

  @Override
  public PlanResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Integer id = null;
    Integer numberIps = null;
    while (reader.hasNext()) {
      // Unknown names are skipped with their values. Missing or null keys leave the matching
      // Integer null, and a repeated key keeps its last value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = nullableIntAdapter.fromJson(reader);
          break;
        case 1:
          numberIps = nullableIntAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    return new PlanResponse(id, numberIps);
  }

  @Override
  public void toJson(JsonWriter writer, PlanResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("plan_id");
    nullableIntAdapter.toJson(writer, value.getId());
    writer.name("number_of_ips");
    // Keys are written in table order.
    nullableIntAdapter.toJson(writer, value.getNumberIps());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 34 is the exact length: 20 + 12 for "PlanResponse" + 2.
    StringBuilder sb = new StringBuilder(34);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("PlanResponse");
    sb.append(')');
    return sb.toString();
  }
}
