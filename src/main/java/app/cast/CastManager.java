/*
 * Runs two features from one object: a slideshow of image links with background music, and casting
 * video or key presses to a cast device through the view's action dispatcher. The slideshow path
 * runs from showSlideshow to onPlay and then to stopSlideshow. The dialog field is the state they
 * share, and controlsView and updateControls do nothing once it is null. The cast path runs from
 * onTranscodeFinished through castVideoFile, while stop, failure and back-press events launch
 * coroutines on the fragment's lifecycle scope. The view must be both a CastHost and a
 * PlayerFragment, since the code casts it to each.
 */
package app.cast;

import kotlin.jvm.internal.Intrinsics;

import utils.Utils;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.command.CastPlaybackButton;
import app.command.CastVideoLink;


import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import player.PlayerFragment;

import com.bravovik.remoteforsony.App;

import playback.ControlsState;
import player.PlaybackController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.controls.PlaybackControlsView;
import app.popups.SlideshowDialog;
import app.connection.state.ViewActionLambda;
import media.Track;
import slideshow.MusicTracksController;
import slideshow.PlaybackListener;
import slideshow.Slideshow;
import slideshow.TrackPlayer;

import app.observers.Asset;
import app.observers.CastHost;
import app.observers.MediaAsset;



import app.prefs.Preferences;

import files.FileUtils;

import session.CastSession;
import sessionimpl.CastSessionImpl;

import castdevice.CastDevice;

import app.command.KeyCommandSender;

import app.buttons.ButtonType;

import castui.CastActions;
import castui.CastView;

import castevents.CastEvents;
import castevents.CastListener;

import app.control.KeyCode;

public final class CastManager implements CastActions, CastEvents, PlaybackListener {

    /**
     * Host screen. The cast methods cast it to CastHost and PlayerFragment, so any other
     * implementation fails with a ClassCastException. When it is null, onBackPressed,
     * notifyCastStarted, onCastFailed and onTranscodeFinished do nothing.
     */
    public CastView view;
    /**
     * Read only by stopCast, which dereferences it without a null check, so it must be set before
     * a cast is stopped.
     */
    public CastListener listener;

    // The slideshow player: its dialog, slides, music player and music tracks.
    public SlideshowDialog dialog;
    public final Slideshow slideshow = new Slideshow();
    /**
     * Set by startPlayback and cleared by stopSlideshow; updateControls shows the playing or
     * paused state from it.
     */
    public boolean isAnimationRunning;
    /**
     * Main-thread handler; stopSlideshow clears every callback and message posted to it.
     */
    public final Handler scheduledExecutorService = new Handler(Looper.getMainLooper());
    /**
     * May be null; startPlayback and stopSlideshow skip it then.
     */
    public TrackPlayer mediaPlayer;
    public final List<Track> tracks = new ArrayList<>();

    public SlideshowDialog dialog() {
        return dialog;
    }

    public PlaybackControlsView controlsView() {
        // Null when no slideshow is open, which turns updateControls into a no-op.
        return dialog != null ? dialog.getBinding().getControls() : null;
    }

    /** Opens the slideshow of slides (image links) over parent and loads its music list. */
    public void showSlideshow(ViewGroup parent, List<String> slides) {
        SlideshowDialog d = new SlideshowDialog(parent.getContext(), slides);
        // The dialog field is set before the dialog is shown, so controlsView already finds the
        // controls if playback starts right away.
        dialog = d;
        d.getBinding().getControls().setCallback(this);
        // Each tap builds a new MusicTracksController bound to this manager and shows it over the
        // same parent.
        d.getBinding().getMusicBtn().setOnClickListener(v -> new MusicTracksController(this).show(parent));
        new ViewActionLambda(this, 13).invoke(d);
        d.show(parent, false);
    }

