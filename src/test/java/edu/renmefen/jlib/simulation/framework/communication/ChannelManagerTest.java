/*
 * Checks a ChannelManager and one of its channels twice, once with synchronized channels and once
 * without. A consumer attached to the channel records every product pushed to it, and the test
 * then drives pull, pullAll, pingAll and push against three producers, one of which never
 * produces. The error cases run before any working producer exists, so each exception can be told
 * apart: first no producer at all, then only one that returns NO_PRODUCT. The recorded list then
 * shows how many products each call handed on to consumers.
 */
package edu.renmefen.jlib.simulation.framework.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ChannelManagerTest {

    /** A product that carries a word. */
    static class Word extends Product {
        final String word;

        Word(Speaker speaker, String word) {
            super(speaker);
            this.word = word;
        }

        /**
         * Returns the instance itself instead of a copy, so a clone of a Word is the very same
         * object.
         */
        public java.lang.Object clone() {
            return this;
        }
    }

    /** Answers a pull with its word, or with NO_PRODUCT when it is silent. */
    static class Speaker implements PullProducer {
        final String word;

        Speaker(String word) {
            this.word = word;
        }

        /**
         * A null word makes the speaker silent: it answers with the shared NO_PRODUCT instead of a
         * Word.
         */
        public Product produce(Parameters parameters) {
            return word == null ? Product.NO_PRODUCT : new Word(this, word);
        }

        /**
         * Even a silent speaker answers a ping, as "speaker null", which is why pingAll below
         * counts all three producers.
         */
        public PingProduct ping() {
            return new PingProduct(this, "speaker " + word);
        }
    }

    @Test
    public void pushPullPullAllAndPingAllBetweenProducersAndAConsumer() throws Exception {
        // Both channel modes must behave the same, so the whole scenario repeats for each flag.
        for (boolean synchronizedChannels : new boolean[] {true, false}) {
            ChannelManager manager = new ChannelManager(synchronizedChannels);
            try {
                manager.getChannel("words");
                fail("a channel that was never created");
            } catch (UnknownChannelException expected) {
            }
            // The true flag creates the missing channel; later lookups by the same name return
            // that one instance.
            Channel channel = manager.getChannel("words", true);
            assertSame(channel, manager.getChannel("words"));
            final List<Product> heard = new ArrayList<Product>();
            channel.registerPushConsumer(new PushConsumer() {
                public void consume(Product product) {
                    heard.add(product);
                }
            });
            try {
                channel.pull(null);
                fail("pulled with no producer");
            } catch (NoProducerException expected) {
            }
            Speaker silent = new Speaker(null);
            channel.registerPullProducer(silent);
            try {
                channel.pull(null);
                fail("pulled from a silent producer");
            } catch (NoProductsProducedException expected) {
            }
            Speaker hello = new Speaker("hello");
            channel.registerPullProducer(hello);
            channel.registerPullProducer(new Speaker("world"));

            Word pulled = (Word) channel.pull(null);
            // Which producer serves a single pull is not fixed, so either word is accepted.
            assertTrue(pulled.word, pulled.word.equals("hello") || pulled.word.equals("world"));
            List<String> words = new ArrayList<String>();
            for (Product p : channel.pullAll(null)) {
                words.add(((Word) p).word);
            }
            Collections.sort(words);
            assertEquals("[hello, world]", words.toString());
            assertEquals(3, channel.pingAll().length);
            channel.push(new Word(hello, "pushed"));
            // a pull pushes what it gets to the consumers, as do pullAll and pingAll
            assertEquals(1 + 2 + 3 + 1, heard.size());
            // The failed pulls above pushed nothing, so the first product the consumer heard is
            // the one this pull returned.
            assertSame(pulled, heard.get(0));
            assertEquals("pushed", ((Word) heard.get(heard.size() - 1)).word);

            // With silent and hello gone, only world remains, so pingAll returns a single ping.
            channel.unregisterPullProducer(silent);
            channel.unregisterPullProducer(hello);
            assertEquals("speaker world", channel.pingAll()[0].stringRepresentation);
        }
    }
}
