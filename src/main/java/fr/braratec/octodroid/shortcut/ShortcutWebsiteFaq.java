/*
 * Supplies the FAQ page address, read from a string resource, as the website for the shared
 * website-shortcut base class.
 */
package fr.braratec.octodroid.shortcut;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;

import unnamed.BaseWebsiteShortcut;

public class ShortcutWebsiteFaq extends BaseWebsiteShortcut {

    @Override
    @NonNull
    public String getWebsite() {
        return getString(R.string.printoid_web_site_faq);
    }
}
