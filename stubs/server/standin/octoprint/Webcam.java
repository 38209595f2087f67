package standin.octoprint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * Part of the OctoPrint server stand-in (stubs/server): the webcam, with no camera behind it.
 * Each frame is drawn when asked: a plain background with the time, the printer state and the
 * print head position written on it, as JPEG (snapshot) or as an MJPEG stream of frames.
 */
final class Webcam {

    static final String BOUNDARY = "standinframe";

    static final int WIDTH = 320;

    static final int HEIGHT = 240;

    private Webcam() {
    }

    static byte[] frame(final String state, final double[] position, final int number) {
        final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 44, 52));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // the print head as a dot over the 200 x 200 mm bed, then the texts
        g.setColor(new Color(90, 160, 255));
        final int x = 200 + (int) Math.round(Math.max(0, Math.min(200, position[0])) * 100 / 200);
        final int y = 220 - (int) Math.round(Math.max(0, Math.min(200, position[1])) * 100 / 200);
        g.fillOval(x - 4, y - 4, 8, 8);
        try {
            g.setColor(new Color(230, 230, 230));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
            g.drawString(new SimpleDateFormat("HH:mm:ss").format(new Date()), 12, 28);
            g.drawString(state, 12, 56);
            g.drawString(String.format(java.util.Locale.ROOT, "X %.1f  Y %.1f  Z %.1f", position[0], position[1], position[2]), 12, 84);
            g.drawString("frame " + number, 12, 112);
        } catch (final RuntimeException | Error e) {
            // a machine with no fonts: the frame keeps the dot only
        }
        g.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A multipart/x-mixed-replace body of the given frames. */
    static byte[] stream(final byte[][] frames) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final byte[] frame : frames) {
            final String head = "--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII), 0, head.length());
            out.write(frame, 0, frame.length);
            out.write('\r');
            out.write('\n');
        }
        return out.toByteArray();
    }
}
