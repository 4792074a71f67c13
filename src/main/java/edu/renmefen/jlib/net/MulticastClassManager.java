package edu.renmefen.jlib.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * A class manager that responds to requests to load a particular class.
 * This could be the first location that some classes are found for a request
 * to the server in a system.  This class manager synchronously loads classes
 * over the network using UDP/multicast networking.
 **/
public class MulticastClassManager extends ClassLoader implements Runnable
{
	/** The maximum response size for this class manager, in bytes. */
	public static final int MAX_RESPONSE_SIZE_BYTES = 20480;

	/* A cached copy of the constructor's access-control context. */
	private AccessControlContext acc;

	/* The address to send client requests to (shared among all processes). */ 
	private InetSocketAddress requestAddr;

	/* The address to send server responses to (shared among all processes). */
	private InetSocketAddress responseAddr;

	/* The socket that requests are sent on and listened for on. */
	private MulticastSocket requestSocket;

	/* The socket that responses from the server are received and sent on. */
	private MulticastSocket responseSocket;

	/* The maximum time this class manager waits for a server response before  
	 * giving up, in milliseconds. */
	private int maxTimeToWait;

	/* The initial time between repeated requests to the server, in
	 * milliseconds. */
	private int timeToWait;

	/* True if we are done running, false otherwise. */
	private volatile boolean done = false;

	/**
	 * Construct a new MulticastClassManager that sends and listens for
	 * requests on the request port and sends and listens for responses on
	 * the response port.  The defaults are to wait for at most 10 seconds,
	 * sending the first repeated client request after 750 milliseconds.
	 *
	 * @param requestPort the port that requests are sent to/listened on.
	 * @param responsePort the port that responses are broadcasted to/listened on.
	 *
	 * @exception IOException thrown if the sockets could not be opened, which
	 *                        is probably due to network permissions.
	 * @exception SecurityException thrown if a default class loader cannot be
	 *                              instantiated without a security violation.
	 **/
	public MulticastClassManager(int requestPort, int responsePort) throws IOException
	{
		SecurityManager sec = System.getSecurityManager();
		if (sec != null) sec.checkCreateClassLoader();
		acc = AccessController.getContext();
		requestAddr = new InetSocketAddress("238.237.237.238", requestPort);
		requestSocket = new MulticastSocket(requestPort);
		requestSocket.joinGroup(requestAddr.getAddress());
		responseAddr = new InetSocketAddress("238.237.237.238", responsePort);
		responseSocket = new MulticastSocket(responsePort);
		responseSocket.joinGroup(responseAddr.getAddress());
		setMaximumTimeToWait(10 * 1000);
		
		Thread t = new Thread(this); 
		t.setDaemon(true);
		t.start();
		Thread.yield();
	}

	/**
	 * Called when this class manager is garbage collected.  This ensures
	 * that the sockets are properly closed.
	 **/
	public void finalize()
	{
		requestSocket.close();
		responseSocket.close();
	}

	/**
	 * Set the maximum amount of time in milliseconds that this server can
	 * wait for a response before giving up.  The minimum this can be set to
	 * is 500 miliseconds.  The initial time between requests is half of this
	 * value (but never more than 750 ms).  Returns false if the value could
	 * not be set (due to security permissions or socket errors).
	 *
	 * @param millis the time to wait in milliseconds.
	 * @return true if the time was set, false otherwise.
	 **/
	public boolean setMaximumTimeToWait(int millis)
	{
		millis = Math.max(500, millis);
		int time = Math.min(750, millis/2);
		if (setSocketTimeout(time))
		{
			maxTimeToWait = millis;
			timeToWait = time;
			return true;
		}
		else return false;
	}

	/* Set the amount an individual socket waits for a response from the
	 * server, in milliseconds.  Returns true if successful, false otherwise
	 * (due to erroneous values or security policies, most likely). */
	private boolean setSocketTimeout(int millis)
	{
		try
		{
			responseSocket.setSoTimeout(millis);
			return true;
		} catch (SocketException se) { }
		return false;
	}

	/**
	 * Find the class using the given name.
	 *
	 * @param name the name of the class to load.
	 * @exception ClassNotFoundException thrown if the name could not be
	 *                                   loaded.
	 **/
	public Class findClass(final String name) throws ClassNotFoundException
	{
		try
		{
			return (Class)AccessController.doPrivileged(new PrivilegedExceptionAction()
				{
					public Object run() throws ClassNotFoundException
					{
						byte[] def = loadClassData(name);
						return defineClass(name, def, 0, def.length);
					}
				}, acc);
		} catch (PrivilegedActionException pae)
		{
			throw (ClassNotFoundException)pae.getException();
		}
	}

	/**
	 * Find the class data for the given class.  This throws a
	 * ClassNotFoundException if the class cannot be loaded by this class
	 * manager.
	 *
	 * @param name the name of the class to load.
	 * @exception ClassNotFoundException thrown if the class cannot be found.
	 **/
	private byte[] loadClassData(String name) throws ClassNotFoundException
	{
		try
		{
			// Make the request for the class.
			byte[] bytecode = getResponse(name);
			if (bytecode == null) throw new ClassNotFoundException("Could " +
				"not find " + name + ".");
			return bytecode;
		} catch (IOException io)
		{
			throw new ClassNotFoundException("Could not load " + name + ".", io);
		}
	}

