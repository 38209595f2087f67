/*
 * Holds the hub screen's state as lazily loaded LiveData: every stored OctoPrint profile mapped to
 * a list item, the subset with a hub index of zero or more ordered by that index, and the
 * show-icon setting. Adding or removing a managed profile rewrites the matching stored profile's
 * index and mirrors it onto the current profile when they match. It then hands the list to
 * editProfiles, saves, and posts freshly reloaded lists to both LiveData.
 */
package fr.braratec.octodroid.hub.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.editProfiles
import fr.braratec.octodroid.config.OctoPrintProfile.getAllProfiles
import fr.braratec.octodroid.config.OctoPrintProfile.getCurrent
import fr.braratec.octodroid.config.OctoPrintProfile.save
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.tool.Log

class HubActivityViewModel : ViewModel() {

    /** - Configured profiles variables - */
    val configuredProfiles: MutableLiveData<List<Profile>> by lazy {
        MutableLiveData(loadConfiguredProfiles())
    }

    /** - Managed profiles variables - */
    val managedProfiles: MutableLiveData<List<OctoPrintProfile.Profile>> by lazy {
        MutableLiveData(loadManagedProfiles())
    }

    /** - Show Icon setting variables - */
    val showIconSetting: MutableLiveData<Boolean> by lazy {
        // Read once on first access; nothing in this class refreshes it.
        MutableLiveData(Printoid.getHubManager().isShowHubIconEnabledByUser())
    }

    companion object

    /** FUNCTIONS **/
    private fun loadConfiguredProfiles(): ArrayList<Profile> {
        return ArrayList<Profile>().apply {
            getAllProfiles().forEach {
                // The last argument is true only for profiles whose hub index is zero or more.
                add(Profile(
                    it.serverName,
                    it.profileId,
                    it.imageThumbnail,
                    it.lastConnectionTimestamp,
                    true,
                    (it.indexInHub >= 0)
                ))
            }
        }
    }

    private fun loadManagedProfiles(): ArrayList<OctoPrintProfile.Profile> {
        return ArrayList<OctoPrintProfile.Profile>().apply {
            getAllProfiles().forEach {
                Log.i("HubActivityViewModel", "loadManagedProfiles.profile ${it.serverName} has index in hub ${it.indexInHub}")
                if (it.indexInHub >= 0) {
                    add(it)
                }
            }

            // Ascending by index, so stored indices 3, 0 and 5 list in the order 0, 3, 5.
            sortBy {
                it.indexInHub
            }
        }
    }

    /**
     * Appends the profile at one past the highest stored index in hub. With managed indices 0, 1
     * and 2 the new one gets index 3. Indices are not compacted after removals, so gaps can appear.
     */
    fun addManagedProfile(context: Context, profile: Profile) {
        val allProfiles = getAllProfiles().toList()
        // Starts from -1 so that when every index is -1 or lower the result is 0. The target's own
        // index counts too, so re-adding a profile already at index 2 among 0 to 2 moves it to 3.
        val profileCount = allProfiles.fold(-1) { acc, p -> maxOf(acc, p.indexInHub) } + 1

        allProfiles.forEach {
            if (profile.id == it.profileId) {
                Log.i("HubActivityViewModel", "assign index in hub $profileCount for profile ${profile.name}")
                it.indexInHub = profileCount

                // The current profile is updated separately so it carries the same index as the
                // stored list.
                if (getCurrent()?.profileId == it.profileId) {
                    Log.i("HubActivityViewModel", "assign index in hub $profileCount for current profile")
                    OctoPrintProfile.setIndexInHub(profileCount)
                }
            }
        }

        editProfiles(context, allProfiles)
        save(context)

        // postValue delivers on the main thread later, so managedProfiles.value read right after
        // this call can still hold the previous list.
        managedProfiles.postValue(loadManagedProfiles())
        configuredProfiles.postValue(loadConfiguredProfiles())
    }

    /**
     * Checks the cached managed list, not storage, and returns false while that list's value is
     * null.
     */
    fun isAlreadyManaged(profile: Profile): Boolean {
        managedProfiles.value?.forEach {
            if (profile.id == it.profileId) {
                return true
            }
        }

        return false
    }

    fun removeManagedProfile(context: Context, profile: Profile) {
        val allProfiles = getAllProfiles().toList()

        allProfiles.forEach {
            if (profile.id == it.profileId) {
                Log.i("HubActivityViewModel", "remove index in hub for profile ${profile.name}")
                // -1 is a value loadManagedProfiles filters out; the other profiles keep their
                // indices.
                it.indexInHub = -1

                if (getCurrent()?.profileId == it.profileId) {
                    Log.i("HubActivityViewModel", "assign index in hub for current profile")
                    OctoPrintProfile.setIndexInHub(-1)
                }
            }
        }

        editProfiles(context, allProfiles)
        save(context)

        managedProfiles.postValue(loadManagedProfiles())
        configuredProfiles.postValue(loadConfiguredProfiles())
    }
}
