package fr.braratec.octodroid.overlay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.StreamingMethod;
import fr.braratec.octodroid.connection.listener.ServerConnectionListener;
import fr.braratec.octodroid.connection.server.ServerConnector;
import fr.braratec.octodroid.tile.OverlayTileService;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.DataBackupAgent;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.player.CameraHandler;
import fr.braratec.octodroid.video.player.MjpegView;
import fr.braratec.octodroid.video.rtsp.StreamingRTSP;
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot;
import fr.braratec.octodroid.video.webview.StreamingWebView;

import unnamed.DelayedShowTask;
import unnamed.DelayedUnlockTask;
import unnamed.CancelPrintConfirmListener;
import unnamed.StreamingReadyRunnable;
import unnamed.DelayedErrorResetTask;
import unnamed.FileOverlayDismissListener;
import unnamed.FragmentActionRunnable;
import unnamed.DelayedResetTask;

/**
 * Acts as its own ServerConnectionListener for the connection result, as the click listener of the
 * stop button, and as the OnStreamingListener passed to every stream view.
 */
public class OverlayService extends Service implements ServerConnectionListener, View.OnClickListener, OnStreamingListener
{
    /**
     * Passed as the PendingIntent flags below API 23, where FLAG_IMMUTABLE is not used.
     */
    public static final int       NO_FLAG = 0;

    /**
     * When true, both postStoppingTask and the stop branch of toggleOverlay post a
     * DelayedUnlockTask.
     */
    public         boolean              stopping;
    /**
     * Set true when toggleOverlay starts the overlay; while true, the next toggleOverlay call
     * takes the teardown branch and postStartedTask posts its runnable.
     */
    public         boolean              overlayStarted;
    /**
     * Set by startStreaming and cleared by stopStreaming; tells toggleOverlay whether stream views
     * must be stopped.
     */
    public         boolean              streamingActive;

    /**
     * Each flag is set just before the matching addView and cleared before removal, so later
     * removal paths skip windows that are not attached.
     */
    public         boolean              overlayAdded;
    public         boolean              configChangeRegistered;
    public         boolean              screenOffRegistered;
    public         boolean              iconAdded;
    public         boolean              deleteViewShown;
    public         boolean              stopViewShown;

    /**
     * Captured once in onCreate and not refreshed on rotation, so the layout code takes min and
     * max of the two to get the short and long sides in either orientation.
     */
    public         int               screenWidth;
    public         int               screenHeight;
    /**
     * Icon positions are kept separately per orientation and saved under the "overlay-icon-*"
     * preference keys; the configuration receiver reapplies the pair that matches the new
     * orientation.
     */
    public         int               portraitIconX;
    public         int               portraitIconY;
    public         int               landscapeIconX;
    public         int               landscapeIconY;

    /**
     * Screen-pixel bounds of the delete target, computed each time the target is shown during a
     * drag and compared against the icon center in isInDeleteZone.
     */
    public         int               portraitDeleteMinX;
    public         int               portraitDeleteMaxX;
    public         int               portraitDeleteMinY;
    public         int               portraitDeleteMaxY;
    public         int               landscapeDeleteMinX;
    public         int               landscapeDeleteMaxX;
    public         int               landscapeDeleteMinY;
    public         int               landscapeDeleteMaxY;
    /**
     * Filled by startStreaming from VideoUtils for the first and second webcam.
     */
    public         String            firstStreamingUrl;
    public         String            firstSnapshotUrl;
    public         String            secondStreamingUrl;
    public         String            secondSnapshotUrl;
    /**
     * Bound to the main looper; every runnable posted by the streaming and stop paths runs on the
     * UI thread.
     */
    public         Handler           mainHandler;

    public         WindowManager     windowManager;
    public         OverlayIconView   iconView;
    public         AppCompatImageView      deleteIconView;
    public         View              spareView;
    public         View              progressView;
    public         BorderImageView stopView;
    public         OverlayLayout     overlayRoot;
    /**
     * Shared by the touch listener and the configuration receiver, which both mutate it in place
     * and then call updateViewLayout.
     */
    public         WindowManager.LayoutParams iconLayoutParams;
    /**
     * Only created for the MEDIA_PLAYER streaming method; stopStreaming stops them before removing
     * their MJPEG views.
     */
    public         CameraHandler     cameraHandlerFirst;
    public         CameraHandler     cameraHandlerSecond;
    public         NotificationManager notificationManager;
    public         SharedPreferences   prefs;
    /**
     * For each streaming method only its own pair is set; a null field means that view is not in
     * the overlay root, which lets stopStreaming skip it.
     */
    public         MjpegView mjpegFirst;
    public         MjpegView mjpegSecond;
    public         StreamingWebView webViewFirst;
    public         StreamingWebView webViewSecond;
    public         StreamingSnapshot snapshotFirst;
    public         StreamingSnapshot snapshotSecond;

    public         StreamingRTSP     rtspFirst;
    public         StreamingRTSP     rtspSecond;

    public         Vibration vibration;

