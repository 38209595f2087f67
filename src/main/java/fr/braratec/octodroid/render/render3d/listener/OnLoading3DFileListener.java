package fr.braratec.octodroid.render.render3d.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import fr.braratec.octodroid.render.render3d.files.ModelFile;

/**
 * Told how the loading of a 3D file (G-code or STL) goes. Calls may come from the loading thread.
 */
public interface OnLoading3DFileListener {

    void onFileOpened(@Nullable ModelFile modelFile, @NonNull File file);

    void onFileProgress(int progress);

    void onFileError(int errorCode);

    void onFileAborted();
}
