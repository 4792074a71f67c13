/*
 * Sends messages through MessageOutputStream and MessageInputStream over CircularByteArrayStream
 * pipes. A message has an id, writes its fields with write and reads them back in the same order
 * with read. A MessageFactory turns an id read from the stream into an empty message to fill. A
 * stream must open with an endian message that decides whether the reader swaps bytes. The pipe
 * can make the writer wait, or refuse a write when full.
 */
package edu.renmefen.jlib.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.renmefen.jlib.message.AbstractMessage;
import edu.renmefen.jlib.message.Message;
import edu.renmefen.jlib.message.MessageFactory;
import edu.renmefen.jlib.message.UnknownMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

public class MessageStreamTest {

    /** A message as a caller of the message streams defines it. */
    public static class Fix extends AbstractMessage {
        int number;
        double latitude;
        boolean valid;
        String label;

        public Fix() {
            // 7 is the id the factory below maps back to Fix.
            super(7);
        }

        /**
         * Must read the fields in the order write emits them, since the bytes carry no field
         * names.
         */
        public void read(MessageInputStream in) throws IOException {
            number = in.readInt();
            latitude = in.readDouble();
            valid = in.readBoolean();
            label = in.readString();
        }

        public void write(MessageOutputStream out) throws IOException {
            out.writeInt(number);
            out.writeDouble(latitude);
            out.writeBoolean(valid);
            out.writeString(label);
        }
    }

    public static class Factory implements MessageFactory {
        public Message createMessage(int id) throws UnknownMessageException {
            if (id != 7) {
                // Any id other than 7 is refused, which the last test relies on.
                throw new UnknownMessageException(id);
            }
            return new Fix();
        }
    }

    @Test
    public void messagesCrossABlockingPipeSmallerThanThem() throws Exception {
        // The pipe holds only 32 bytes, far less than the ten messages together, so with blocking
        // on the writer has to wait for the reader to make room.
        final CircularByteArrayStream pipe = new CircularByteArrayStream(32, true);
        Thread writer = new Thread() {
            public void run() {
                try {
                    MessageOutputStream out = new MessageOutputStream(new DataOutputStream(pipe.getOutputStream()));
                    for (int i = 0; i < 10; i++) {
                        Fix fix = new Fix();
                        fix.number = i;
                        fix.latitude = 38.5 + i;
                        fix.valid = i % 2 == 0;
                        fix.label = "fix number " + i;
                        out.writeMessage(fix);
                    }
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        };
        // The writer starts before the reader is built, because MessageInputStream's constructor
        // already reads the opening endian message from the pipe.
        writer.start();

        MessageInputStream in = new MessageInputStream(new DataInputStream(pipe.getInputStream()), Factory.class);
        for (int i = 0; i < 10; i++) {
            Fix fix = (Fix) in.readMessage();
            assertEquals(i, fix.number);
            assertEquals(38.5 + i, fix.latitude, 0);
            assertEquals(i % 2 == 0, fix.valid);
            assertEquals("fix number " + i, fix.label);
        }
        // Closing the writer's stream ends the pipe, so a further read gives -1.
        assertEquals(-1, pipe.getInputStream().read());
        writer.join();
    }

    @Test
    public void aLittleEndianPeersMessageIsReadSwapped() throws Exception {
        // Little-endian bytes laid out as the reader expects: an endian message (id 0, value 1),
        // then id 7 and Fix's fields in read order, with the string as a two-byte length of 2
        // followed by the bytes of ok. The reader must swap each value back to get 42, 38.5 and
        // ok.
        java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(31).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bytes.putInt(0).putInt(1).putInt(7).putInt(42).putDouble(38.5).put((byte) 1).putShort((short) 2).put("ok".getBytes());
        MessageInputStream in = new MessageInputStream(new DataInputStream(new ByteArrayInputStream(bytes.array())), Factory.class);
        Fix fix = (Fix) in.readMessage();
        assertEquals(42, fix.number);
        assertEquals(38.5, fix.latitude, 0);
        assertEquals("ok", fix.label);
    }

    @Test
    public void aFullPipeThatDoesNotBlockRefusesTheWrite() throws Exception {
        CircularByteArrayStream pipe = new CircularByteArrayStream(4);
        OutputStream out = pipe.getOutputStream();
        out.write(new byte[] {1, 2, 3, 4});
        try {
            // A non-blocking pipe with all 4 bytes in use refuses a fifth byte with an IOException
            // instead of waiting.
            out.write(5);
            fail("the pipe holds only 4 bytes");
        } catch (IOException expected) {
        }
        InputStream in = pipe.getInputStream();
        assertEquals(1, in.read());
        // Reading one byte frees a slot, so 5 now fits. The four bytes still come out in order 2,
        // 3, 4, 5 across the ring's wrap.
        out.write(5);
        byte[] rest = new byte[4];
        assertEquals(4, in.read(rest, 0, 4));
        assertEquals("[2, 3, 4, 5]", java.util.Arrays.toString(rest));
    }

    @Test
    public void aStreamThatDoesNotStartWithTheEndianMessageIsRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The first int is read as a message id. 7 is not the endian message, so the constructor
        // throws and reports id 7.
        out.writeInt(7);
        out.writeInt(1);
        try {
            new MessageInputStream(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), Factory.class);
            fail();
        } catch (UnknownMessageException expected) {
            assertEquals(7, expected.getID());
        }
    }
}
