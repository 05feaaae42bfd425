/*
 * Gives each message type a fixed number for proto encoding, with 0 reserved for an unknown type.
 */
package app.model.codes;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    @Override
    public int getNumber() {
        return this.value;
    }

    MessageType(int i) {
        this.value = i;
    }
}
