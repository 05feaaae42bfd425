/*
 * Reads and writes a LoginResponse as a JSON object whose single key "tokens" holds a nested
 * object. That nested object is delegated to the TokensResponse adapter, which Moshi resolves in
 * the constructor.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class LoginResponseJsonAdapter extends JsonAdapter<LoginResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<TokensResponse> nullableTokensResponseAdapter;

  public LoginResponseJsonAdapter(Moshi moshi) {
    // The JSON key "tokens" maps to the property token; index 0 is the only index the switch
    // handles.
    JsonReader.Options options = JsonReader.Options.of("tokens");
    this.options = options;
    JsonAdapter<TokensResponse> nullableTokensResponseAdapter =
        moshi.adapter(TokensResponse.class, EmptySet.INSTANCE, "token");
    this.nullableTokensResponseAdapter = nullableTokensResponseAdapter;
  }

  @Override
  public LoginResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    TokensResponse token = null;
    while (reader.hasNext()) {
      // Any other name gives -1 and is skipped with its value. An object without "tokens", such as
      // {}, produces a LoginResponse whose token is null.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          token = nullableTokensResponseAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    return new LoginResponse(token);
  }

  @Override
  public void toJson(JsonWriter writer, LoginResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("tokens");
    // A null token is still written under "tokens"; whether it appears in the output depends on
    // the writer's serializeNulls setting.
    nullableTokensResponseAdapter.toJson(writer, value.getToken());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 35 is 20 for the prefix + 13 for "LoginResponse" + 2 parentheses.
    StringBuilder sb = new StringBuilder(35);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("LoginResponse");
    sb.append(')');
    return sb.toString();
  }
}
