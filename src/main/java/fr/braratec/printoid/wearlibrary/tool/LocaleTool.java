package fr.braratec.printoid.wearlibrary.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import fr.braratec.octodroid.R;

/**
 * Applies the language chosen in the app settings to a context, whatever the device language.
 * The {@link Language} ordinal is what is stored in the preferences and sent to the watch.
 */
@SuppressWarnings("unused")
public final class LocaleTool {

    private LocaleTool() {
    }

    /**
     * The languages the app can be shown in. The order is stored (ordinal): new ones go last.
     */
    public enum Language {
        ENGLISH("en", R.drawable.flag_en),
        FRENCH("fr", R.drawable.flag_fr),
        GERMAN("de", R.drawable.flag_de),
        SPANISH("es", R.drawable.flag_es),
        ITALIAN("it", R.drawable.flag_it),
        PORTUGUESE("pt", R.drawable.flag_pt),
        DUTCH("nl", R.drawable.flag_nl),
        RUSSIAN("ru", R.drawable.flag_ru),
        CHINESE("zh", R.drawable.flag_zh);

        private final String code;
        @DrawableRes
        private final int flag;

        Language(@NonNull String code, @DrawableRes int flag) {
            this.code = code;
            this.flag = flag;
        }

        @NonNull
        public Locale getLocale() {
            return new Locale(code);
        }

        /**
         * Each language named in its own language ("Français", "Deutsch", ...), in ordinal order.
         */
        @NonNull
        public static String[] getLabels(@NonNull Context context) {
            final Language[] languages = values();
            final String[] labels = new String[languages.length];
            for (int i = 0; i < languages.length; i++) {
                final Locale locale = languages[i].getLocale();
                final String name = locale.getDisplayLanguage(locale);
                labels[i] = name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
            }
            return labels;
        }

        /**
         * The flag drawables, in ordinal order (same order as {@link #getLabels(Context)}).
         */
        @NonNull
        public static int[] getFlags() {
            final Language[] languages = values();
            final int[] flags = new int[languages.length];
            for (int i = 0; i < languages.length; i++) {
                flags[i] = languages[i].flag;
            }
            return flags;
        }

        /**
         * The language of the given code ("fr", "fr-FR"...), or null if the app does not have it.
         */
        @Nullable
        static Language fromCode(@Nullable String language) {
            if (language == null) {
                return null;
            }
            for (Language each : values()) {
                if (language.toLowerCase(Locale.ROOT).startsWith(each.code)) {
                    return each;
                }
            }
            return null;
        }
    }

    /**
     * The device language when the app has it, English otherwise.
     */
    @NonNull
    public static Language getCurrentLanguage() {
        final Language language = Language.fromCode(Locale.getDefault().getLanguage());
        return language != null ? language : Language.ENGLISH;
    }

    /**
     * Gives a context whose resources are resolved in the given language (for attachBaseContext).
     */
    @NonNull
    public static Context onAttach(@NonNull Context context, @NonNull String language) {
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);

        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Applies the locale to the resources of an already created context.
     */
    @SuppressWarnings("deprecation")
    public static void setLanguage(@NonNull Context context, @NonNull Locale locale) {
        Locale.setDefault(locale);

        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