    /** Slides scroll and the chosen music track plays (from where it paused). */
    public void startPlayback() {
        isAnimationRunning = true;
        // An unprepared player is left alone, but the flag is still set, so the controls show
        // playing even though no music starts.
        if (mediaPlayer != null && mediaPlayer.getPrepared()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPlay() {
        startPlayback();
        // Controls are refreshed before the scroller starts; with no dialog, only the flag and the
        // music change.
        updateControls();
        if (dialog != null) {
            slideshow.getAutoScroller().start(dialog.getBinding().getSlidesList());
        }
    }

    public void updateControls() {
        PlaybackControlsView controls = controlsView();
        if (controls != null) {
            if (isAnimationRunning) controls.setPlaying();
            else controls.setPaused();
        }
    }

    /** The slideshow dialog went away: slides and music stop. */
    public void stopSlideshow() {
        isAnimationRunning = false;
        // A null token removes every pending callback and message on the handler, not just one.
        scheduledExecutorService.removeCallbacksAndMessages(null);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        // The scroller is stopped before dialog is cleared, because it needs the dialog's slides
        // list; after that controlsView returns null.
        if (dialog != null) slideshow.getAutoScroller().stop(dialog.getBinding().getSlidesList());
        dialog = null;
    }

    /**
     * Builds an HTTP link for the video and sends it as a CAST_VIDEO command. It returns without
     * sending when the view has no dispatcher, no cast session or no saved last-connected device,
     * and it connects the session first if needed. Example: a content type of video/webm gives
     * extension webm, so the link ends in /serve/video/<hash>.webm on port 9222 of the saved
     * device value. An unknown type falls back to video/mp4 and extension mp4.
     */
    public static void castVideoFile(Context context, Uri videoFileUri, MediaAsset video, CastView view) {
        KeyCommandSender dispatcher;
        CastSession castSession;
        String ip;
        Intrinsics.checkNotNullParameter(videoFileUri, "videoFileUri");
        dispatcher = ((CastHost) view).getActionDispatcher();
        if (dispatcher == null) {
            return;
        }
        castSession = ((PlayerFragment) view).castSession;
        if (castSession == null) {
            return;
        }
        ip = App.preferences().getString("cast_last_connected_device", null);
        if (ip == null) {
            return;
        }
        CastSessionImpl session = (CastSessionImpl) castSession;
        if (!session.isConnected()) {
            session.connect();
        }
        // The hash comes from the asset's file path, not from videoFileUri, so the link name does
        // not depend on which uri is cast.
        File srcFile = new File(video.file);
        String hash = FileUtils.hash(srcFile);
        ContentResolver cr = context.getContentResolver();
        String value = cr.getType(videoFileUri);
        if (value == null) {
            value = "video/mp4";
        }
        String mimeType = value;
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        value = mimeTypeMap.getExtensionFromMimeType(mimeType);
        if (value == null) {
            value = "mp4";
        }
        String ext = value;
        // The uri and mime type go into CastFileServer's static fields before the link is sent,
        // and each call overwrites the previous pair.
        CastFileServer.pendingUri = videoFileUri;
        CastFileServer.pendingMimeType = mimeType;
        String httpLink = "http://" + ip + ":9222/serve/video/" + hash + "." + ext;
        dispatcher.sendCommand(new CastVideoLink(video, httpLink), ButtonType.CAST_VIDEO, null);
    }

    /**
     * Sends a key press to the cast target as a normal button command; nothing is sent without a
     * dispatcher.
     */
    public static void castImage(PlayerFragment fragment, KeyCode keyCode) {
        KeyCommandSender dispatcher = fragment.getActionDispatcher();
        if (dispatcher == null) return;
        CastPlaybackButton castBtn = new CastPlaybackButton(keyCode);
        dispatcher.sendCommand(castBtn, ButtonType.NORMAL_BUTTON, null);
    }

    @Override
    public final void onCastStop() {
        // Always stops with showIcon true, so notifyCastStarted also runs.
        boolean showIcon = true;
        this.stopCast(showIcon);
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true when there is no view or no device; otherwise it stops the cast, including
        // the notifyCastStarted step, and returns false.
        boolean result = true;
        CastView currentView = this.view;
        if (currentView != null && ((CastHost) currentView).getDevice() != null) {
            this.stopCast(true);
            result = false;
        }
        return result;
    }

    @Override
    public final void dimImage(ImageView imageView, Asset asset) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(asset, "asset");
        // 0.65 of 255 is 165.75, which truncates to 165, so the filter color is opaque gray
        // (165,165,165); MULTIPLY scales each channel of the image to about 65% of its value.
        float intensity = 0.65F;
        int alpha = 255;
        int opacity = (int) (alpha * intensity);
        int red = opacity;
        int green = opacity;
        int blue = opacity;
        int rgb = Color.argb(alpha, red, green, blue);
        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        ColorFilter grayColorFilter = new PorterDuffColorFilter(rgb, mode);
        imageView.setColorFilter(grayColorFilter);
    }

    /**
     * Marks the player's controls state as cast-stopped when a playback controller exists, then
     * runs notifyCastStarted only if showIcon is true.
     */
    public final void stopCast(boolean showIcon) {
        ControlsState controlsState;
        PlaybackController pc = this.listener.owner.playback;
        if (pc != null) {
            controlsState = pc.controls;
        } else {
            controlsState = null;
        }

        if (controlsState != null) {
            controlsState.castStopped = true;
        }

        if (showIcon) {
            this.notifyCastStarted();
        }
    }

    /**
     * Acts only when there is both a view and a device: it launches ConnectCastCoroutine on the
     * main dispatcher in the fragment's lifecycle scope, and that coroutine calls
     * Helpers.disconnect on the device.
     */
    public final void notifyCastStarted() {
        CastView currentView = this.view;
        if (currentView != null) {
            CastDevice device = ((CastHost) currentView).getDevice();
            if (device != null) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((PlayerFragment) currentView);
                if (scope != null) {
                    ConnectCastCoroutine connect = new ConnectCastCoroutine(device, null);
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, connect);
                }
            }
        }
    }

    /**
     * Handles a finished transcode part for the asset shown in the view; it needs a view, a
     * context and a MediaAsset, and returns quietly otherwise.
     */
    public final void onTranscodeFinished(File transcodedPart) {
        if (this.view == null) {
            return;
        }
        Context context = this.view.getContext();
        if (context == null) {
            return;
        }

        if (((PlayerFragment) view).asset == null) {
            return;
        }
        MediaAsset video;
        if (((PlayerFragment) view).asset instanceof MediaAsset) {
            video = (MediaAsset) ((PlayerFragment) view).asset;
        } else {
            return;
        }

        String partName = transcodedPart.getName();
        Intrinsics.checkNotNull(partName);
        // Replaces every _processing in the name with _transcoded, so clip_processing.mp4 becomes
        // clip_transcoded.mp4; a failed rename leaves renamedPartFile null.
        String renamedPartFileName = StringsKt.replace(partName, "_processing", "_transcoded", false);
        File renamedPartFile = new File(transcodedPart.getParent(), renamedPartFileName);
        if (!transcodedPart.renameTo(renamedPartFile)) {
            renamedPartFile = null;
        }

        // The rename above runs before the location check below, and mkdirs creates the internal
        // path's parent directory here, so both happen even for a part that is then ignored.
        String relativePath = Utils.relativePathOf(video);
        Intrinsics.checkNotNullParameter(relativePath, "relativePath");
        File interFile = new File(context.getFilesDir(), relativePath);
        File parentDir = interFile.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }

        // The cache path is the second place a part may live; both paths are compared with the
        // part's original path, not the renamed one.
        File transcodedFile = Utils.cacheFileOf(context, video);
        // Ignore files that belong to neither location of the current asset
        if (!Intrinsics.areEqual(interFile, transcodedPart) && !Intrinsics.areEqual(transcodedFile, transcodedPart)) {
            return;
        }

        // On success, notifyCastStarted runs before the renamed file is cast through its file uri;
        // a failed rename goes to onCastFailed instead.
        if (renamedPartFile != null) {
            this.notifyCastStarted();
            Uri renamedUri = Uri.fromFile(renamedPartFile);
            castVideoFile(context, renamedUri, video, view);
        } else {
            this.onCastFailed(new Exception("Error: unexpected file rename change (34)"));
        }
    }

    /**
     * Prints the error message to standard output. Then, only when there is a view and a device,
     * it launches ReportCastErrorCoroutine on the main dispatcher to pass the error to the device.
     */
    public final void onCastFailed(Exception error) {
        System.out.println(error.getLocalizedMessage());
        CastView currentView = this.view;
        if (currentView != null) {
            CastDevice device = ((CastHost) currentView).getDevice();
            if (device != null) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((PlayerFragment) currentView);
                if (scope != null) {
                    ReportCastErrorCoroutine reportError = new ReportCastErrorCoroutine(device, error, null);
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, reportError);
                }
            }
        }
    }
}
