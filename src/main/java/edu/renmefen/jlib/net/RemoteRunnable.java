package edu.renmefen.jlib.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Work that a {@link RemoteRunnableManager} sends to a remote runner
 * ({@link RemoteRunnableClient}).  The runner reads the instance from the
 * connection and runs it with the same streams, so the work can go on
 * talking to the manager.
 */
public interface RemoteRunnable extends Serializable {

    /**
     * Does the work on the runner's side.
     *
     * @param in  The stream from the manager.
     * @param out The stream to the manager.
     * @throws IOException if the connection fails.
     */
    void run(ObjectInputStream in, ObjectOutputStream out) throws IOException;
}
