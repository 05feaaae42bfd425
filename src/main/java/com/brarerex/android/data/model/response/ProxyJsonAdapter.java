/*
 * Maps a JSON object describing a proxy server to a Proxy and back, using Moshi. The constructor
 * builds a twelve-name table and three delegates: String for nine fields, Integer for ping and
 * Boolean for isOnline and isFavorite. fromJson keeps one local per name, fills it when selectName
 * returns that name's index and passes all twelve locals to the Proxy constructor at the end of
 * the object. toJson writes the same twelve keys in table order, so output reads back field for
 * field.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class ProxyJsonAdapter extends JsonAdapter<Proxy> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  public ProxyJsonAdapter(Moshi moshi) {
    // selectName returns each name's position, from 0 for "id" to 11 for "flag". For example,
    // "ping" at position 8 is routed to case 8 and read as an Integer, so the table and the switch
    // must change together.
    JsonReader.Options options = JsonReader.Options.of("id", "ip", "city",
        "state", "zipCode", "countryCode", "countryName", "isp", "ping",
        "isOnline", "isFavorite", "flag");
    this.options = options;
    // This String adapter is shared by id, ip, city, state, zipCode, countryCode, countryName, isp
    // and flag.
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE,
        "id");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE,
        "ping");
    this.nullableIntAdapter = nullableIntAdapter;
    // One Boolean adapter reads and writes both isOnline and isFavorite.
    JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE,
        "isOnline");
    this.nullableBooleanAdapter = nullableBooleanAdapter;
  }

  @Override
  public Proxy fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String id = null;
    String ip = null;
    String city = null;
    String state = null;
    String zipCode = null;
    String countryCode = null;
    String countryName = null;
    String isp = null;
    Integer ping = null;
    Boolean isOnline = null;
    Boolean isFavorite = null;
    String flag = null;
    while (reader.hasNext()) {
      // A name outside the table gives -1 and is skipped with its value, so extra keys are ignored
      // rather than failing. Every field is nullable: an absent key or a JSON null leaves its
      // local null. A duplicated key overwrites the earlier value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          ip = nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          city = nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          state = nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          zipCode = nullableStringAdapter.fromJson(reader);
          break;
        case 5:
          countryCode = nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          countryName = nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          isp = nullableStringAdapter.fromJson(reader);
          break;
        case 8:
          ping = nullableIntAdapter.fromJson(reader);
          break;
        case 9:
          isOnline = nullableBooleanAdapter.fromJson(reader);
          break;
        case 10:
          isFavorite = nullableBooleanAdapter.fromJson(reader);
          break;
        case 11:
          flag = nullableStringAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // The arguments follow the constructor's parameter order. Several neighbouring parameters are
    // Strings, so a reordering here would compile and silently swap values.
    return new Proxy(id, ip, city, state, zipCode, countryCode, countryName, isp,
        ping, isOnline, isFavorite, flag);
  }

  @Override
  public void toJson(JsonWriter writer, Proxy value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("id");
    nullableStringAdapter.toJson(writer, value.getId());
    writer.name("ip");
    nullableStringAdapter.toJson(writer, value.getIp());
    writer.name("city");
    nullableStringAdapter.toJson(writer, value.getCity());
    writer.name("state");
    nullableStringAdapter.toJson(writer, value.getState());
    writer.name("zipCode");
    nullableStringAdapter.toJson(writer, value.getZipCode());
    writer.name("countryCode");
    nullableStringAdapter.toJson(writer, value.getCountryCode());
    writer.name("countryName");
    nullableStringAdapter.toJson(writer, value.getCountryName());
    writer.name("isp");
    nullableStringAdapter.toJson(writer, value.getIsp());
    writer.name("ping");
    nullableIntAdapter.toJson(writer, value.getPing());
    writer.name("isOnline");
    // The Boolean getters are named isOnline and isFavorite rather than using a get prefix.
    nullableBooleanAdapter.toJson(writer, value.isOnline());
    writer.name("isFavorite");
    nullableBooleanAdapter.toJson(writer, value.isFavorite());
    writer.name("flag");
    nullableStringAdapter.toJson(writer, value.getFlag());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 27 is 20 for the prefix + 5 for "Proxy" + 2 parentheses.
    StringBuilder sb = new StringBuilder(27);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("Proxy");
    sb.append(')');
    return sb.toString();
  }
}
