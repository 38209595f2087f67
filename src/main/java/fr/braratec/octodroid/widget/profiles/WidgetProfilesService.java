/*
 * Supplies the rows of the profiles list widget. The factory reads the configured OctoPrint
 * profiles once, in its constructor, into a list of id, name and thumbnail items, and each row is
 * then built from one item when the host asks for that position. The background and text colours
 * come from extras on the intent that binds the service, and a row applies them only when they
 * differ from the default colour resources. Each row carries a fill-in intent holding the profile
 * id, which is merged with the list's pending intent template when a row is tapped.
 */
package fr.braratec.octodroid.widget.profiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;

import java.util.ArrayList;

public class WidgetProfilesService extends RemoteViewsService {

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    // A new factory is built for each binding intent, so each one picks up the colour extras of
    // that intent.
    return new ProfileRemoteViewsFactory(this.getApplicationContext(), intent);
  }

  /**
   * Holds the profiles as they were when it was built: onDataSetChanged does nothing, so profiles
   * configured later appear only with a new factory.
   */
  public static final class ProfileRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    public final int backgroundColor;
    public final int textColor;

    /**
     * Filled once in the constructor and indexed by list position in getViewAt.
     */
    public ArrayList<ProfileItem2> profiles;

    /**
     * Row data only; a null thumbnail makes the row show the launcher icon.
     */
    public static final class ProfileItem2 {
      @NonNull    public final String id;
      @NonNull    public final String name;
      @Nullable   public final Bitmap thumbnail;

      public ProfileItem2(@NonNull final String id, @NonNull final String name, @Nullable final Bitmap thumbnail) {
        this.id        = id;
        this.name      = name;
        this.thumbnail = thumbnail;
      }
    }

    public ProfileRemoteViewsFactory(Context context, Intent intent) {
      this.context = context;
      // A missing extra yields 0, and getViewAt applies that 0 only if it differs from the
      // resolved default colour.
      backgroundColor = intent.getIntExtra("background-color", 0);
      textColor = intent.getIntExtra("text-color", 0);

      // Read current values
      OctoPrintProfile.load(context);
      final String[] profileIds    = OctoPrintProfile.getIdOfConfiguredProfiles();
      final String[] profileNames  = OctoPrintProfile.getNameOfConfiguredProfiles();
      final Bitmap[] profileThumbs = OctoPrintProfile.getThumbnailsOfConfiguredProfiles();

      // The names array sets the count, and the id and thumbnail arrays are read at the same
      // positions. For example, three names give three items, and item 1 pairs profileIds[1],
      // profileNames[1] and profileThumbs[1].
      int limit = profileNames.length;

      // Initialize the data set items.
      profiles = new ArrayList<>(limit);
      for (int i=0; i<limit; i++) {
        ProfileItem2 profileItem2 = new ProfileItem2(profileIds[i], profileNames[i], profileThumbs[i]);
        profiles.add(profileItem2);
      }
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
      // Returns 0 if the list is null.
      return profiles != null ? profiles.size() : 0;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
      final RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.octo_widget_profiles_row);

      final ProfileItem2 profile = profiles.get(position);

      mView.setTextViewText(R.id.tv_information_profile_label, profile.name);

      // Any exception while setting the bitmap falls back to the launcher icon, the same result as
      // a null thumbnail.
      try {
        Bitmap thumbnail = profile.thumbnail;

        if (thumbnail != null) {
          mView.setImageViewBitmap(R.id.iv_icon, thumbnail);
        } else {
          mView.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher_icon_round);
        }
      }
      catch (final Exception imageFileIssue) {
        mView.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher_icon_round);
      }

      // Colours are set only when they differ from the defaults, so a widget left at the defaults
      // keeps the colours from its row layout.
      if (backgroundColor != ContextCompat.getColor(context, R.color.widget_white_translucent)) {
        mView.setInt(R.id.ll_widget_profile_row, "setBackgroundColor", backgroundColor);
      }

      if (textColor != ContextCompat.getColor(context, R.color.text_dark_0)) {
        mView.setInt(R.id.tv_information_profile_label, "setTextColor", textColor);
      }


      // Only the profile id travels with the tap, under extra.use_profile. It is merged into the
      // template that the list's provider points at the home activity.
      final Intent fillInIntent = new Intent();
      final Bundle extras = new Bundle();
      extras.putString("extra.use_profile", profile.id);
      fillInIntent.putExtras(extras);


      // All three views get the same fill-in intent, so a tap on the row, its label or its icon
      // selects this profile.
      mView.setOnClickFillInIntent(R.id.ll_widget_profile_row, fillInIntent);
      mView.setOnClickFillInIntent(R.id.tv_information_profile_label, fillInIntent);
      mView.setOnClickFillInIntent(R.id.iv_icon, fillInIntent);


      fillInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


      return mView;
    }

    @Override
    public final RemoteViews getLoadingView() {
      // Returning null lets the host show its default loading view.
      return null;
    }

    @Override
    public final int getViewTypeCount() {
      // Treat all items in the ListView the same
      return 1;
    }

    @Override
    public final long getItemId(int position) {
      // The position doubles as the id. Because the list is never reloaded, a position keeps
      // pointing at the same profile, which matches hasStableIds returning true.
      return position;
    }

    @Override
    public final boolean hasStableIds() {
      return true;
    }

    @Override
    public final void onDataSetChanged() {
    }
  }

}
