/*
 * Gives each message event kind a fixed number for proto encoding, with 0 standing for an unknown
 * event.
 */
package app.model.codes;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageEvent implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    @Override
    public int getNumber() {
        return this.value;
    }

    MessageEvent(int i) {
        this.value = i;
    }
}
