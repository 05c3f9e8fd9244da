package utils;

import android.content.Context;

import java.io.File;

import app.observers.MediaAsset;
import files.FileUtils;

/**
 * Where a video's transcoded parts are written: the intermediate file under filesDir and the cache
 * file, both named after the source file and marked _processing while the transcoder writes them.
 */
public final class Utils {
    private Utils() {
    }

    public static String relativePathOf(MediaAsset video) {
        return "cast/transcode/" + FileUtils.hash(new File(video.file)) + "_processing.mp4";
    }

    public static File cacheFileOf(Context context, MediaAsset video) {
        return new File(context.getCacheDir(), "transcode/" + FileUtils.hash(new File(video.file)) + "_processing.mp4");
    }
}