	/* Make the request to get the response from the server. */
	private byte[] getResponse(String name) throws IOException
	{
		byte[] buffer = new byte[MAX_RESPONSE_SIZE_BYTES];
		DatagramPacket request = createRequestPacket(name);
		DatagramPacket response = new DatagramPacket(buffer, buffer.length);
		response.setSocketAddress(responseAddr);
		long start = System.currentTimeMillis();
		long end = start;
		double time = timeToWait;
		while (end - start < maxTimeToWait)
		{
			// Calculate what time we make the request at (randomly after an
			// initial wait of up to 50 milliseconds to hopefully spread
			// traffic through this network, which may be being used by many
			// remote clients).
			long elapsed = end - start;
			int remaining = (int)(maxTimeToWait - elapsed);
			time = Math.min(remaining, time);
			setSocketTimeout((int)time);

			// Send a request (in a separate thread to make the request
			// use up only as much time as needed and... 
			RequestSender sender = new RequestSender(request);
			sender.start();

			// and wait for a response from the server.
			try
			{
				responseSocket.receive(response);
				// Primitive error checking here!!! :D 
				DataInputStream in = new DataInputStream(new
					ByteArrayInputStream(response.getData()));
				String recName = in.readUTF();
				if (recName.equals(name))
				{
					int size = in.readShort();
					buffer = new byte[size];
					in.readFully(buffer);
					return buffer;
				}
			} catch (SocketTimeoutException ste)
			{
			} catch (IOException io)
			{
			}

			// Keep making more and more time as quiet the network is.
			end = System.currentTimeMillis();
			time *= 1.5;
		}
		return null;
	}

	/* Get the resource's bytes. */
	private byte[] getResourceBytes(String name) throws IOException
	{
		InputStream in = getResourceAsStream(name);
		if (in != null)
		{
			try
			{
				int index = 0;
				byte[] buffer = new byte[MAX_RESPONSE_SIZE_BYTES];
				int size = 0;
				do
				{
					index += size;
					// Stop once the buffer is full; oversized resources are rejected later.
					if (index >= buffer.length) break;
					size = in.read(buffer, index, buffer.length-index);
				} while (size >= 0);
				byte[] resource = new byte[index];
				System.arraycopy(buffer, 0, resource, 0, index);
				return resource;
			} finally
			{
				in.close();
			}
		}
		else return null;
	}

	/* Handle a single request by sending off its response. */
	private void handleRequest() throws IOException
	{
		// Receive the request.
		byte[] buffer = new byte[1024];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		packet.setSocketAddress(requestAddr);
		requestSocket.receive(packet);

		// Try to get the resource.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer));
		String classname = in.readUTF();
		String name = classname.replace('.', '/');
		name = name + ".class";
		byte[] resource = getResourceBytes(name);
		if (resource == null) return;

		// Send it back.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bout);
		try
		{
			out.writeUTF(classname);
			out.writeShort((short)resource.length);
			out.write(resource);
		} catch (IOException io)
		{
			io.printStackTrace();
		}
		buffer = bout.toByteArray();
		if (buffer.length <= MAX_RESPONSE_SIZE_BYTES)
		{
			packet = new DatagramPacket(buffer, buffer.length);
			packet.setSocketAddress(responseAddr);
			try
			{
				// Make a variable sleep of up to 100 ms between each packet 
				// transmission, to make duplicate responses less likely.
				long sleep = (long)(Math.random()*100.0);
				Thread.sleep(sleep);
			} catch (InterruptedException ie) { }
			responseSocket.send(packet);
		}
		// Can't return it if the client can't receive it.
		else
		{
			System.err.println("WARNING: Requested " + name + " bytes=" +
				buffer.length + " (max allowable size=" +
				MAX_RESPONSE_SIZE_BYTES + ").");
		}
	}

	/**
	 * Tell this server to stop listening for requests and close its sockets.
	 **/
	public void shutdown()
	{
		done = true;
		requestSocket.close();
		responseSocket.close();
	}

	/**
	 * Listen for requests for classes.
	 **/
	public void run()
	{
		while (!done)
		{
			try
			{
				handleRequest();
			} catch (IOException io)
			{
			}
		}
	}

	/* A helper class to send requests to the multicast server at randomly
	 * distributed intervals after the request was created, with distribution
	 * starting between 5 and 50 milliseconds. */
	private final class RequestSender extends Thread
	{
		private DatagramPacket request;
		public RequestSender(DatagramPacket request)
		{
			this.request = request; 
		}
		public void run()
		{
			try
			{
				Thread.sleep(5 + (int)(Math.random()*45.0));
				requestSocket.send(request);
			} catch (InterruptedException ie)
			{
			} catch (IOException io)
			{
				io.printStackTrace();
			}
		}
	}

	/* Create a request packet for a particular classname. */
	private DatagramPacket createRequestPacket(String name)
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bout);
		try
		{
			out.writeUTF(name);
		} catch (IOException io)
		{
			io.printStackTrace();
			return null;
		}

		byte[] buffer = bout.toByteArray();
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		packet.setSocketAddress(requestAddr);
		return packet;
	}
}
