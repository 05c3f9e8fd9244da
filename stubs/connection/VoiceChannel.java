// Stand-in for the Android TV remote library's voice channel (an outside library no registry
// serves): it opens at once and keeps every voice packet it is sent, in order.
package connection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoiceChannel {

    private final List<byte[]> packets = new ArrayList<>();
    private boolean open;

    /** Opens the channel and tells ready (null: no error) from another thread. */
    public void open(Function1<? super Exception, Unit> ready) {
        Thread thread = new Thread(() -> {
            synchronized (this) {
                open = true;
            }
            ready.invoke(null);
        }, "voice-channel");
        thread.start();
    }

    public synchronized void sendVoiceCommandPacket(byte[] packet) {
        if (open) packets.add(packet);
    }

    /** The packets received so far. */
    public synchronized List<byte[]> packets() {
        return new ArrayList<>(packets);
    }
}
