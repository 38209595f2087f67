/*
 * Lists the plugin pages the app knows about, one constant per plugin, each holding a string key,
 * Android resource ids for its texts, colors and logo, a boolean-resource flag and the fragment
 * class that shows it. Resource ids are kept as plain ints and are turned into strings, colors and
 * drawables only when a Context is passed to the getters, so the constants hold no Context
 * themselves. Whether a plugin is available is decided per build by reading its boolean resource,
 * while implemented and messageRes get the same value from the constructor for every constant. Two
 * static helpers walk values() to filter the constants and count page classes.
 */
package fr.braratec.octodroid.api.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.BoolRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginAutoShutdown;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginEnclosure;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginNavBarTemp;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctoEverywhere;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPSU;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrusaThumbnail;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTPLink;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTopTemp;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTsd;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTuya;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginUltimakerFP;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginWemoSwitch;
import fr.braratec.octodroid.fragment.plugin.tasmota.FragmentPluginTasmota;

import java.util.ArrayList;

public enum Plugins {

    /**
     * Arguments follow the constructor order: key, title, description, author and URL, then the
     * link color before the icon color, then the logo, the availability flag and the page class.
     * Here both colors are the same resource.
     */
    PRINTOID(
            "plugin-printoid-uuid",
            R.string.plugin_name_printoid,
            R.string.plugin_desc_printoid,
            R.string.plugin_author_printoid,
            R.string.plugin_url_printoid,
            R.color.color_printoid_premium,
            R.color.color_printoid_premium,
            R.drawable.ic_printoid,
            R.bool.flavor_allow_feature_plugin_printoid,
            FragmentPluginPrintoid.class
    ),
    /**
     * The sixth argument, white, becomes the link color and the seventh, a selector, becomes the
     * icon color. The entries below repeat this pattern, each with a different selector.
     */
    OCTO_EVERYWHERE(
            "plugin-octoeverywhere-uuid",
            R.string.plugin_name_octo_everywhere,
            R.string.plugin_desc_octo_everywhere,
            R.string.plugin_author_octo_everywhere,
            R.string.plugin_url_octo_everywhere,
            R.color.white,
            R.color.selector_2,
            R.drawable.ic_octoeverywhere,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginOctoEverywhere.class
    ),
    TSD(
            "plugin-tsd-uuid",
            R.string.plugin_name_tsd,
            R.string.plugin_desc_tsd,
            R.string.plugin_author_tsd,
            R.string.plugin_url_tsd,
            R.color.white,
            R.color.selector_7,
            R.drawable.ic_obico, // Obico
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginTsd.class
    ),
    ENCLOSURE(
            "plugin-enclosure-uuid",
            R.string.plugin_name_enclosure,
            R.string.plugin_desc_enclosure,
            R.string.plugin_author_enclosure,
            R.string.plugin_url_enclosure,
            R.color.white,
            R.color.selector_9,
            R.drawable.ic_printer,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginEnclosure.class
    ),
    OCTOLAPSE(
            "plugin-octolapse-uuid",
            R.string.plugin_name_octolapse,
            R.string.plugin_desc_octolapse,
            R.string.plugin_author_octolapse,
            R.string.plugin_url_octolapse,
            R.color.white,
            R.color.selector_11,
            R.drawable.ic_timelapse,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginOctolapse.class
    ),
    AUTOMATIC_SHUTDOWN(
            "plugin-automaticshutdown-uuid",
            R.string.plugin_name_autoshutdown,
            R.string.plugin_desc_autoshutdown,
            R.string.plugin_author_autoshutdown,
            R.string.plugin_url_autoshutdown,
            R.color.white,
            R.color.selector_15,
            R.drawable.ic_power,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginAutoShutdown.class
    ),
    /**
     * PSU, TP_LINK, WEMOSWITCH, TUYA and TASMOTA share one logo, but each is gated by its own bool
     * resource, so a build can enable them one at a time.
     */
    PSU(
            "plugin-psu-uuid",
            R.string.plugin_name_psu,
            R.string.plugin_desc_psu,
            R.string.plugin_author_psu,
            R.string.plugin_url_psu,
            R.color.white,
            R.color.selector_18,
            R.drawable.ic_psu_on,
            R.bool.flavor_allow_feature_psu_plugin,
            FragmentPluginPSU.class
    ),
    TP_LINK(
            "plugin-tplink-uuid",
            R.string.plugin_name_tp_link,
            R.string.plugin_desc_tp_link,
            R.string.plugin_author_tp_link,
            R.string.plugin_url_tp_link,
            R.color.white,
            R.color.selector_21,
            R.drawable.ic_psu_on,
            R.bool.flavor_allow_feature_tplink_plugin,
            FragmentPluginTPLink.class
    ),
    WEMOSWITCH(
            "plugin-wemoswitch-uuid",
            R.string.plugin_name_wemo,
            R.string.plugin_desc_wemo,
            R.string.plugin_author_wemo,
            R.string.plugin_url_wemo,
            R.color.white,
            R.color.selector_24,
            R.drawable.ic_psu_on,
            R.bool.flavor_allow_feature_wemo_plugin,
            FragmentPluginWemoSwitch.class
    ),
    TUYA(
            "plugin-tuya-uuid",
            R.string.plugin_name_tuya,
            R.string.plugin_desc_tuya,
            R.string.plugin_author_tuya,
            R.string.plugin_url_tuya,
            R.color.white,
            R.color.selector_28,
            R.drawable.ic_psu_on,
            R.bool.flavor_allow_feature_tuya_plugin,
            FragmentPluginTuya.class
    ),
    TASMOTA(
            "plugin-tasmota-uuid",
            R.string.plugin_name_tasmota,
            R.string.plugin_desc_tasmota,
            R.string.plugin_author_tasmota,
            R.string.plugin_url_tasmota,
            R.color.white,
            R.color.selector_31,
            R.drawable.ic_psu_on,
            R.bool.flavor_allow_feature_tasmota_plugin,
            FragmentPluginTasmota.class
    ),
    TOP_TEMP(
            "plugin-toptemp-uuid",
            R.string.plugin_name_toptemp,
            R.string.plugin_desc_toptemp,
            R.string.plugin_author_toptemp,
            R.string.plugin_url_toptemp,
            R.color.white,
            R.color.selector_33,
            R.drawable.ic_fan,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginTopTemp.class
    ),
    NAVBAR_TEMP(
            "plugin-navbartemp-uuid",
            R.string.plugin_name_navbartemp,
            R.string.plugin_desc_navbartemp,
            R.string.plugin_author_navbartemp,
            R.string.plugin_url_navbartemp,
            R.color.white,
            R.color.selector_37,
            R.drawable.ic_temperature_2,
            R.bool.flavor_allow_feature_plugins,
            FragmentPluginNavBarTemp.class
    ),
    /**
     * Both thumbnail entries share one logo and one bool resource, so a build enables or disables
     * them together.
     */
    PRUSA_THUMBNAIL(
            "plugin-prusathumbnail-uuid",
            R.string.plugin_name_prusathumbnail,
            R.string.plugin_desc_prusathumbnail,
            R.string.plugin_author_prusathumbnail,
            R.string.plugin_url_prusathumbnail,
            R.color.white,
            R.color.selector_35,
            R.drawable.ic_thumbnail,
            R.bool.flavor_allow_feature_thumbnails_plugins,
            FragmentPluginPrusaThumbnail.class
    ),
    ULTIMAKER_FP(
            "plugin-ultimakerfp-uuid",
            R.string.plugin_name_ultimakerfp,
            R.string.plugin_desc_ultimakerfp,
            R.string.plugin_author_ultimakerfp,
            R.string.plugin_url_ultimakerfp,
            R.color.white,
            R.color.selector_39,
            R.drawable.ic_thumbnail,
            R.bool.flavor_allow_feature_thumbnails_plugins,
            FragmentPluginUltimakerFP.class
    );

