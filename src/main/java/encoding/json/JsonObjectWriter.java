/*
 * Streams objects as JSON through android.util.JsonWriter. encodeValue writes null, numbers,
 * collections and arrays directly, and writes maps as objects with String keys. Other objects go
 * first to objectEncoders by exact class (wrapped in an object), then to valueEncoders (written
 * bare), then to enum handling, and finally to the fallback encoder. Encoders call back through
 * the named-field methods a, b, c, d and g or the bare-value methods e and f, so nested values
 * recurse through encodeField and encodeValue. skipNulls decides whether null fields are written
 * at all.
 */
package encoding.json;

import android.util.Base64;
import android.util.JsonWriter;

import d7.a_2;
import d7.b_2;
import d7.c_2;
import d7.d_2;
import d7.e_2;
import d7.g_2;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter implements e_2, g_2 {
	public final boolean active = true;
	public final JsonWriter jsonWriter;
	public final Map objectEncoders;
	public final Map valueEncoders;
	public final d_2 fallbackEncoder;
	public final boolean skipNulls;

	public JsonObjectWriter(Writer writer, HashMap hashMap, HashMap hashMap2, EntryEncoder entryEncoder, boolean z) {
		this.jsonWriter = new JsonWriter(writer);
		// Both maps are stored as given rather than copied, so later changes to them affect the
		// lookups.
		this.objectEncoders = hashMap;
		this.valueEncoders = hashMap2;
		this.fallbackEncoder = entryEncoder;
		this.skipNulls = z;
	}

	@Override
	public final e_2 a(c_2 fieldDescriptor, double d) throws IOException {
		// The descriptor's a field supplies the JSON name and the value follows it; returning this
		// lets encoders chain several fields.
		String str = fieldDescriptor.a;
		checkActive();
		JsonWriter jsonWriter = this.jsonWriter;
		jsonWriter.name(str);
		checkActive();
		jsonWriter.value(d);
		return this;
	}

	@Override
	public final e_2 b(c_2 fieldDescriptor, int i) throws IOException {
		String str = fieldDescriptor.a;
		checkActive();
		JsonWriter jsonWriter = this.jsonWriter;
		jsonWriter.name(str);
		checkActive();
		jsonWriter.value(i);
		return this;
	}

	@Override
	public final e_2 c(c_2 fieldDescriptor, long j) throws IOException {
		String str = fieldDescriptor.a;
		checkActive();
		JsonWriter jsonWriter = this.jsonWriter;
		jsonWriter.name(str);
		checkActive();
		jsonWriter.value(j);
		return this;
	}

	@Override
	public final e_2 d(c_2 fieldDescriptor, boolean z) throws IOException {
		String str = fieldDescriptor.a;
		checkActive();
		JsonWriter jsonWriter = this.jsonWriter;
		jsonWriter.name(str);
		checkActive();
		jsonWriter.value(z);
		return this;
	}

	@Override
	public final g_2 e(String str) throws IOException {
		// Writes a bare value with no name, so it is valid only where the JsonWriter expects a
		// value, such as inside an array or after a name.
		checkActive();
		this.jsonWriter.value(str);
		return this;
	}

	@Override
	public final g_2 f(boolean z) throws IOException {
		checkActive();
		this.jsonWriter.value(z);
		return this;
	}

	@Override
	public final e_2 g(c_2 fieldDescriptor, Object obj) throws IOException {
		encodeField(obj, fieldDescriptor.a);
		return this;
	}

	public final JsonObjectWriter encodeValue(Object obj) throws IOException {
		JsonWriter jsonWriter = this.jsonWriter;
		// A null here always becomes JSON null, because skipping nulls is decided earlier in
		// encodeField.
		if (obj == null) {
			jsonWriter.nullValue();
			return this;
		} else if (obj instanceof Number) {
			jsonWriter.value((Number) obj);
			return this;
		} else if (!obj.getClass().isArray()) {
			// Elements are encoded recursively in iteration order, so a List of Maps becomes an
			// array of objects.
			if (obj instanceof Collection) {
				Collection collection = (Collection) obj;
				jsonWriter.beginArray();
				Iterator it = collection.iterator();
				while (it.hasNext()) {
					encodeValue(it.next());
				}
				jsonWriter.endArray();
				return this;
			}
			if (!(obj instanceof Map)) {
				// Lookup is by exact class, so a subclass of a registered type finds no encoder
				// here and falls through to the later checks.
				a_2 encoder = (d_2) this.objectEncoders.get(obj.getClass());
				if (encoder != null) {
					jsonWriter.beginObject();
					encoder.a(obj, this);
					jsonWriter.endObject();
					return this;
				}
				encoder = (d7.f_2) this.valueEncoders.get(obj.getClass());
				if (encoder != null) {
					// A value encoder writes its own bare value, so no object braces are added
					// around it.
					encoder.a(obj, this);
					return this;
				} else if (obj instanceof Enum) {
					// An enum that implements f7.f_2 is written as the int returned by a(); any
					// other enum is written as its constant name, so a constant RED becomes "RED".
					if (obj instanceof f7.f_2) {
						int number = ((f7.f_2) obj).a();
						checkActive();
						jsonWriter.value(number);
						return this;
					}
					String name = ((Enum) obj).name();
					checkActive();
					jsonWriter.value(name);
					return this;
				} else {
					jsonWriter.beginObject();
					// Any object that no registered encoder or enum rule handles ends up here,
					// with its fields wrapped in braces.
					this.fallbackEncoder.a(obj, this);
					jsonWriter.endObject();
					return this;
				}
			}
			Map map = (Map) obj;
			jsonWriter.beginObject();
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				Object key = entry.getKey();
				try {
					// A non-String key fails this cast and is rethrown as b_2 showing the key and
					// its class, for example an Integer key 1.
					String str = (String) key;
					encodeField(entry.getValue(), str);
				} catch (ClassCastException e) {
					throw new b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
				}
			}
			jsonWriter.endObject();
			return this;
		} else if (obj instanceof byte[]) {
			byte[] bArr = (byte[]) obj;
			checkActive();
			// Flag 2 is Base64.NO_WRAP, so the output string has no line breaks; byte arrays are
			// the only arrays written as a string.
			jsonWriter.value(Base64.encodeToString(bArr, 2));
			return this;
		} else {
			jsonWriter.beginArray();
			int i = 0;
			if (obj instanceof int[]) {
				int[] iArr = (int[]) obj;
				int length = iArr.length;
				while (i < length) {
					jsonWriter.value(iArr[i]);
					i++;
				}
			} else if (obj instanceof long[]) {
				for (long j : (long[]) obj) {
					checkActive();
					jsonWriter.value(j);
				}
			} else if (obj instanceof double[]) {
				double[] dArr = (double[]) obj;
				int length2 = dArr.length;
				while (i < length2) {
					jsonWriter.value(dArr[i]);
					i++;
				}
			} else if (obj instanceof boolean[]) {
				boolean[] zArr = (boolean[]) obj;
				int length3 = zArr.length;
				while (i < length3) {
					jsonWriter.value(zArr[i]);
					i++;
				}
			} else if (obj instanceof Number[]) {
				Number[] numberArr = (Number[]) obj;
				int length4 = numberArr.length;
				while (i < length4) {
					// Number elements go through encodeValue, so a null element becomes JSON null.
					encodeValue(numberArr[i]);
					i++;
				}
			} else {
				// Any other array is treated as Object[] and its elements recurse, so nested
				// arrays become nested JSON arrays.
				Object[] objArr = (Object[]) obj;
				int length5 = objArr.length;
				while (i < length5) {
					Object obj2 = objArr[i];
					encodeValue(obj2);
					i++;
				}
			}
			jsonWriter.endArray();
			return this;
		}
	}

	/**
	 * With skipNulls set, a null value omits both the name and the value; without it, the name is
	 * written followed by null. For example, a null field "id" produces nothing in the first case
	 * and "id":null in the second.
	 */
	public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
		boolean z = this.skipNulls;
		JsonWriter jsonWriter = this.jsonWriter;
		if (z) {
			if (obj == null) {
				return this;
			}
			checkActive();
			jsonWriter.name(str);
			encodeValue(obj);
			return this;
		}
		checkActive();
		jsonWriter.name(str);
		if (obj == null) {
			jsonWriter.nullValue();
			return this;
		}
		encodeValue(obj);
		return this;
	}

	public final void checkActive() {
		if (!this.active) {
			c7.c_2.t("Parent context used since this context was created. Cannot use this context anymore.");
		}
	}
}
