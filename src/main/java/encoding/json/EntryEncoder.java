/*
 * When kind is 1, writes a Map.Entry as two fields through g: the key under descriptor g7.f_2.g
 * and the value under g7.f_2.h. JsonObjectWriter uses an instance as its fallback encoder and
 * wraps this output in an object.
 */
package encoding.json;

import d7.b_2;
import d7.d_2;
import d7.e_2;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements d_2 {
	public final int kind;

	public EntryEncoder(int i) {
		this.kind = i;
	}

	@Override
	public final void a(Object obj, Object obj2) throws IOException {
		switch (this.kind) {
			case 1:
				Map.Entry entry = (Map.Entry) obj;
				e_2 objectEncoderContext = (e_2) obj2;
				objectEncoderContext.g(g7.f_2.g, entry.getKey());
				objectEncoderContext.g(g7.f_2.h, entry.getValue());
				return;
			default:
				// Every other kind throws b_2 with the object's canonical class name.
				throw new b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
		}
	}
}
