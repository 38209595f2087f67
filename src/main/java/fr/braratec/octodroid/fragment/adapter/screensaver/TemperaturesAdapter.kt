/*
 * Turns a printer temperature snapshot into rows for a screen-saver list, ordered bed, chamber,
 * then up to ten extruders. The profile-based updateTemperatures reads from ServerConfig which
 * heaters exist and delegates to the explicit overload. That overload builds a fresh row list and
 * hands it to updateWithDiff. onBindViewHolder picks an icon by row type and colors the current
 * temperature by the row's isCorrect result.
 */
package fr.braratec.octodroid.fragment.adapter.screensaver

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.ServerConfig
import fr.braratec.octodroid.fragment.adapter.screensaver.holder.TemperatureViewHolder
import fr.braratec.octodroid.fragment.adapter.screensaver.model.TemperatureBed
import fr.braratec.octodroid.fragment.adapter.screensaver.model.TemperatureChamber
import fr.braratec.octodroid.fragment.adapter.screensaver.model.TemperatureExtruder
import fr.braratec.octodroid.fragment.adapter.screensaver.model.TemperatureObject
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

class TemperaturesAdapter(context: Context, files: ArrayList<TemperatureObject?>) : SimpleRecyclerAdapter<TemperatureObject, TemperatureViewHolder>(context, files) {

    /**
     * Both colors are resolved once at construction, so each bind only chooses between them.
     */
    val greenColor: Int = ContextCompat.getColor(context, R.color.default_color_green)
    val redColor: Int = ContextCompat.getColor(context, R.color.default_color_red)

    fun updateTemperatures(temperatures: Temperature,
                           nozzleCount: Int,
                           enableHotBed: Boolean,
                           enableChamber: Boolean) {

        val extendedTemperatures = temperatures

        val list = ArrayList<TemperatureObject>((if (enableHotBed) 1 else 0 + if (enableChamber) 1 else 0) + nozzleCount)
        if (enableHotBed)
            list.add(TemperatureBed(extendedTemperatures.currentBed, extendedTemperatures.targetBed))

        if (enableChamber)
            list.add(TemperatureChamber(extendedTemperatures.currentChamber, extendedTemperatures.targetChamber))

        // Extruder rows carry a 1-based index, while currentFor and targetFor take the 0-based
        // nozzle index. For example, nozzleCount 3 with bed and chamber enabled gives the rows
        // bed, chamber, extruder 1, 2, 3. A count above 10 still yields only ten extruder rows,
        // and zero or a negative count yields none.
        if (nozzleCount > 0)
            list.add(TemperatureExtruder(1, extendedTemperatures.currentFor(0), extendedTemperatures.targetFor(0)))
        if (nozzleCount > 1)
            list.add(TemperatureExtruder(2, extendedTemperatures.currentFor(1), extendedTemperatures.targetFor(1)))
        if (nozzleCount > 2)
            list.add(TemperatureExtruder(3, extendedTemperatures.currentFor(2), extendedTemperatures.targetFor(2)))
        if (nozzleCount > 3)
            list.add(TemperatureExtruder(4, extendedTemperatures.currentFor(3), extendedTemperatures.targetFor(3)))
        if (nozzleCount > 4)
            list.add(TemperatureExtruder(5, extendedTemperatures.currentFor(4), extendedTemperatures.targetFor(4)))
        if (nozzleCount > 5)
            list.add(TemperatureExtruder(6, extendedTemperatures.currentFor(5), extendedTemperatures.targetFor(5)))
        if (nozzleCount > 6)
            list.add(TemperatureExtruder(7, extendedTemperatures.currentFor(6), extendedTemperatures.targetFor(6)))
        if (nozzleCount > 7)
            list.add(TemperatureExtruder(8, extendedTemperatures.currentFor(7), extendedTemperatures.targetFor(7)))
        if (nozzleCount > 8)
            list.add(TemperatureExtruder(9, extendedTemperatures.currentFor(8), extendedTemperatures.targetFor(8)))
        if (nozzleCount > 9)
            list.add(TemperatureExtruder(10, extendedTemperatures.currentFor(9), extendedTemperatures.targetFor(9)))

        updateWithDiff(list)
    }

    @JvmOverloads
    fun updateTemperatures(temperatures: Temperature, profile: OctoPrintProfile.Profile? = null) {

        val nozzleCount = if (profile != null)
            ServerConfig.getExtruderNozzleCount(profile.profileId)
        else
            ServerConfig.getExtruderNozzleCount()
        val enableHotBed = if (profile != null)
            ServerConfig.isEnableHotBed(profile.profileId)
        else
            ServerConfig.isEnableHotBed()
        val enableChamber = if (profile != null)
            ServerConfig.isEnableChamber(profile.profileId)
        else
            ServerConfig.isEnableChamber()

        updateTemperatures(temperatures, nozzleCount, enableHotBed, enableChamber)
    }

    /**
     * A null entry in items returns before touching the holder, so that holder keeps whatever it
     * showed before.
     */
    override fun onBindViewHolder(holder: TemperatureViewHolder, position: Int) {

        // Stop here
        val details = items[position] ?: return

        val correct = details.isCorrect()

        if (details is TemperatureBed) {
            holder.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bed))
        } else if (details is TemperatureChamber) {
            holder.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_printer))
        } else {
            // Any row that is neither bed nor chamber is cast to TemperatureExtruder, so any other
            // TemperatureObject subtype would throw here.
            val extruder = details as TemperatureExtruder
            // This reads the no-argument nozzle count. When it is above one, the drawable is
            // looked up by name at bind time, so extruder index 2 resolves ic_nozzle_2.
            val resId = if (ServerConfig.getExtruderNozzleCount() > 1) {
                context.resources.getIdentifier("ic_nozzle_" + extruder.index, "drawable", context.packageName)
            } else R.drawable.ic_nozzle
            holder.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, resId))
        }
        holder.tvTemperature.text = context.getString(R.string.current_temperature, details.current)
        // The text is green when isCorrect is true and red otherwise.
        holder.tvTemperature.setTextColor(if (correct) greenColor else redColor)
    }

    /**
     * The row takes parent for its layout params but is not attached to it, and the theme is
     * applied once per created holder, not per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemperatureViewHolder {
        // Get layout inflater
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Create the row
        val row = inflater.inflate(R.layout.octo_screen_saver_temperature_row, parent, false)

        // Apply theme
        ThemeManager.applyTheme(context, row, AppConfig.getThemeIndex())
        return TemperatureViewHolder(row)
    }
}