    /**
     * Broadcast receiver allowing to manage orientation change.
     */
    public         BroadcastReceiver mConfigChangedReceiver = new BroadcastReceiver()
    {
        // Moves the icon to the coordinates saved for the orientation now in effect, since a
        // position valid in one orientation may lie off-screen in the other.
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if(Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction()))
            {
                if(isPortrait())
                {
                    iconLayoutParams.x = portraitIconX;
                    iconLayoutParams.y = portraitIconY;
                }
                else
                {
                    iconLayoutParams.x = landscapeIconX;
                    iconLayoutParams.y = landscapeIconY;
                }

                // LayoutParams changes : should update ICON
                windowManager.updateViewLayout(iconView, iconLayoutParams);
            }
        }
    };

    /**
     * Broadcast receiver allowing to manage screen off.
     */
    public BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // Hides the overlay without vibration; with startIfStopped false, toggleOverlay can
            // only tear down, never start.
            if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
            {
                //close when screen turns off...
                toggleOverlay(false, false);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Not used
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onCreate()
    {
        super.onCreate();

        // Without the draw-over-apps permission no window can be added, so the service stops
        // before creating anything; all flags stay false and views null, so onDestroy then removes
        // nothing.
        if(!PermissionTool.checkDrawOverlayPermission(this))
        {
            stopSelf();
            return;
        }

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        prefs = PreferencesManager.getSettings(this);
        mainHandler = new Handler(Looper.getMainLooper());

        // Reads the display size in the orientation current at creation; these values stay fixed
        // for the service's lifetime.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Default position is 10 px from the left and 100 px from the top in both orientations.
        portraitIconX = prefs.getInt("overlay-icon-x-portrait", 10);
        portraitIconY = prefs.getInt("overlay-icon-y-portrait", 100);
        landscapeIconX = prefs.getInt("overlay-icon-x-landscape", 10);
        landscapeIconY = prefs.getInt("overlay-icon-y-landscape", 100);

        // The root is added first; at this point in onCreate iconView is still null, so its
        // bringToFront call is skipped and the icon is added last.
        addOverlayLayout();

        stopView = new BorderImageView(this);
        Drawable d = AppCompatResources.getDrawable(this, R.drawable.ic_stop);

        if(d != null)
            stopView.setImageDrawable(d);

        stopView.setOnClickListener(this);

        ThemeManager.applyTheme(this, stopView, AppConfig.getThemeIndex());

        // TYPE_APPLICATION_OVERLAY on API 26 and up, TYPE_PHONE before; FLAG_NOT_FOCUSABLE keeps
        // key input going to the app underneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Square button pinned top-right, sized at 15% of the screen width captured at creation,
        // e.g. 1080 px wide gives 162 px.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.height  = (int) (screenWidth * 0.15f);
        layoutParams.width   = layoutParams.height;

        // Added now but hidden; onOctoprintConnected makes it visible only while the cached
        // printer state is "Printing".
        stopViewShown = true;
        windowManager.addView(stopView, layoutParams);

        if(iconView != null)
            iconView.bringToFront();

        stopView.setVisibility(View.GONE);

        addIconView();

        // Guards keep each receiver registered at most once; onDestroy clears them after
        // unregistering.
        if(!configChangeRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            configChangeRegistered = true;

            // On API 34 and up registerReceiver is called with an explicit export flag; older
            // versions use the two-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                registerReceiver(mConfigChangedReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
            else
            {
                registerReceiver(mConfigChangedReceiver, intentFilter);
            }
        }

        if(!screenOffRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenOffRegistered = true;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                registerReceiver(mScreenOffReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
            else
            {
                registerReceiver(mScreenOffReceiver, intentFilter);
            }
        }

        // Created last, after the icon's touch listener is installed; the listener and
        // toggleOverlay both call it.
        vibration = new Vibration(this);
    }

    public final void addOverlayLayout()
    {
        // Builds a new root on each call; recreateOverlay calls this after detaching the old one.
        // Since startIfStopped is false, toggleOverlay returns false here, so the override returns
        // true.
        overlayRoot = new OverlayLayout(this)
        {
            @Override
            public boolean onActionLeaveOverlay()
            {
                return !toggleOverlay(false, true);
            }
        };

        overlayRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.overlay_background_color));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER;

        // Vertical in portrait so two streams stack, horizontal in landscape so they sit side by
        // side; createStreamLayoutParams gives the 0-size weighted dimension along the same axis.
        overlayRoot.setOrientation((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        overlayAdded = true;
        windowManager.addView(overlayRoot, layoutParams);

        if(iconView != null)
            iconView.bringToFront();

        // The root starts hidden; this call also cancels the running notification if one was
        // posted.
        setOverlayVisible(false);
    }

    @SuppressLint({"RtlHardcoded", "InlinedApi", "ClickableViewAccessibility"})
    public final void addIconView()
    {
        // A fresh icon view and LayoutParams are made on every call, so recreateOverlay replaces
        // both fields.
        iconView = new OverlayIconView(this);
        iconView.setImageResource(R.drawable.ic_launcher_small_selector);

        iconLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With LEFT|TOP gravity, x and y are pixel offsets of the icon's top-left corner from the
        // screen's top-left corner.
        iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        if(isPortrait())
        {
            iconLayoutParams.x = portraitIconX;
            iconLayoutParams.y = portraitIconY;
        }
        else
        {
            iconLayoutParams.x = landscapeIconX;
            iconLayoutParams.y = landscapeIconY;
        }

        // Icon side is 10% of the short side, e.g. 108 px on a 1080 x 2340 screen; isInDeleteZone
        // uses half of this same size to find the icon center, so the two must change together.
        iconLayoutParams.width = (int) (Math.min(screenWidth, screenHeight) * 0.1f);
        iconLayoutParams.height = iconLayoutParams.width;

        iconView.setOnTouchListener(new View.OnTouchListener()
        {
            // Per-gesture state: icon position and raw touch point at ACTION_DOWN, and whether the
            // gesture has become a drag.
            public           int   startX;
            public           int   startY;
            public           float touchX;
            public           float touchY;
            // Distinguishes a drag from a tap on ACTION_UP; it is reset after a drag ends.
            public           boolean moved;

            @Override
            @SuppressLint("ApplySharedPref")
            public boolean onTouch(View v, MotionEvent event)
            {
                // Raw coordinates are used throughout because the view itself moves with the
                // finger, so view-relative coordinates would shift during a drag.
                switch(event.getAction())
                {
                    // Records the starting icon position and finger position; every move is
                    // computed relative to these, not to the previous event.
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        startX = iconLayoutParams.x;
                        startY = iconLayoutParams.y;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        int deltaX = (int) (event.getRawX() - touchX);
                        int deltaY = (int) (event.getRawY() - touchY);

                        // Movement of 10 px or less on both axes is ignored so a tap with a little
                        // jitter still counts as a click, e.g. a delta of (6, -8) leaves the icon
                        // still, while (12, 0) starts a drag.
                        if(Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10)
                        {
                            moved = true;

                            // The delete target is created lazily on the first move past the
                            // threshold and removed by hideDeleteView on ACTION_UP, so each drag
                            // creates it once.
                            if(!deleteViewShown)
                            {
                                deleteIconView = new AppCompatImageView(OverlayService.this);
                                deleteIconView.setImageResource(R.drawable.delete_overlay);

                                WindowManager.LayoutParams deleteLayoutParams = new WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                        PixelFormat.TRANSLUCENT);

                                // Target is centered at the bottom with a side of 25% of the short
                                // side, the same size used in the bounds below.
                                deleteLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                deleteLayoutParams.width     = (int) (Math.min(screenWidth, screenHeight) * 0.25f);
                                deleteLayoutParams.height    = deleteLayoutParams.width;
                                int shortSide = Math.min(screenWidth, screenHeight);
                                int longSide  = Math.max(screenWidth, screenHeight);

                                // Bounds extend the target by 30 px on each side. Worked example
                                // for 1080 x 2340: target 270 px, minX 540 - 135 - 30 = 375, maxX
                                // 705, minY 2340 - 270 - 30 = 2040, maxY 2340.
                                if(isPortrait())
                                {
                                    portraitDeleteMinX = (int) (shortSide / 2.0f - (shortSide * 0.25f / 2.0f) - 30.0f);
                                    portraitDeleteMaxX = (int) (shortSide / 2.0f + (shortSide * 0.25f / 2.0f) + 30.0f);
                                    portraitDeleteMinY = (int) (longSide - (shortSide * 0.25f) - 30.0f);
                                    portraitDeleteMaxY = longSide;
                                }
                                else
                                {
                                    // In landscape the portrait sides are swapped to match the
                                    // rotated screen, whatever orientation they were captured in.
                                    landscapeDeleteMinX = (int) (longSide / 2.0f - (shortSide * 0.25f / 2.0f) - 30.0f);
                                    // Worked example for 1080 x 2340 in landscape: minX 1170 - 135
                                    // - 30 = 1005, maxX 1335, minY 1080 - 270 - 30 = 780, maxY
                                    // 1080.
                                    landscapeDeleteMaxX = (int) (longSide / 2.0f + (shortSide * 0.25f / 2.0f) + 30.0f);
                                    landscapeDeleteMinY = (int) (shortSide - (shortSide * 0.25f) - 30.0f);
                                    landscapeDeleteMaxY = shortSide;
                                }

                                // Flag set before addView so hideDeleteView and onDestroy know the
                                // target must be removed.
                                deleteViewShown = true;
                                windowManager.addView(deleteIconView, deleteLayoutParams);

                                if(iconView != null)
                                    iconView.bringToFront();
                            }

                            // The new position is stored both in the LayoutParams and in the
                            // per-orientation field, so the configuration receiver restores the
                            // latest drag position after a rotation.
                            if(isPortrait())
                            {
                                iconLayoutParams.x = portraitIconX = (startX + deltaX);
                                iconLayoutParams.y = portraitIconY = (startY + deltaY);
                            }
                            else
                            {
                                iconLayoutParams.x = landscapeIconX = (startX + deltaX);
                                iconLayoutParams.y = landscapeIconY = (startY + deltaY);
                            }

                            windowManager.updateViewLayout(iconView, iconLayoutParams);

                            // The target's enabled state marks whether the icon was outside the
                            // zone on the previous move; vibration and the scale animation only
                            // fire on a transition, not on every move event.
                            if(isInDeleteZone(OverlayService.this, iconLayoutParams.x, iconLayoutParams.y))
                            {
                                if(deleteIconView.isEnabled())
                                {
                                    vibration.small();
                                    deleteIconView.animate()
                                            .setDuration(250)
                                            .scaleX(1.2f)
                                            .scaleY(1.2f)
                                            .setInterpolator(new OvershootInterpolator())
                                            .start();
                                }

                                // Inside the zone the target is tinted red and marked disabled, so
                                // further moves inside the zone do not repeat the feedback.
                                deleteIconView.setColorFilter(ContextCompat.getColor(OverlayService.this, R.color.default_color_red), PorterDuff.Mode.MULTIPLY);
                                deleteIconView.setEnabled(false);
                            }
                            else
                            {
                                // Leaving the zone scales the target back to normal size and
                                // restores the white tint, again only on the transition.
                                if(!deleteIconView.isEnabled())
                                {
                                    vibration.small();
                                    deleteIconView.animate()
                                            .setDuration(250)
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setInterpolator(new OvershootInterpolator())
                                            .start();
                                }

                                deleteIconView.setColorFilter(ContextCompat.getColor(OverlayService.this, R.color.white_100_prct), PorterDuff.Mode.MULTIPLY);
                                deleteIconView.setEnabled(true);
                            }

                        }

                        return true;

                    case MotionEvent.ACTION_UP:
                        // The delete target is removed on every release, before the drop position
                        // is evaluated.
                        hideDeleteView();
                        v.setPressed(false);

                        if(moved)
                        {
                            // Dropping the icon center on the target removes the
                            // "permission-overlay" preference and calls disableOverlay, which
                            // stops the service.
                            if(isInDeleteZone(OverlayService.this, iconLayoutParams.x, iconLayoutParams.y))
                            {
                                vibration.priority();

                                prefs.edit().remove("permission-overlay").apply();
                                disableOverlay();
                            }
                            else if(isPortrait())
                            {
                                // Snaps the icon to the nearer side edge; y keeps its dragged
                                // value. Example with a 1080 px short side and a 108 px icon:
                                // finalX 600 is past 540, so x becomes 1080 - 108 - 10 = 962.
                                int finalX = startX + (int) (event.getRawX() - touchX);

                                if(finalX <= Math.min(screenWidth, screenHeight) / 2) iconLayoutParams.x = portraitIconX = 10;
                                else iconLayoutParams.x = portraitIconX = (int) (Math.min(screenWidth, screenHeight) - iconView.getWidth() - 10);

                                windowManager.updateViewLayout(iconView, iconLayoutParams);

                                // commit writes both coordinates synchronously before a backup is
                                // requested, so the backup sees the new position.
                                SharedPreferences.Editor prefs = OverlayService.this.prefs.edit();
                                prefs.putInt("overlay-icon-x-portrait", iconLayoutParams.x);
                                prefs.putInt("overlay-icon-y-portrait", iconLayoutParams.y);
                                prefs.commit();

                                DataBackupAgent.requestBackup(OverlayService.this);
                            }
                            else
                            {
                                // Landscape uses the long side as the screen width, e.g. with 2340
                                // px a finalX of 1000 is at most 1170, so x snaps to 10.
                                int finalX = startX + (int) (event.getRawX() - touchX);

                                if(finalX <= Math.max(screenWidth, screenHeight) / 2) iconLayoutParams.x = landscapeIconX = 10;
                                else iconLayoutParams.x = landscapeIconX = (int) (Math.max(screenWidth, screenHeight) - iconView.getWidth() - 10);

                                windowManager.updateViewLayout(iconView, iconLayoutParams);

                                SharedPreferences.Editor prefs = OverlayService.this.prefs.edit();
                                prefs.putInt("overlay-icon-x-landscape", iconLayoutParams.x);
                                prefs.putInt("overlay-icon-y-landscape", iconLayoutParams.y);
                                prefs.commit();

                                DataBackupAgent.requestBackup(OverlayService.this);
                            }

                            // Cleared so the next gesture starts as a potential tap.
                            moved = false;
                        }
                        else
                        {
                            // A gesture that never passed the threshold is a tap: performClick
                            // gives accessibility and click-listener handling, then the overlay is
                            // toggled with vibration.
                            v.performClick();
                            toggleOverlay(true, true);
                        }

                        return true;
                }

                // Reached for any other action, such as ACTION_CANCEL: the target is removed and
                // the pressed state cleared, and returning false reports the event as not handled.
                hideDeleteView();
                v.setPressed(false);

                return false;
            }
        });

        // Flag set before addView so later removal paths know the icon is attached.
        iconAdded = true;
        windowManager.addView(iconView, iconLayoutParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy()
    {
        // Removes each attached window, then unregisters the receivers; when disableOverlay ran
        // first, every flag is already false and only the receivers remain to undo.
        super.onDestroy();

        if(iconView != null && iconAdded)
            windowManager.removeView(iconView);

        if(deleteIconView != null && deleteViewShown)
            windowManager.removeView(deleteIconView);

        if(stopView != null && stopViewShown)
            windowManager.removeView(stopView);

        if(overlayRoot != null)
        {
            if(overlayAdded)
            {
                // Hiding first also cancels the ongoing notification before the root is detached.
                setOverlayVisible(false);
                windowManager.removeView(overlayRoot);
            }
        }

        if(configChangeRegistered)
        {
            unregisterReceiver(mConfigChangedReceiver);
            configChangeRegistered = false;
        }

        if(screenOffRegistered)
        {
            unregisterReceiver(mScreenOffReceiver);
            screenOffRegistered = false;
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v)
    {
        // Only the stop button is handled; a vibration is followed by a confirmation dialog before
        // any print is stopped.
        if(v.equals(stopView))
        {
            vibration.normal();

            // A dialog built from a service has no activity window, so its window type is set to
            // an overlay type before show.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeManager.getAlertDialogTheme());
            builder.setTitle(getString(R.string.alert_cancel_print_title));
            builder.setMessage(R.string.alert_cancel_print_msg);

            builder.setNegativeButton(getString(R.string.no), new FileOverlayDismissListener(1));
            builder.setPositiveButton(R.string.yes, new CancelPrintConfirmListener());

            AlertDialog cancelAlert = builder.create();

            if(cancelAlert.getWindow() != null)
            {
                cancelAlert.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                cancelAlert.show();
            }
            else
            {
                // No window to show the confirmation: stop the print directly
                JobService.stopPrintAsync();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Dispatches on intent extras; "stop-overlay" comes from the notification built in
        // setOverlayVisible and takes precedence over the tile flags.
        if(intent != null)
        {
            Bundle bundle = intent.getExtras();

            if(bundle != null)
            {
                if(bundle.getBoolean("stop-overlay", false))
                {
                    toggleOverlay(false, false);
                }
                else if(bundle.getBoolean("from-qs-tile", false))
                {
                    // Tile turned on: toggles with start allowed. Tile turned off: hides the
                    // overlay, then disables it, which also stops the service.
                    if(bundle.getBoolean("start-video", false))
                    {
                        toggleOverlay(true, true);
                    }
                    else
                    {
                        toggleOverlay(false, true);
                        disableOverlay();
                    }
                }
            }
        }

        // The default return value of Service is kept.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Hide delete view.
     */
    public final void hideDeleteView()
    {
        // The flag makes this a no-op when no target is shown, so it can be called on every
        // release; removal is immediate so the target is gone before the next layout pass.
        if(deleteViewShown)
        {
            deleteViewShown = false;
            windowManager.removeViewImmediate(deleteIconView);
        }
    }

    public final void postStartedTask()
    {
        // Only posted while the overlay is marked started; the runnable runs later on the main
        // looper.
        if(overlayStarted)
        {
            mainHandler.post(new FragmentActionRunnable(this, 8));
        }
    }

    public final void postStoppingTask()
    {
        if(stopping)
            mainHandler.post(new DelayedUnlockTask(this, 10));
    }

    /**
     * Called when a webcam streaming starts to be displayed.
     */
    @Override
    public void onStreamingReady()
    {
        // Both runnables run on the main looper after this callback returns, the second one 200 ms
        // later.
        mainHandler.post(new StreamingReadyRunnable(this, 5));
        mainHandler.postDelayed(new DelayedShowTask(this, 8), 200);
    }

    @Override
    public void onStreamingError()
    {
        // Mirrors onStreamingReady for the failure case: one runnable now, a second 200 ms later.
        mainHandler.post(new DelayedResetTask(this,7));
        mainHandler.postDelayed(new DelayedErrorResetTask(this, 7), 200);
    }

    @Override
    public void onOctoPrintProfilesRequested()
    {
    }

    /**
     * Called when connected to OctoPrint. Start webcam streaming (or webview).
     * @param ipAddress the OctoPrint IP address.
     */
    @Override
    public void onOctoprintConnected(@NonNull String ipAddress)
    {
        Log.e("OverlayService", "onOctoprintConnected.ipAddress: " + ipAddress);
        // Marks the server as up in the shared cache before streaming starts.
        Printoid.getCache().getServerIp().setServerUp(true);

        // Connected, streaming media can start.
        startStreaming();

        // The stop button is shown only when the cached connection state equals "Printing",
        // otherwise it is hidden.
        if(stopView != null && stopViewShown)
            stopView.setVisibility("Printing".equals(Printoid.getCache().getConnection().getCurrent().getState()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Called in case of error while connecting to OctoPrint: start
     * webcam streaming anyway.
     */
    @Override
    public void onOctoprintConnectionError(int reason)
    {
        // Connection failure still starts streaming, since the webcam URLs can be resolved without
        // it.
        Log.e("OverlayService", "onOctoprintConnectionError");
        // Error during connection. Stream video anyway...
        startStreaming();
    }

    /**
     * Start webcam video stream, whether it is RTSP stream (video view),
     * MJPEG streaming (media player), web view or snapshots.
     */
    @SuppressLint("ApplySharedPref")
    public final void startStreaming()
    {
        // URLs for both webcams are resolved on each start, even when no second webcam is
        // configured.
        VideoUtils.VideoUrls videoUrls = VideoUtils.initWebcam(this, VideoUtils.Webcam.FIRST);
        firstStreamingUrl = videoUrls.getStreaming();
        firstSnapshotUrl  = videoUrls.getSnapshot();

        videoUrls = VideoUtils.initWebcam(this, VideoUtils.Webcam.SECOND);
        secondStreamingUrl = videoUrls.getStreaming();
        secondSnapshotUrl  = videoUrls.getSnapshot();

        // Adds one view per webcam for the selected method; with a second webcam, the two share
        // the root through equal layout weights.
        StreamingMethod selectedMethod = ServerConfig.getStreamingMethod();

        switch(selectedMethod)
        {
            case MEDIA_PLAYER:
                // The handler receives the overlay root and this service as listener; its view is
                // added to the root before startVideo.
                cameraHandlerFirst = new CameraHandler(this, OctoPrintProfile.getCurrent(), firstStreamingUrl, overlayRoot, VideoUtils.Webcam.FIRST, this);
                mjpegFirst = cameraHandlerFirst.getView();
                mjpegFirst.setBackgroundColor(Color.TRANSPARENT);
                overlayRoot.addView(mjpegFirst, createStreamLayoutParams());

                cameraHandlerFirst.startVideo();

                if(ServerConfig.hasSecondWebcam(this))
                {
                    cameraHandlerSecond = new CameraHandler(this, OctoPrintProfile.getCurrent(), secondStreamingUrl, overlayRoot, VideoUtils.Webcam.SECOND, this);
                    mjpegSecond = cameraHandlerSecond.getView();
                    mjpegSecond.setBackgroundColor(Color.TRANSPARENT);
                    overlayRoot.addView(mjpegSecond, createStreamLayoutParams());

                    cameraHandlerSecond.startVideo();
                }

                break;

            case RTSP:
                rtspFirst = new StreamingRTSP(this, OctoPrintProfile.getCurrent(), firstStreamingUrl, VideoUtils.Webcam.FIRST, this);
                overlayRoot.addView(rtspFirst, createStreamLayoutParams());

                if(ServerConfig.hasSecondWebcam(this))
                {
                    rtspSecond = new StreamingRTSP(this, OctoPrintProfile.getCurrent(), secondStreamingUrl, VideoUtils.Webcam.SECOND, this);
                    overlayRoot.addView(rtspSecond, createStreamLayoutParams());
                }

                break;

            case SNAPSHOT:
                // Snapshot streaming uses only the snapshot URLs.
                snapshotFirst = new StreamingSnapshot(this, firstSnapshotUrl, VideoUtils.Webcam.FIRST, this);
                overlayRoot.addView(snapshotFirst, createStreamLayoutParams());

                if(ServerConfig.hasSecondWebcam(this))
                {
                    snapshotSecond = new StreamingSnapshot(this, secondSnapshotUrl, VideoUtils.Webcam.SECOND, this);
                    overlayRoot.addView(snapshotSecond, createStreamLayoutParams());
                }

                break;

            case WEB_VIEW:
                // The web view receives both the streaming and snapshot URLs.
                webViewFirst = new StreamingWebView(this, OctoPrintProfile.getCurrent(), firstStreamingUrl, firstSnapshotUrl, VideoUtils.Webcam.FIRST, this);
                overlayRoot.addView(webViewFirst, createStreamLayoutParams());

                if(ServerConfig.hasSecondWebcam(this))
                {
                    webViewSecond = new StreamingWebView(this, OctoPrintProfile.getCurrent(), secondStreamingUrl, secondSnapshotUrl, VideoUtils.Webcam.SECOND, this);
                    overlayRoot.addView(webViewSecond, createStreamLayoutParams());
                }

                break;
        }

        // The root and notification are shown once the views are in place, before any stream
        // reports ready.
        setOverlayVisible(true);
        streamingActive = true;

        // Quick settings tiles exist from API 24, so the tile is only asked to refresh on N and
        // up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            OverlayTileService.requestListeningState(this, true);
    }

    public final LinearLayout.LayoutParams createStreamLayoutParams()
    {
        // Orientation is read at call time, so a view added after rotation gets params for the new
        // orientation.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The dimension along the root's axis is 0 and weight 1 shares that axis equally, e.g. two
        // streams in portrait each get half the height, while one stream gets all of it.
        LinearLayout.LayoutParams webViewFirstLp = new LinearLayout.LayoutParams(
                portrait ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, portrait ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT);

        webViewFirstLp.weight = 1;

        return webViewFirstLp;
    }

    /**
     * Stop displaying webcam video stream.
     */
    @SuppressLint("ApplySharedPref")
    public final void stopStreaming()
    {
        // Only the views of the currently configured method are stopped and removed, and each is
        // nulled so a repeated call skips it.
        StreamingMethod selectedMethod = ServerConfig.getStreamingMethod();

        // Both runnables are posted before teardown; each posts only if its flag is set.
        postStartedTask();
        postStoppingTask();

        switch(selectedMethod)
        {
            case MEDIA_PLAYER:

                if(mjpegFirst != null)
                {
                    // The camera handler is stopped before the view's playback is stopped and
                    // cleared, and the view is detached last.
                    cameraHandlerFirst.stopVideo();
                    mjpegFirst.stopPlayback();
                    mjpegFirst.clear();

                    overlayRoot.removeView(mjpegFirst);
                    mjpegFirst = null;
                }

                if(mjpegSecond != null)
                {
                    cameraHandlerSecond.stopVideo();
                    mjpegSecond.stopPlayback();
                    mjpegSecond.clear();

                    overlayRoot.removeView(mjpegSecond);
                    mjpegSecond = null;
                }

                break;

            case RTSP:

                if(rtspFirst != null)
                {
                    rtspFirst.stopPlayback();
                    overlayRoot.removeView(rtspFirst);
                    rtspFirst = null;
                }

                if(rtspSecond != null)
                {
                    rtspSecond.stopPlayback();
                    overlayRoot.removeView(rtspSecond);
                    rtspSecond = null;
                }

                break;

            case SNAPSHOT:

                if(snapshotFirst != null)
                {
                    snapshotFirst.stopPlayback();
                    overlayRoot.removeView(snapshotFirst);
                    snapshotFirst = null;
                }

                if(snapshotSecond != null)
                {
                    snapshotSecond.stopPlayback();
                    overlayRoot.removeView(snapshotSecond);
                    snapshotSecond = null;
                }

                break;

            case WEB_VIEW:

                if(webViewFirst != null)
                {
                    // Web views only stop loading before being detached from the root.
                    webViewFirst.stopLoading();
                    overlayRoot.removeView(webViewFirst);
                    webViewFirst = null;
                }

                if(webViewSecond != null)
                {
                    webViewSecond.stopLoading();
                    overlayRoot.removeView(webViewSecond);
                    webViewSecond = null;
                }

                break;

            default:

                break;
        }

        // Hides the root, cancels the notification and tells the tile it is no longer active.
        setOverlayVisible(false);
        streamingActive = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            OverlayTileService.requestListeningState(this, false);
    }

    public final void setOverlayVisible(boolean doStreaming)
    {
        // true shows the root and posts an ongoing notification; false hides the root and cancels
        // that notification if a manager was obtained.
        if(doStreaming)
        {
            overlayRoot.setVisibility(View.VISIBLE);
            overlayRoot.requestFocus();

            notificationManager = ((NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE));

            // Tapping the notification or its Quit action re-delivers this intent to
            // onStartCommand, which hides the overlay.
            Intent stopIntent = new Intent(this, OverlayService.class);
            stopIntent.putExtra("stop-overlay", true);

            // From API 23 the PendingIntent is created immutable; earlier versions pass NO_FLAG.
            // Request code 0 reuses the same PendingIntent each time.
            PendingIntent stopPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.getService(this,
                                               0,
                                               stopIntent,
                                               PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getService(this,
                                               0,
                                               stopIntent,
                                               NO_FLAG);

            // On API 26 and up the builder is bound to the "overlay-high-channel" channel; older
            // versions use the channel-less constructor.
            NotificationCompat.Builder notifBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new NotificationCompat.Builder(this, "overlay-high-channel")
                    : new NotificationCompat.Builder(this);

            notifBuilder.setContentTitle(getString(R.string.notif_overlay_running_title))
                        .setContentText(getString(R.string.notif_overlay_running_message))
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(stopPendingIntent)
                        .setColor(ContextCompat.getColor(this, R.color.notif_channel_overlay_led_color))
                        .setColorized(true)
                        .addAction(R.drawable.ic_close_notification, getString(R.string.quit), stopPendingIntent)
                        .setSmallIcon(R.drawable.ic_launcher_notif);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notifBuilder.setChannelId("overlay-high-channel");

            // The id 2003 must match the one cancelled in the hide branch below.
            notificationManager.notify(2003, notifBuilder.build());
        }
        else
        {
            overlayRoot.setVisibility(View.GONE);

            if(notificationManager != null)
                notificationManager.cancel(2003);
        }
    }

    /**
     * Show the overlay, or hide it. Start or stop streaming
     * depending on current state.
     * @param startIfStopped true if streaming must be started,
     *                       false to just hide overlay.
     * @param vibrate true to give a vibration feedback.
     *
     * @return true if the overlay has just been started,
     *         false otherwise.
     */
    public final boolean toggleOverlay(boolean startIfStopped, boolean vibrate)
    {
        if(vibrate)
        {
            vibration.priority();
        }

        // Branches are tried in order: already started tears down; else active streaming or
        // stopping state stops; else, if allowed, starts. Only the start branch returns true, e.g.
        // first tap starts (true), second tap takes the first branch (false).
        if(overlayStarted)
        {
            postStartedTask();

            if(streamingActive)
            {
                stopStreaming();
            }

            // Rebuilds the root, stop button and icon so the next start begins from empty windows.
            recreateOverlay();
        }
        else if(streamingActive || stopping)
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.OVERLAY, AnalyticsHelper.ItemCategory.STATE, "stop");

            // After recreateOverlay re-adds the stop button, the check below removes it again, so
            // this branch ends with no stop button window.
            if(streamingActive)
            {
                stopStreaming();
                recreateOverlay();
            }

            if(stopping)
            {
                postStoppingTask();
            }

            if(stopViewShown)
            {
                stopViewShown = false;
                windowManager.removeViewImmediate(stopView);
            }
        }
        else if(startIfStopped)
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.OVERLAY, AnalyticsHelper.ItemCategory.STATE, "start");

            // Marked started before connecting, so a second tap during connection takes the
            // teardown branch.
            overlayStarted = true;

            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with the root as parent for layout resolution but not attached; it is added
            // explicitly below and cleared with the other root children on recreate.
            progressView = inflater.inflate(R.layout.overlay_progress, overlayRoot, false);
            ProgressBar pb = progressView.findViewById(R.id.progress);
            // SRC_IN replaces the spinner's color with the light text color while keeping its
            // shape.
            pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.text_light_0), PorterDuff.Mode.SRC_IN);

            ThemeManager.applyTheme(this, progressView, AppConfig.getThemeIndex());
            overlayRoot.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // The overlay and notification appear with the spinner while connecting; the connector
            // reports through onOctoprintConnected or onOctoprintConnectionError, both of which
            // start streaming.
            setOverlayVisible(true);

            ServerConnector connector = new ServerConnector(this, OctoPrintProfile.getCurrent(), this);
            connector.connectOctoPrint(true);

            return true;
        }

        return false;
    }

    public final boolean isPortrait()
    {
        // Read live from the current configuration on each call rather than from the stored screen
        // size.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Tells whether the icon center at the given position is over the delete area.
     */
    public static boolean isInDeleteZone(OverlayService service, final int x, final int y)
    {
        // Converts the icon's top-left corner to its center using half of 10% of the shorter side,
        // e.g. 1080 px gives an offset of 54 px.
        final float offset = (Math.min(service.screenWidth, service.screenHeight) * 0.1f) / 2.0f;
        final int finalX = (int) (x + offset);
        final int finalY = (int) (y + offset);

        // Example in portrait on 1080 x 2340: icon at (400, 2000) has center (454, 2054), inside
        // 375..705 and 2040..2340, so it counts as over the target.
        if(service.isPortrait())
        {
            return finalX >= service.portraitDeleteMinX && finalX <= service.portraitDeleteMaxX &&
                   finalY >= service.portraitDeleteMinY && finalY <= service.portraitDeleteMaxY;
        }
        else
        {
            return finalX >= service.landscapeDeleteMinX && finalX <= service.landscapeDeleteMaxX &&
                   finalY >= service.landscapeDeleteMinY && finalY <= service.landscapeDeleteMaxY;
        }
    }

    /**
     * Disable the overlay setting, remove all overlay views and stop the service.
     */
    public final void disableOverlay()
    {
        // The disabled setting is saved before the windows are torn down.
        AppConfig.load(this);
        AppConfig.setEnableOverlay(false);
        AppConfig.save(this);

        setOverlayVisible(false);
        // Stream and progress views are detached from the root before the root window is removed.
        overlayRoot.removeAllViews();
        overlayRoot.invalidate();

        if(overlayAdded)
        {
            overlayAdded = false;
            windowManager.removeViewImmediate(overlayRoot);
        }

        if(stopViewShown)
        {
            stopViewShown = false;
            windowManager.removeViewImmediate(stopView);
        }

        // Runnables are posted and the delete target and streams are cleaned up after the root and
        // stop button are detached.
        postStoppingTask();
        postStartedTask();
        hideDeleteView();
        stopStreaming();

        // The icon is removed last; stopSelf then leads to onDestroy, where every view flag is
        // already false, so only receiver unregistration remains.
        if(iconAdded)
        {
            iconAdded = false;
            windowManager.removeViewImmediate(iconView);
        }

        stopSelf();
    }

    /**
     * Detaches the overlay root, stop button and icon, then adds a fresh root, the hidden stop
     * button and icon.
     */
    public final void recreateOverlay()
    {
        // The old root is emptied and detached; addOverlayLayout then builds a new hidden root.
        overlayRoot.removeAllViews();
        overlayRoot.invalidate();

        if(overlayAdded)
        {
            overlayAdded = false;
            windowManager.removeViewImmediate(overlayRoot);
        }

        if(stopViewShown)
        {
            stopViewShown = false;
            windowManager.removeViewImmediate(stopView);
        }

        addOverlayLayout();

        // The same stop button is re-added with the LayoutParams kept from its earlier attachment,
        // and stays hidden until a connection reports printing.
        stopViewShown = true;
        windowManager.addView(stopView, stopView.getLayoutParams());
        stopView.setVisibility(View.GONE);

        // The icon is detached and rebuilt last so its window is added after the root and stop
        // button; its position comes from the per-orientation fields, keeping the last drag
        // position.
        if(iconAdded)
        {
            iconAdded = false;
            windowManager.removeViewImmediate(iconView);
        }

        addIconView();
    }

}
