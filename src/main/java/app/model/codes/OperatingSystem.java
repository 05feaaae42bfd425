/*
 * Gives each client platform a fixed number for proto encoding, with 0 standing for an unknown
 * system.
 */
package app.model.codes;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum OperatingSystem implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    @Override
    public int getNumber() {
        return this.value;
    }

    OperatingSystem(int i) {
        this.value = i;
    }
}
