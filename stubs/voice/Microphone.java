// Stand-in for the device microphone: with the RECORD_AUDIO permission granted it delivers 20 ms
// frames of 16 kHz 16-bit mono silence to the callback on its own thread until stopped.
package voice;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Microphone {

    private volatile boolean running;

    public boolean start(Context context, VoicePacketCallback callback) {
        if (context.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        running = true;
        Thread thread = new Thread(() -> {
            while (running) {
                callback.onAudio(new byte[640]);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "microphone");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public void stop() {
        running = false;
    }
}
