/*
 * Keeps the latest commands, outputs and sensors messages of the Enclosure plugin and reports
 * whether an incoming message changed anything. setMessage routes each message by its concrete
 * type into one of three fields, so a caller can pass every received message through it and
 * refresh only when it returns true. Availability does not come from these fields but from whether
 * the cached OctoPrint settings hold an Enclosure entry.
 */
package fr.braratec.octodroid.api.plugin.enclosure.model;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.command.EnclosureCommandsMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.EnclosureOutputsMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.sensor.EnclosureSensorsMessage;

/**
 * The model of the Enclosure plugin, holding its commands, outputs and sensors messages.
 */
public class Enclosure extends AbstractPluginModel {

    /**
     * Each of these three stays null until setMessage receives a message of its type, so the
     * getters can return null.
     */
    private EnclosureCommandsMessage commands;
    private EnclosureOutputsMessage  outputs;
    private EnclosureSensorsMessage  sensors;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAvailable() {
        // Both the plugins settings and their Enclosure entry must be non-null; the first check
        // keeps the second call from dereferencing null.
        return Printoid.getCache().getOctoprintSettings().getPlugins() != null &&
                Printoid.getCache().getOctoprintSettings().getPlugins().getEnclosure() != null;
    }

    /**
     * Compare the given {@link AbstractEnclosureMessage message} with the internal model part and
     * update if needed.
     *
     * @param message The {@link AbstractEnclosureMessage message} to process.
     *
     * @return {@code true} if an update was performed, {@code false} otherwise.
     */
    public boolean setMessage(@NonNull final AbstractEnclosureMessage message) {

        // The subtypes are tested in turn; a message of any other subtype matches no branch and
        // falls through to return false.
        if (message instanceof EnclosureCommandsMessage) {

            // The stored reference is replaced only when the new message's equals reports a
            // difference, so resending identical content returns false and keeps the old object.
            if (!message.equals(commands)) {

                commands = (EnclosureCommandsMessage) message;

                return true;
            }
        }
        else if (message instanceof EnclosureOutputsMessage) {

            if (!message.equals(outputs)) {

                outputs = (EnclosureOutputsMessage) message;

                return true;
            }
        }
        else if (message instanceof EnclosureSensorsMessage) {

            if (!message.equals(sensors)) {

                sensors = (EnclosureSensorsMessage) message;

                return true;
            }
        }

        return false;
    }

    public EnclosureCommandsMessage getCommands() {

        return commands;
    }

    public EnclosureOutputsMessage getOutputs() {

        return outputs;
    }

    public EnclosureSensorsMessage getSensors() {

        return sensors;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public String toString() {

        return "Enclosure{" +
                "commands=" + commands +
                ", outputs=" + outputs +
                ", sensors=" + sensors +
                '}';
    }
}
