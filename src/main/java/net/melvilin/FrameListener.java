package net.melvilin;

// Receives decoded frames and errors from the protocol states.
public interface FrameListener {
    public void onError(ErrorCode errorCode);

    public void onFrameReceived(Frame frame);
}
