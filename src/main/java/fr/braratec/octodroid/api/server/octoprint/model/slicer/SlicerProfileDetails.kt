package fr.braratec.octodroid.api.server.octoprint.model.slicer

import com.squareup.moshi.Json

/**
 * The "data" object of a slicer profile (api/slicing/{slicer}/profiles/{key}), one property per
 * slicer setting under its JSON key. A new instance holds two extruder temperatures and two
 * filament diameters, the entries the profile editor reads and writes by index.
 */
data class SlicerProfileDetails(
    @property:Json(name = "layer_height")
    var layerHeight: Double = 0.0,
    @property:Json(name = "fill_density")
    var fillDensity: Int = 0,
    @property:Json(name = "fill_overlap")
    var fillOverlap: Int = 0,
    @property:Json(name = "wall_thickness")
    var wallThickness: Double = 0.0,
    @property:Json(name = "bottom_thickness")
    var bottomThickness: Double = 0.0,
    @property:Json(name = "first_layer_width_factor")
    var firstLayerWidthFactor: Int = 0,
    @property:Json(name = "bottom_layer_speed")
    var bottomLayerSpeed: Int = 0,
    @property:Json(name = "print_temperature")
    var printTemperature: MutableList<Int?> = mutableListOf(0, 0),
    @property:Json(name = "print_bed_temperature")
    var printBedTemperature: Int = 0,
    @property:Json(name = "print_speed")
    var printSpeed: Int = 0,
    @property:Json(name = "infill_speed")
    var infillSpeed: Double = 0.0,
    @property:Json(name = "inner_shell_speed")
    var innerShellSpeed: Double = 0.0,
    @property:Json(name = "outer_shell_speed")
    var outerShellSpeed: Double = 0.0,
    @property:Json(name = "travel_speed")
    var travelSpeed: Int = 0,
    @property:Json(name = "filament_flow")
    var filamentFlow: Int = 0,
    @property:Json(name = "support")
    var support: String = "",
    @property:Json(name = "support_type")
    var supportType: String = "",
    @property:Json(name = "support_fill_rate")
    var supportFillRate: Int = 0,
    @property:Json(name = "support_angle")
    var supportAngle: Int = 0,
    @property:Json(name = "support_xy_distance")
    var supportXyDistance: Double = 0.0,
    @property:Json(name = "support_z_distance")
    var supportZDistance: Double = 0.0,
    @property:Json(name = "support_dual_extrusion")
    var supportDualExtrusion: String = "",
    @property:Json(name = "platform_adhesion")
    var platformAdhesion: String = "",
    @property:Json(name = "brim_line_count")
    var brimLineCount: Int = 0,
    @property:Json(name = "raft_base_linewidth")
    var raftBaseLinewidth: Double = 0.0,
    @property:Json(name = "raft_base_thickness")
    var raftBaseThickness: Double = 0.0,
    @property:Json(name = "raft_airgap")
    var raftAirgap: Double = 0.0,
    @property:Json(name = "raft_interface_linewidth")
    var raftInterfaceLinewidth: Double = 0.0,
    @property:Json(name = "raft_interface_thickness")
    var raftInterfaceThickness: Double = 0.0,
    @property:Json(name = "raft_line_spacing")
    var raftLineSpacing: Double = 0.0,
    @property:Json(name = "raft_margin")
    var raftMargin: Double = 0.0,
    @property:Json(name = "raft_surface_layers")
    var raftSurfaceLayers: Int = 0,
    @property:Json(name = "retraction_enable")
    var retractionEnable: Boolean = false,
    @property:Json(name = "retraction_amount")
    var retractionAmount: Double = 0.0,
    @property:Json(name = "retraction_speed")
    var retractionSpeed: Int = 0,
    @property:Json(name = "retraction_min_travel")
    var retractionMinTravel: Double = 0.0,
    @property:Json(name = "retraction_minimal_extrusion")
    var retractionMinimalExtrusion: Double = 0.0,
    @property:Json(name = "retraction_hop")
    var retractionHop: Double = 0.0,
    @property:Json(name = "retraction_combing")
    var retractionCombing: String = "",
    @property:Json(name = "retraction_dual_amount")
    var retractionDualAmount: Double = 0.0,
    @property:Json(name = "overlap_dual")
    var overlapDual: Double = 0.0,
    @property:Json(name = "object_sink")
    var objectSink: Double = 0.0,
    @property:Json(name = "fan_enabled")
    var fanEnabled: Boolean = false,
    @property:Json(name = "fan_speed")
    var fanSpeed: Int = 0,
    @property:Json(name = "fan_speed_max")
    var fanSpeedMax: Int = 0,
    @property:Json(name = "cool_head_lift")
    var coolHeadLift: Boolean = false,
    @property:Json(name = "fan_full_height")
    var fanFullHeight: Double = 0.0,
    @property:Json(name = "cool_min_feedrate")
    var coolMinFeedrate: Int = 0,
    @property:Json(name = "cool_min_layer_time")
    var coolMinLayerTime: Int = 0,
    @property:Json(name = "skirt_line_count")
    var skirtLineCount: Int = 0,
    @property:Json(name = "skirt_minimal_length")
    var skirtMinimalLength: Double = 0.0,
    @property:Json(name = "skirt_gap")
    var skirtGap: Int = 0,
    @property:Json(name = "solid_top")
    var solidTop: Boolean = false,
    @property:Json(name = "solid_bottom")
    var solidBottom: Boolean = false,
    @property:Json(name = "ooze_shield")
    var oozeShield: Boolean = false,
    @property:Json(name = "solid_layer_thickness")
    var solidLayerThickness: Double = 0.0,
    @property:Json(name = "wipe_tower")
    var wipeTower: Boolean = false,
    @property:Json(name = "wipe_tower_volume")
    var wipeTowerVolume: Int = 0,
    @property:Json(name = "spiralize")
    var spiralize: Boolean = false,
    @property:Json(name = "follow_surface")
    var followSurface: Boolean = false,
    @property:Json(name = "fix_horrible_union_all_type_a")
    var fixHorribleUnionAllTypeA: Boolean = false,
    @property:Json(name = "fix_horrible_union_all_type_b")
    var fixHorribleUnionAllTypeB: Boolean = false,
    @property:Json(name = "fix_horrible_extensive_stitching")
    var fixHorribleExtensiveStitching: Boolean = false,
    @property:Json(name = "fix_horrible_use_open_bits")
    var fixHorribleUseOpenBits: Boolean = false,
    @property:Json(name = "filament_diameter")
    var filamentDiameter: MutableList<Double?> = mutableListOf(0.0, 0.0)
) {

    /** The editor's name for [printTemperature]; not a JSON property of its own. */
    @property:Json(ignore = true)
    var print_temperature: MutableList<Int?>
        get() = printTemperature
        set(value) { printTemperature = value }
}
