/*
 * Combines inputs into state objects through d, which builds a fresh instance holding its first
 * two arguments and runs invokeSuspend on it at once. Cases 0 and 1 pair the connect data of a
 * ConnectInfo, null when the info is null, with a ConnectionStatus; the second case also carries
 * the data's connect type into a ConnectionState. Any other case copies preferenceMap, passes it
 * through d each entry of preferencesSource whose key it does not already hold, and returns a new
 * z0.b_2 from the result.
 */
package app.braririx;

import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectInfo;
import com.zalbetix.lib.ConnectionStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.vpn.ConnectionState;

public final class ConnectStateMapper extends da.h_2 implements ma.q_2 {
    /**
     * First argument given to d, read back in invokeSuspend.
     */
    public Object input;
    /**
     * Second argument given to d, read back in invokeSuspend.
     */
    public Object value;
    /**
     * Values 0 and 1 select their own bodies, and every other value runs the third body; d
     * rebuilds such instances with 2.
     */
    public final int caseIndex;

    public ConnectStateMapper(int i, ba.d_2 continuation, int i2) {
        super(i, continuation);
        this.caseIndex = i2;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        switch (this.caseIndex) {
            case 0:
                ConnectInfo connectInfo = (ConnectInfo) p1;
                ConnectionStatus connectionStatus = (ConnectionStatus) p2;
                ConnectStateMapper connectStateMapper = new ConnectStateMapper(3, (ba.d_2) p3, 0);
                connectStateMapper.input = connectInfo;
                connectStateMapper.value = connectionStatus;
                return connectStateMapper.invokeSuspend(x9.y_2.a);
            case 1:
                ConnectInfo connectInfo2 = (ConnectInfo) p1;
                ConnectionStatus connectionStatus2 = (ConnectionStatus) p2;
                ConnectStateMapper connectStateMapper2 = new ConnectStateMapper(3, (ba.d_2) p3, 1);
                connectStateMapper2.input = connectInfo2;
                connectStateMapper2.value = connectionStatus2;
                return connectStateMapper2.invokeSuspend(x9.y_2.a);
            default:
                x0.e_2 preferencesSource = (x0.e_2) p1;
                z0.b_2 preferenceMap = (z0.b_2) p2;
                ConnectStateMapper connectStateMapper3 = new ConnectStateMapper(3, (ba.d_2) p3, 2);
                connectStateMapper3.input = preferencesSource;
                connectStateMapper3.value = preferenceMap;
                return connectStateMapper3.invokeSuspend(x9.y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ConnectInfo connectInfo = (ConnectInfo) this.input;
                ConnectionStatus connectionStatus = (ConnectionStatus) this.value;
                x9.a_2.d(obj);
                // Only the data is unwrapped: a null ConnectInfo gives null data beside the
                // unchanged status.
                return new x9.j_2(connectInfo != null ? connectInfo.getConnectData() : null, connectionStatus);
            case 1:
                ConnectInfo connectInfo2 = (ConnectInfo) this.input;
                ConnectionStatus connectionStatus2 = (ConnectionStatus) this.value;
                x9.a_2.d(obj);
                ConnectData connectData = connectInfo2 != null ? connectInfo2.getConnectData() : null;
                // The connect type is read from the same data and is null when there is no data.
                return new ConnectionState(connectData, connectionStatus2, connectData != null ? connectData.getConnectType() : null);
            default:
                x9.a_2.d(obj);
                x0.e_2 preferencesSource = (x0.e_2) this.input;
                z0.b_2 preferenceMap = (z0.b_2) this.value;
                // Collects the a field of each key already in preferenceMap; the result of
                // y9.l_2.x is used only as the list's initial capacity.
                Iterable keys = preferenceMap.a().keySet();
                int keyCount = y9.l_2.x(keys, 10);
                ArrayList arrayList = new ArrayList(keyCount);
                for (z0.e_2 preferenceKey : (Iterable<z0.e_2>) keys) {
                    arrayList.add(preferenceKey.a);
                }
                // Takes every entry from preferencesSource.a.getAll(). When set b is null all keys
                // are kept, otherwise only keys in b, so a b holding just "x" keeps only x.
                Map<String, ?> all = preferencesSource.a.getAll();
                all.getClass();
                Map linkedHashMap = new LinkedHashMap();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    Set set = preferencesSource.b;
                    if (set != null ? set.contains(entry.getKey()) : true) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                int capacity = y9.u_2.c(linkedHashMap.size());
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
                for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Object value = entry2.getValue();
                    LinkedHashMap linkedHashMap3 = linkedHashMap2;
                    // Set values pass through y9.i.a0, other values are kept as they are, and key
                    // order is preserved.
                    linkedHashMap3.put(entry2.getKey(), value instanceof Set ? y9.i.a0((Iterable) value) : value);
                    linkedHashMap2 = linkedHashMap3;
                }
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    // Drops keys that preferenceMap already holds, so those keys are never passed
                    // to d.
                    if (!arrayList.contains((String) entry3.getKey())) {
                        linkedHashMap4.put(entry3.getKey(), entry3.getValue());
                    }
                }
                Map currentMap = preferenceMap.a();
                // Builds the new z0.b_2 over a copy of preferenceMap.a(), with false as its second
                // argument.
                LinkedHashMap linkedHashMap5 = new LinkedHashMap(currentMap);
                z0.b_2 preferenceMap2 = new z0.b_2(linkedHashMap5, false);
                for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                    String str = (String) entry4.getKey();
                    Object value2 = entry4.getValue();
                    // Only Boolean, Float, Integer, Long, String and Set values reach d; a value
                    // of any other type, such as a Double, is skipped.
                    if (value2 instanceof Boolean) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), value2);
                    } else if (value2 instanceof Float) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), value2);
                    } else if (value2 instanceof Integer) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), value2);
                    } else if (value2 instanceof Long) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), value2);
                    } else if (value2 instanceof String) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), value2);
                    } else if (value2 instanceof Set) {
                        str.getClass();
                        preferenceMap2.d(new z0.e_2(str), (Set) value2);
                    }
                }
                Map updatedMap = preferenceMap2.a();
                // The result is copied once more and wrapped with true as the second argument.
                LinkedHashMap linkedHashMap6 = new LinkedHashMap(updatedMap);
                return new z0.b_2(linkedHashMap6, true);
        }
    }
}