    /**
     * Fixed string key, distinct for each of the fifteen constants; getUuid returns it unchanged.
     */
    public final String uuid;

    @StringRes
    public final int titleRes, descriptionRes, authorRes, urlRes, messageRes;

    @ColorRes
    public final int iconColorRes, linkColorRes;

    @DrawableRes
    public final int logoRes;

    /**
     * The constructor sets this to true for every constant, so getImplementedPlugins keeps all of
     * them.
     */
    public final boolean implemented;

    @BoolRes
    public final int availableInVersion;

    @Nullable
    public final Class<? extends AbstractFragmentPlugin> pageClass;

    /**
     * The sixth parameter is linkColorRes and the seventh is iconColorRes, the reverse of the
     * order in which the fields are declared, so swapping those two arguments in an entry swaps
     * the icon and link colors. messageRes and implemented are not parameters and take fixed
     * values here.
     */
    Plugins(final String uuid,
            @StringRes final int titleRes,
            @StringRes final int descriptionRes,
            @StringRes final int authorRes,
            @StringRes final int urlRes,
            @ColorRes final int linkColorRes,
            @ColorRes final int iconColorRes,
            @DrawableRes final int logoRes,
            @BoolRes final int availableInVersion,
            @Nullable final Class pageClass) {
        this.uuid               = uuid;
        this.titleRes           = titleRes;
        this.descriptionRes     = descriptionRes;
        this.authorRes          = authorRes;
        this.urlRes             = urlRes;
        this.messageRes         = 0;
        this.iconColorRes       = iconColorRes;
        this.linkColorRes       = linkColorRes;
        this.logoRes            = logoRes;
        this.implemented        = true;
        this.availableInVersion = availableInVersion;
        this.pageClass          = pageClass;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the raw color resource id; getIconColor(Context) returns the resolved color value
     * instead.
     */
    @ColorRes
    public int getIconColor() {
        return iconColorRes;
    }

    @DrawableRes
    public int getLogo() {
        return logoRes;
    }

    /**
     * Reads the boolean resource on each call, through the Context's current resources; a missing
     * resource makes getBoolean throw Resources.NotFoundException.
     */
    public boolean isAvailableInVersion(@NonNull final Context context) {
        return context.getResources().getBoolean(availableInVersion);
    }

    public boolean isImplemented() {
        return implemented;
    }

    /**
     * AppCompatResources also inflates vector drawables on older API levels; the result is marked
     * nullable.
     */
    @Nullable
    public Drawable getLogo(@NonNull final Context context) {
        return AppCompatResources.getDrawable(context, logoRes);
    }

    @NonNull
    public String getTitle(@NonNull final Context context) {
        return context.getString(titleRes);
    }

    @NonNull
    public String getDescription(@NonNull final Context context) {
        return context.getString(descriptionRes);
    }

    @NonNull
    public String getAuthor(@NonNull final Context context) {
        return context.getString(authorRes);
    }

    @NonNull
    public String getUrl(@NonNull final Context context) {
        return context.getString(urlRes);
    }

    /**
     * Returns null instead of throwing when the id does not resolve or the string is empty. With
     * messageRes at 0, as every constant has, getString finds no resource and throws
     * Resources.NotFoundException, and the catch leaves message null.
     */
    @Nullable
    public String getMessage(@NonNull final Context context) {
        String message = null;
        try {
            final String testMessage = context.getString(messageRes);
            if (!TextUtils.isEmpty(testMessage)) {
                message = testMessage;
            }
        } catch (Resources.NotFoundException e) {
            // Do nothing; message is null
        }
        return message;
    }

    @ColorInt
    public int getIconColor(@NonNull final Context context) {
        return ContextCompat.getColor(context, iconColorRes);
    }

    /**
     * Despite its name, returns a resolved color int from linkColorRes, not the resource id.
     */
    @ColorInt
    public int getLinkColorRes(@NonNull final Context context) {
        return ContextCompat.getColor(context, linkColorRes);
    }

    @Nullable
    public Class<? extends AbstractFragmentPlugin> getPageClass() {
        return pageClass;
    }

    /**
     * Builds a new list on each call, in the declaration order of values(); because implemented is
     * true for every constant, the list holds all fifteen.
     */
    @NonNull
    public static ArrayList<Plugins> getImplementedPlugins() {
        final ArrayList<Plugins> plugins = new ArrayList<>();
        for (Plugins plugin : Plugins.values()) {
            if (plugin.isImplemented()) {
                plugins.add(plugin);
            }
        }
        return plugins;
    }

    /**
     * Counts the constants with a non-null page class; since every constant passes one, the result
     * is fifteen, equal to values().length.
     */
    public static int getPagesCount() {
        int count = 0;
        for (Plugins plugin : Plugins.values()) {
            if (plugin.pageClass != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Prints the raw integer resource ids and flags; it leaves out the uuid and the constant name.
     */
    @NonNull
    @Override
    public String toString() {
        return "Plugins" +
                "{titleRes=" + titleRes +
                ", descriptionRes=" + descriptionRes +
                ", authorRes=" + authorRes +
                ", urlRes=" + urlRes +
                ", messageRes=" + messageRes +
                ", iconColorRes=" + iconColorRes +
                ", linkColorRes=" + linkColorRes +
                ", logoRes=" + logoRes +
                ", implemented=" + implemented +
                ", availableInVersion=" + availableInVersion +
                ", pageClass=" + pageClass +
                '}';
    }
}
