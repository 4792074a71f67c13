package edu.renmefen.jlib.net;

import edu.renmefen.jlib.log.CycleSleeper;
import edu.renmefen.jlib.math.PrimitiveMath;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The class that provides a network-synchronized time across an entire system.
 * A time server is created in any process where the jlib.net.time.server
 * system property is set.  It periodically broadcasts the number of
 * milliseconds since the epoch on its machine via IP/multicast.  Every
 * network time instance receives this and uses the difference between the
 * local time at reception and the latest time reported by the time server
 * to compute the network time.
 *
 * Note that this class will not provide exact time matching across systems;
 * network delays and process scheduling shift the received times.
 * No guarantees!
 **/
public final class NetworkTime
{
	/** The port the network time reports on. */
	private static final int PORT = 5873;

	/** The address the time server is on (must be a subnet or direct to the multicast hub). */
	private static final InetAddress ADDRESS = new InetSocketAddress("224.228.229.229", PORT).getAddress();

	/** The singleton for this class. */
	private static final NetworkTime SINGLETON = new NetworkTime();

	/** The client that discovers the difference between this machine and the
	 * network. */
	private NetworkTimeClient client;

	/** Return the current network time in milliseconds. */
	public static long currentNetworkTimeMillis()
	{
		return SINGLETON.getNetworkTimeMillis();
	}

	/* Construct a new network time sourced by the client. */
	private NetworkTime()
	{
		try
		{
			// Start up the client to discover what the difference is between
			// this local machine and the network.  This is set to daemon to
			// avoid having to remove it.
			client = new NetworkTimeClient();
			Thread t = new Thread(client);
			t.setDaemon(true);
			t.start();
			Thread.yield();

			// Any local machine can be setup as the network server so long
			// as the comment under the server explaining multicast traffic to
			// a single machine is taken into account.  Set the
			// jlib.net.time.server property to any value to create a server.
			String server = System.getProperty("jlib.net.time.server");
			if (server != null)
			{
				t = new Thread(new NetworkTimeServer());
				t.setDaemon(false);
				t.start();
				Thread.yield();
			}
		} catch (IOException io) { io.printStackTrace(); }
	}

	/* Get the network time in milliseconds. */
	protected long getNetworkTimeMillis()
	{
		if (client == null) return System.currentTimeMillis();
		return System.currentTimeMillis() - client.getDifference();
	}

	/* TODO: Why is it that broadcasting works with this class even when there is only
	 * a single machine with a single NIC running this in local mode (no processes
	 * on any other machines.  Perhaps broadcasting is a local thing while connecting
	 * outside of the LAN/IO system need be a multicast? */
	/* TODO: Find some way to implement clock monitoring?   Perhaps, a session
	 * hand-shake that sends the time periodically or with each message that is
	 * sent, where the current time average is then dumped to a log and then the
	 * application can be called to notify the system?  This is probably a bit
	 * much to get into for this sort of thing... */
	/* TODO: Handle the lowest bit in the byte array by doing a simple average,
	 * sending this average along with a sequence number that indicates if this
	 * was the first broadcast of the time (in which case it is considered an
	 * initialization broadcast) or the 2+ broadcast in which case some standard
	 * deviation is calculated and used to discard new values that are beyond this
	 * range (for now, no averages are involved and each broadcast is used as the
	 * current time by the network members).   Perhaps drop a line to the log
	 * if a value is dropped as well so that users can see if problems arise (this
	 * may be needed if synchronization gets off). */

	/* The server class that sends out the time via the multicast connection. */
	private class NetworkTimeServer extends BroadcastMember implements Runnable
	{
		/** The timer that paces the network time broadcasts. */
		private CycleSleeper timer;

		/* Construct a new Network time server. */
		public NetworkTimeServer() throws IOException
		{
			super(ADDRESS, PORT);
			timer = new CycleSleeper(60 * 1000L);
		}

		/* Run the server. */
		public void run()
		{
			byte[] msg = new byte[8];
			long time = 0;
			while (!Thread.currentThread().isInterrupted())
			{
				timer.startCycle();
				try
				{
					time = System.currentTimeMillis();
					PrimitiveMath.copyToByteArray(time, msg, 0);
					broadcast(msg);
				} catch (IOException io) { io.printStackTrace(); }
				timer.sleep();
			}
		}
	}

	/* The class that listens to the broadcast of the network time. */
	private class NetworkTimeClient extends BroadcastMember implements Runnable
	{
		/** The difference between the local system time and the network time. */
		private volatile long difference = 0;

		/* Construct a new network time client. */
		public NetworkTimeClient() throws IOException
		{
			super(ADDRESS, PORT);
		}

		/* Get the difference observed between the local system clock and the
		 * across network's time. */
		public long getDifference() { return difference; }

		/* Listen on the broadcast channel and update the difference from the
		 * local time.  Perhaps a more accurate time average should have been
		 * used than the exact latest reported value?  Times do vary a bit
		 * on a single machine process-to-process due to switching between
		 * the OS and JVM handling the data. */
		public void run()
		{
			while (true)
			{
				try
				{
					byte[] msg = listen(8);
					long pollTime = System.currentTimeMillis();
					long serverTime = PrimitiveMath.toLong(msg);
					difference = pollTime - serverTime;
				} catch (IOException io) { io.printStackTrace(); }
			}
		}
	}
}
