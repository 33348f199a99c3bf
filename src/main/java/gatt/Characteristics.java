package gatt;

import java.util.UUID;

// The machine's GATT characteristics: the app writes frames to WRITE and reads the machine's
// frames from notifications of NOTIFY.
public final class Characteristics {
    /**
     * Parsed once when the class loads; a malformed string would throw there.
     */
    public static final UUID WRITE = UUID.fromString("93875700-22ea-4e93-b3e0-42a977365078");
    public static final UUID NOTIFY = UUID.fromString("0aa96783-fab9-4af7-a27f-8a5e86a11240");

    /**
     * Holds constants only and is never instantiated.
     */
    private Characteristics() {
    }
}
