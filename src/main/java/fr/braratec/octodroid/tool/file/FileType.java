package fr.braratec.octodroid.tool.file;

import android.os.Environment;

import androidx.annotation.Nullable;

/**
 * The kinds of files the app stores, each with the shared-storage directory type it goes under
 * (null: the app's own external files directory).
 */
public enum FileType {
    FILE(null),
    TIMELAPSE(Environment.DIRECTORY_MOVIES),
    SNAPSHOT(Environment.DIRECTORY_PICTURES),
    SETTINGS(null),
    PROFILES(null);

    @Nullable
    private final String envFileType;

    FileType(@Nullable final String envFileType) {
        this.envFileType = envFileType;
    }

    @Nullable
    public String getEnvFileType() {
        return envFileType;
    }
}
