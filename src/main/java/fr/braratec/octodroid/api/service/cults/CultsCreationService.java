package fr.braratec.octodroid.api.service.cults;

import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import fr.braratec.octodroid.api.server.cults.model.Creation;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that decodes Cults 3D Creation data.
 */
public final class CultsCreationService {

  /**
   * Decodes Creations from response JSON data.
   *
   * @param json The JSON response string.
   * @return The list of Creation objects.
   */
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static List<Creation> decodeCreations(@NonNull final String json) {
    List<Creation> creations = null;
    try {
      final JsonAdapter<List<Creation>> adapter = MoshiTool.getMoshi().adapter(Types.newParameterizedType(List.class, Creation.class));
      creations = adapter.fromJson(json);
      Log.v("CultsCreationService", "decodeCreations.success: " + creations);
    } catch (final Exception e) {
      Log.e("CultsCreationService", "decodeCreations.Exception: ", e);
    }
    // Invalid JSON, a decoding error and a JSON null all give an empty list, so callers never get
    // null.
    return creations == null ? new ArrayList<>() : creations;
  }

}
