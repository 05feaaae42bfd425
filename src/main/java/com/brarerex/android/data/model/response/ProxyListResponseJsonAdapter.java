/*
 * Converts a ProxyListResponse to and from a JSON object with one key, "proxies", whose array
 * elements go through the Proxy adapter. Unlike the other fields in this package, proxies is never
 * null after reading: an explicit JSON null fails. A missing key falls back to the constructor's
 * default. A bit mask records whether the key was seen, and that mask picks the path. Either the
 * public constructor is called directly, or a cached defaults constructor is called by reflection
 * and fills in the value.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

public final class ProxyListResponseJsonAdapter extends JsonAdapter<ProxyListResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<Proxy>> listOfProxyAdapter;

  /**
   * The defaults constructor is looked up once and cached. volatile makes the cached reference
   * visible to other threads, and two first calls racing may each look it up, storing an
   * equivalent constructor.
   */
  private volatile Constructor<ProxyListResponse> constructorRef;

  public ProxyListResponseJsonAdapter(Moshi moshi) {
    JsonReader.Options options = JsonReader.Options.of("proxies");
    this.options = options;
    JsonAdapter<List<Proxy>> listOfProxyAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, Proxy.class), EmptySet.INSTANCE,
            "proxies");
    this.listOfProxyAdapter = listOfProxyAdapter;
  }

  @Override
  public ProxyListResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<Proxy> proxies = null;
    // Bit 0 stands for the proxies parameter; when set, it means "not supplied, use the default".
    // Starting from -1 marks every bit as defaulted.
    int mask0 = -1;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          proxies = listOfProxyAdapter.fromJson(reader);
          // An explicit JSON null is rejected; the error names the property, the JSON key and the
          // reader's path.
          if (proxies == null) {
            throw Util.unexpectedNull("proxies",
                "proxies", reader);
          }
          // 0xfffffffe is -1 with bit 0 cleared, recording that proxies was read.
          mask0 = 0xfffffffe;
          break;
      }
    }
    reader.endObject();
    // The mask equals 0xfffffffe only when the key was present, and then proxies is non-null
    // because of the check above.
    if (mask0 == 0xfffffffe) {
      // All parameters with defaults are set, invoke the constructor directly
      return new ProxyListResponse(proxies);
    }
    // Reflectively invoke the synthetic defaults constructor
    try {
      Constructor<ProxyListResponse> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // The signature is the List parameter, an int mask and a marker type that distinguishes it
        // from the public constructor.
        localConstructor = ProxyListResponse.class.getDeclaredConstructor(List.class,
            int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
      }
      // proxies is null here and mask0 is -1, so the constructor supplies its default for proxies.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(proxies, mask0, null);
    } catch (ReflectiveOperationException e) {
      // Reflective failures are rethrown as they are, without wrapping. An exception thrown inside
      // the constructor itself arrives wrapped in InvocationTargetException.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void toJson(JsonWriter writer, ProxyListResponse value) throws IOException {
    if (value == null) {
      ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
      return;
    }
    writer.beginObject();
    writer.name("proxies");
    // The list is written as a JSON array, with each element passed to the Proxy adapter.
    listOfProxyAdapter.toJson(writer, value.getProxies());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 39 is 20 + 17 for "ProxyListResponse" + 2 parentheses.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter");
    sb.append("(");
    sb.append("ProxyListResponse");
    sb.append(')');
    return sb.toString();
  }

  // Rethrows a checked exception unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original exception is thrown and the
    // declared RuntimeException return is never produced.
    throw (T) thrown;
  }
}
