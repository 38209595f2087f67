package fr.braratec.octodroid.api.service.base.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand;

import kotlin.text.Regex;

/**
 * Model of a command usable with OctoDroid.
 */
@SuppressWarnings("ConstantConditions")
public class Command {

  /**
   * List of possible Commands types.
   * <br>
   * {@link #SSH} (Default) -> An SSH Command.<br>
   * {@link #GCODE} -> A pure GCODE Command.<br>
   * {@link #SYSTEM} -> A System type Command.<br>
   * {@link #CURL} -> A Curl Command.<br>
   */
  public enum Type { SSH, GCODE, SYSTEM, CURL }

  /**
   * A unique ID. Used to differentiate 2 commands with the same name.
   * <br>
   * Note: this UUID may remain empty, depending on the Command origin.
   */
  public String uuid;

  /**
   * The type of this Command.
   * <br>
   * See <b>curlType</b> for a more precise type.
   */
  public final Type type;

  /**
   * The more precise type of this Command.
   * <br>
   * This field is more precise than just {@link #type} field.
   */
  public final CommandType curlType;

  /**
   * The name of the command to display to user.
   */
  public final String name;

  /**
   * The command. Maybe a GCODE or a SYSTEM command.
   */
  public final String command;

  /**
   * The optional command argument.
   */
  public String argument;

  /**
   * The index in the commands list.
   */
  public int position;

  /**
   * The creation date.
   */
  public final long date;

  /**
   * The associated color.
   */
  public final int color;

  /**
   * The index of the icon of this command.
   *
   * @see #getIconIndexValue()
   * @see #setIconIndexValue(int)
   */
  private int iconIndex = -1;

  /**
   * Is this command marked as a favorite one?
   */
  public final boolean favorite;

  /**
   * Should the result of the command be waited for?
   */
  public final boolean waitResult;

  /**
   * Does this command need confirmation to be executed?
   */
  public final boolean confirmation;

  /**
   * The confirmation text asked to user.
   */
  @Nullable
  public final String confirmationText;

  /**
   * The optional OctoPrint Profile ID associated to this Command.
   */
  @Nullable
  public final String profileId;

  /** Commands constructor. Assigns given data. */
  public Command(@NonNull final String basicCommand) {
    // The one-argument form builds a GCODE command whose text is the given string, with empty name
    // and argument, an empty uuid, no favorite, no confirmation and iconIndex -1, which
    // getIconIndexValue() reports as 0.
    this("", "", basicCommand, "", Type.GCODE, null, System.currentTimeMillis(), -1, 0, false, false, null, false, 0, null);
  }

  /**
   * Parsing of Confirmation Text from System Commands. Some strings can contain "HTML" content
   * that we have to strip out to just use raw text.
   *
   * <p>
   *   We don't strip if empty.
   * </p>
   *
   * @return The stripped Confirmation Text, if any.
   */
  @Nullable
  private static String stripHTML(@Nullable final String confirmationText) {
    // Null or empty text is returned unchanged, so a null confirmation stays null instead of
    // becoming an empty string.
    if (TextUtils.isEmpty(confirmationText)) {
      return confirmationText;
    }

    // The lazy ".*?" stops each match at the first '>', so "<b>Stop</b> now" becomes "Stop now"
    // rather than losing everything between the first '<' and the last '>'.
    return new Regex("<.*?>").replace(confirmationText, "");
  }

  /**
   * @return This Command converted in a readable String for debug purposes.
   */
  @NonNull
  @Override
  public String toString() {
    return "Command{" +
        "uuid='" + uuid + '\'' +
        ", type=" + type +
        ", curlType=" + curlType +
        ", name='" + name + '\'' +
        ", command='" + command + '\'' +
        ", argument='" + argument + '\'' +
        ", position=" + position +
        ", date=" + date +
        ", color=" + color +
        ", iconIndex=" + iconIndex +
        ", favorite=" + favorite +
        ", waitResult=" + waitResult +
        ", confirmation=" + confirmation +
        ", confirmationText=" + confirmationText +
        ", profileId=" + profileId +
        '}';
  }

  /**
   * SystemCommands constructor. Assigns given data and strips HTML from the confirmation text.
   */
  public Command(@NonNull final SystemCommand sysCommand) {
    // The confirmation flag and the stripped confirmation text both come from the system command;
    // uuid stays empty and type is always SYSTEM.
    this("", sysCommand.getName(), sysCommand.getCommand(), "", Type.SYSTEM, null, System.currentTimeMillis(), -1, 0, false, sysCommand.requestsConfirmation(), stripHTML(sysCommand.getConfirmation()), false, 0, null);
  }

  /** Commands constructor. Assigns given data. */
  public Command(final String name, final String command, final String argument, @Nullable final Type type, @Nullable final CommandType curlType) {
    // Unlike the one-argument form, this one starts iconIndex at 0, not -1; the creation date is
    // the current time.
    this("", name, command, argument, type, curlType, System.currentTimeMillis(), 0, 0, false, false, null, false, 0, null);
  }

  /** Commands constructor. Assigns given data. */
  public Command(final String uuid, final String name, final String command, final String argument, @Nullable final Type type, @Nullable final CommandType curlType, final int iconIndex, final int color, final boolean isFav, final boolean askConfirm, @Nullable final String confirmationText, final boolean waitResult, final int position, @Nullable final String profileId) {
    // The creation date is always taken from the clock here, so callers cannot set it; only the
    // private constructor accepts one.
    this(uuid, name, command, argument, type, curlType, System.currentTimeMillis(), iconIndex, color, isFav, askConfirm, confirmationText, waitResult, position, profileId);
  }

  /** Commands constructor. Assigns given data. */
  private Command(final String uuid, final String name, final String command, final String argument, @Nullable final Type type, @Nullable final CommandType curlType, final long creationDate, final int iconIndex, final int color, final boolean isFav, final boolean askConfirm, @Nullable final String confirmationText, final boolean waitResult, final int position, @Nullable final String profileId) {
    this.uuid               = uuid;
    this.name               = name;
    this.command            = command;
    this.argument           = argument;
    this.color              = color;
    this.confirmation       = askConfirm;
    this.confirmationText   = confirmationText;
    this.waitResult         = waitResult;
    this.favorite           = isFav;
    this.position           = position;
    this.profileId          = profileId;

    // A null type means an SSH Command.
    if (type == null) {
      this.type = Type.SSH;
    } else {
      this.type = type;
    }

    this.curlType = curlType;
    this.date = creationDate;
    this.iconIndex = iconIndex;
  }

  /**
   * Returns the iconIndex if set in the command or 0 if negative value.
   *
   * @return the index of the icon of this command.
   */
  public int getIconIndexValue() {
    // Negative indexes, including the -1 default, read as icon 0; the stored value is left as is,
    // so toString() still shows it.
    return iconIndex < 0 ? 0 : iconIndex;
  }

  /**
   * Sets the icon index.
   *
   * @param iconIndex The new icon index to use.
   */
  public void setIconIndexValue(int iconIndex) {
    this.iconIndex = iconIndex;
  }

  /**
   * Sets the new position.
   *
   * @param position The new position.
   */
  public void setPosition(int position) {
    this.position = position;
  }

}
