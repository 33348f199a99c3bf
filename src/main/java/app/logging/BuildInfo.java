/*
 * Holds one static instance with its own ProtocolCodec, that codec's class name as tag, and a
 * fixed version string.
 */
package app.logging;

public final class BuildInfo {


    public final ProtocolCodec lock = new ProtocolCodec();
    public static final BuildInfo instance = new BuildInfo();

    public static final String tag = ProtocolCodec.class.getName();

    public static final String version = "1.6.99";

}
