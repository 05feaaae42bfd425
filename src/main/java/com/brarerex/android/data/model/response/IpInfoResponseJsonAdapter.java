/*
 * Maps a JSON object describing an IP address to an IpInfoResponse and back, using Moshi. The
 * constructor builds the name table and two delegates: one String adapter shared by seven fields
 * and one Boolean adapter for "isProxy". fromJson collects values into locals keyed by table index
 * and passes them all to the constructor at the end of the object. toJson writes the eight keys in
 * table order.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class IpInfoResponseJsonAdapter extends JsonAdapter<IpInfoResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  public IpInfoResponseJsonAdapter(Moshi moshi) {
    // selectName returns 0 to 7 in this exact order, so "zipCode" yields 6 and reaches case 6. Any
    // insertion here has to be mirrored in the switch.
    JsonReader.Options options = JsonReader.Options.of("ip", "iso2", "country",
        "region", "city", "isp", "zipCode", "isProxy");
    this.options = options;
    // The same adapter instance serves ip, iso2, country, region, city, isp and zipCode; the "ip"
    // label is passed only once.
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE,
        "ip");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE,
        "isProxy");
    this.nullableBooleanAdapter = nullableBooleanAdapter;
  }

  @Override
  public IpInfoResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String ip = null;
    String iso2 = null;
    String country = null;
    String region = null;
    String city = null;
    String isp = null;
    String zipCode = null;
    Boolean isProxy = null;
    while (reader.hasNext()) {
      // Names outside the table give -1 and are skipped with their value. Each missing key leaves
      // its field null, and a duplicated key overwrites the earlier value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          ip = nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          iso2 = nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          country = nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          region = nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          city = nullableStringAdapter.fromJson(reader);
          break;
        case 5:
          isp = nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          zipCode = nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          isProxy = nullableBooleanAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // The arguments follow the constructor's parameter order; swapping two String arguments would
    // still compile but would put values in the wrong fields.
    return new IpInfoResponse(ip, iso2, country, region, city, isp, zipCode, isProxy);
  }

  @Override
  public void toJson(JsonWriter writer, IpInfoResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    // The key spellings match the read table exactly, so an object written here reads back into
    // the same fields.
    writer.beginObject();
    writer.name("ip");
    nullableStringAdapter.toJson(writer, value.getIp());
    writer.name("iso2");
    nullableStringAdapter.toJson(writer, value.getIso2());
    writer.name("country");
    nullableStringAdapter.toJson(writer, value.getCountry());
    writer.name("region");
    nullableStringAdapter.toJson(writer, value.getRegion());
    writer.name("city");
    nullableStringAdapter.toJson(writer, value.getCity());
    writer.name("isp");
    nullableStringAdapter.toJson(writer, value.getIsp());
    writer.name("zipCode");
    nullableStringAdapter.toJson(writer, value.getZipCode());
    writer.name("isProxy");
    nullableBooleanAdapter.toJson(writer, value.isProxy());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 36 is the exact length of the result: 20 + 14 for "IpInfoResponse" + 2 parentheses.
    StringBuilder sb = new StringBuilder(36);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("IpInfoResponse");
    sb.append(')');
    return sb.toString();
  }
}
