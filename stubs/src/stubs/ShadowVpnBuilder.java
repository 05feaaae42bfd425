// Stand-in for the platform's VpnService.Builder under Robolectric (the JVM lacks the numeric address
// parser it uses): checks addresses as the platform does, records what the app configures, and
// establishes no interface.
package stubs;

import android.net.VpnService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** What the last builders were given, in order: "address 10.0.0.2/32", "disallow com.x", ... */
    public static final List<String> calls = new ArrayList<>();

    public static void reset() {
        calls.clear();
    }

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return record("address " + numeric(address) + "/" + prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return record("route " + numeric(address) + "/" + prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return record("dns " + numeric(address));
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        return record("disallow " + packageName);
    }

    @Implementation
    protected android.os.ParcelFileDescriptor establish() {
        calls.add("establish");
        return null;
    }

    private VpnService.Builder record(String call) {
        calls.add(call);
        return builder;
    }

    private static String numeric(String address) {
        if (!address.matches("[0-9a-fA-F:.]+")) {
            throw new IllegalArgumentException("Bad address: " + address);
        }
        return address;
    }
}
