/*
 * Converts a LatestVersionResponse to and from a JSON object that holds a list of versions and a
 * single version under snake_case keys. Both adapters are resolved from Moshi once in the
 * constructor. Nested VersionResponse values are read and written by the adapter Moshi supplies
 * for that type, so this class only routes the two top-level keys.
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

public final class LatestVersionResponseJsonAdapter extends JsonAdapter<LatestVersionResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<VersionResponse>> nullableListOfVersionResponseAdapter;

  private final JsonAdapter<VersionResponse> nullableVersionResponseAdapter;

  public LatestVersionResponseJsonAdapter(Moshi moshi) {
    // "latest_versions" (index 0) fills the property versions, and "force_update_version_latest"
    // (index 1) fills latestVersion. The same names are used when writing.
    JsonReader.Options options = JsonReader.Options.of("latest_versions",
        "force_update_version_latest");
    this.options = options;
    // The parameterized List<VersionResponse> type lets Moshi return a list adapter that delegates
    // each element to the VersionResponse adapter.
    JsonAdapter<List<VersionResponse>> nullableListOfVersionResponseAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, VersionResponse.class),
            EmptySet.INSTANCE, "versions");
    this.nullableListOfVersionResponseAdapter = nullableListOfVersionResponseAdapter;
    JsonAdapter<VersionResponse> nullableVersionResponseAdapter = moshi.adapter(VersionResponse.class, EmptySet.INSTANCE, "latestVersion");
    this.nullableVersionResponseAdapter = nullableVersionResponseAdapter;
  }

  @Override
  public LatestVersionResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<VersionResponse> versions = null;
    VersionResponse latestVersion = null;
    while (reader.hasNext()) {
      // Unknown keys are skipped with their values. If either key is absent or holds JSON null,
      // the matching argument to the constructor is null.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          versions = nullableListOfVersionResponseAdapter.fromJson(reader);
          break;
        case 1:
          latestVersion = nullableVersionResponseAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    return new LatestVersionResponse(versions, latestVersion);
  }

  @Override
  public void toJson(JsonWriter writer, LatestVersionResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("latest_versions");
    // Both keys are written even when their values are null; whether the writer emits them depends
    // on its serializeNulls setting.
    nullableListOfVersionResponseAdapter.toJson(writer, value.getVersions());
    writer.name("force_update_version_latest");
    nullableVersionResponseAdapter.toJson(writer, value.getLatestVersion());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 43 equals 20 for the prefix + 21 for "LatestVersionResponse" + 2 parentheses.
    StringBuilder sb = new StringBuilder(43);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("LatestVersionResponse");
    sb.append(')');
    return sb.toString();
  }
}
