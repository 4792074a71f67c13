package edu.renmefen.jlib.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * The remote runner: finds a {@link RemoteRunnableManager} through a
 * {@link BroadcastLocator} (groups from <tt>jlib.net.broadcast.groups</tt>),
 * reads a {@link RemoteRunnable}, runs it, and connects again after every run.
 */
public final class RemoteRunnableClient {

    public static void main(String[] args) throws Exception {
        while (true) {
            BroadcastLocator locator = new BroadcastLocator();
            try (Socket socket = locator.connect()) {
                socket.setTcpNoDelay(true);
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                RemoteRunnable runnable = (RemoteRunnable) in.readUnshared();
                System.out.println("Running " + runnable.getClass().getName() + " from " + socket.getInetAddress());
                runnable.run(in, out);
                out.flush();
            }
            catch (IOException io) {
                // also where the manager had no work and closed
                System.out.println("Connection ended: " + io);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                locator.disconnect();
            }
        }
    }
}
