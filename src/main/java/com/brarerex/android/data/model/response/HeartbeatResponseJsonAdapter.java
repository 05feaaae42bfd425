/*
 * Converts between a JSON object with the keys "heartbeat" and "group" and a HeartbeatResponse,
 * using Moshi. The constructor resolves one delegate adapter per field type, and both methods
 * reuse those adapters. fromJson walks the object's names, hands each known value to its delegate
 * and builds the response once the object ends. toJson writes both keys back in a fixed order.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class HeartbeatResponseJsonAdapter extends JsonAdapter<HeartbeatResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<Long> nullableLongAdapter;

  private final JsonAdapter<HeartbeatGroupResponse> nullableHeartbeatGroupResponseAdapter;

  public HeartbeatResponseJsonAdapter(Moshi moshi) {
    // The position of each name here is the index selectName returns, so this order must stay in
    // step with the case numbers in fromJson.
    JsonReader.Options options = JsonReader.Options.of("heartbeat", "group");
    this.options = options;
    JsonAdapter<Long> nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE,
        "heartbeat");
    this.nullableLongAdapter = nullableLongAdapter;
    JsonAdapter<HeartbeatGroupResponse> nullableHeartbeatGroupResponseAdapter =
        moshi.adapter(HeartbeatGroupResponse.class, EmptySet.INSTANCE, "group");
    this.nullableHeartbeatGroupResponseAdapter = nullableHeartbeatGroupResponseAdapter;
  }

  @Override
  public HeartbeatResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Long heartbeat = null;
    HeartbeatGroupResponse group = null;
    while (reader.hasNext()) {
      // An unknown name gives -1 and is skipped together with its value, which keeps the reader on
      // the next name. A key that never appears leaves its field null, and a repeated key keeps
      // its last value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          heartbeat = nullableLongAdapter.fromJson(reader);
          break;
        case 1:
          group = nullableHeartbeatGroupResponseAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    return new HeartbeatResponse(heartbeat, group);
  }

  @Override
  public void toJson(JsonWriter writer, HeartbeatResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("heartbeat");
    // The key is written even when the value is null; whether that pair reaches the output depends
    // on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value.getHeartbeat());
    writer.name("group");
    nullableHeartbeatGroupResponseAdapter.toJson(writer, value.getGroup());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 39 is the exact length of the result: 20 for the prefix, 2 for the parentheses and
    // 17 for the type name.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("HeartbeatResponse");
    sb.append(')');
    return sb.toString();
  }
}
