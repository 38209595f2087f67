package standin.ssh;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Iterator;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

/**
 * Stand-in for the SSH server of the machine that runs OctoPrint (the app's SSH commands go there;
 * no such machine can be had here), for runs and tests on this machine. It is Apache MINA SSHD,
 * listening on loopback (127.0.0.1) on the port given as a setting, with a host key made at start
 * (ECDSA P-256, which the app's JSch takes) and one login whose password is checked. Each command
 * of an "exec" channel runs as {@code /bin/sh -c COMMAND}, a "shell" channel runs {@code /bin/sh}
 * reading its lines from the channel; both in a scratch folder, their output and error output sent
 * back, then their exit status.
 *
 * Start: see README.md, section "Stand-ins".
 */
public final class SshStandIn implements AutoCloseable {

    private final SshServer mServer = SshServer.setUpDefaultServer();

    private final File mFolder;

    /** A server for this login; commands run in the folder (null: a new temporary folder). */
    public SshStandIn(final String login, final String password, final File folder) throws IOException {
        if (login == null || login.isEmpty() || password == null) {
            throw new IllegalArgumentException("a login and a password are needed");
        }
        mFolder = folder != null ? folder : Files.createTempDirectory("ssh-standin").toFile();
        if (!mFolder.isDirectory() && !mFolder.mkdirs()) {
            throw new IOException("no folder " + mFolder);
        }
        mServer.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        mServer.setPasswordAuthenticator((user, given, session) -> login.equals(user) && password.equals(given));
        mServer.setCommandFactory((channel, command) -> new Sh(mFolder, command));
        mServer.setShellFactory(channel -> new Sh(mFolder, null));
    }

    /** Listens on 127.0.0.1 at the port (0 takes a free one). */
    public void start(final int port) throws IOException {
        mServer.setHost(InetAddress.getByName("127.0.0.1").getHostAddress());
        mServer.setPort(port);
        mServer.start();
    }

    public int getPort() {
        return mServer.getPort();
    }

    /** The folder the commands run in. */
    public File getFolder() {
        return mFolder;
    }

    @Override
    public void close() throws IOException {
        mServer.stop(true);
    }

    /** One command (or, without one, a shell) run by /bin/sh with the channel's streams. */
    private static final class Sh implements Command {

        private final File mFolder;
        private final String mCommand;
        private InputStream mIn;
        private OutputStream mOut;
        private OutputStream mErr;
        private ExitCallback mExit;
        private Process mProcess;

        Sh(final File folder, final String command) {
            mFolder = folder;
            mCommand = command;
        }

        @Override
        public void setInputStream(final InputStream in) {
            mIn = in;
        }

        @Override
        public void setOutputStream(final OutputStream out) {
            mOut = out;
        }

        @Override
        public void setErrorStream(final OutputStream err) {
            mErr = err;
        }

        @Override
        public void setExitCallback(final ExitCallback callback) {
            mExit = callback;
        }

        @Override
        public void start(final ChannelSession channel, final Environment env) throws IOException {
            final ProcessBuilder builder = mCommand != null
                    ? new ProcessBuilder("/bin/sh", "-c", mCommand) : new ProcessBuilder("/bin/sh");
            builder.directory(mFolder);
            builder.environment().put("HOME", mFolder.getAbsolutePath());
            builder.environment().put("USER", channel.getSession().getUsername());
            mProcess = builder.start();
            final Thread out = pump(mProcess.getInputStream(), mOut, false);
            final Thread err = pump(mProcess.getErrorStream(), mErr, false);
            pump(mIn, mProcess.getOutputStream(), true);
            final Thread waiter = new Thread(() -> {
                try {
                    final int status = mProcess.waitFor();
                    out.join();
                    err.join();
                    mExit.onExit(status);
                } catch (final InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }, "ssh-standin-exit");
            waiter.setDaemon(true);
            waiter.start();
        }

        /**
         * As an OpenSSH server does when the client closes the channel: the command's input is
         * closed (a shell then ends), a running command is not killed.
         */
        @Override
        public void destroy(final ChannelSession channel) {
            if (mProcess != null) {
                try {
                    mProcess.getOutputStream().close();
                } catch (final IOException ignored) {
                    // already closed
                }
            }
        }

        /**
         * Copies from one stream to the other until the end of the first; the output is flushed at
         * each read. Once the output is closed (the client left), the input is still read to its
         * end, so the command is never stopped by a full pipe.
         */
        private static Thread pump(final InputStream from, final OutputStream to, final boolean closeAtEnd) {
            final Thread thread = new Thread(() -> {
                final byte[] buffer = new byte[8192];
                boolean open = true;
                try {
                    for (int n; (n = from.read(buffer)) >= 0; ) {
                        if (open) {
                            try {
                                to.write(buffer, 0, n);
                                to.flush();
                            } catch (final IOException e) {
                                open = false;
                            }
                        }
                    }
                } catch (final IOException ignored) {
                    // the stream was closed: nothing more to copy
                }
                if (closeAtEnd) {
                    try {
                        to.close();
                    } catch (final IOException ignored) {
                        // already closed
                    }
                }
            }, "ssh-standin-pump");
            thread.setDaemon(true);
            thread.start();
            return thread;
        }
    }

    /**
     * Starts the stand-in: --port N (2222 unless given; 0 takes a free one), --login NAME,
     * --password WORD and --folder DIR (a new temporary folder unless given). Runs until stopped.
     */
    public static void main(final String[] args) throws Exception {
        int port = 2222;
        String login = null;
        String password = null;
        File folder = null;
        for (final Iterator<String> it = java.util.Arrays.asList(args).iterator(); it.hasNext(); ) {
            final String arg = it.next();
            if (arg.equals("--port") && it.hasNext()) {
                port = Integer.parseInt(it.next());
            } else if (arg.equals("--login") && it.hasNext()) {
                login = it.next();
            } else if (arg.equals("--password") && it.hasNext()) {
                password = it.next();
            } else if (arg.equals("--folder") && it.hasNext()) {
                folder = new File(it.next());
            } else {
                login = null;
                break;
            }
        }
        if (login == null || password == null) {
            System.err.println("usage: SshStandIn [--port N] --login NAME --password WORD [--folder DIR]");
            System.exit(2);
        }
        final SshStandIn server = new SshStandIn(login, password, folder);
        server.start(port);
        System.out.println("SSH stand-in listening on 127.0.0.1:" + server.getPort() + ", commands run in "
                + server.getFolder() + " (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.close();
            } catch (final IOException ignored) {
                // stopping anyway
            }
        }));
        Thread.currentThread().join();
    }
}
