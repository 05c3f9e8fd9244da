package castevents;

import java.io.File;

/**
 * What happens to a cast while it runs.
 */
public interface CastEvents {
    void onTranscodeFinished(File transcodedPart);

    void onCastFailed(Exception error);
}
