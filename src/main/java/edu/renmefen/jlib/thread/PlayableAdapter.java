package edu.renmefen.jlib.thread;

/** Implements the Playable interface.  An adapter that will throw
    UnsupportedOperationExceptions.*/
public class PlayableAdapter implements Playable {

    public PlayableAdapter() {}

    /** Play the playable forward.*/
    public void playForward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("playForward() is not supported.");
    }

    /** Play the playable backward.*/
    public void playBackward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("playBackward() is not supported.");
    }

    /** Pause the playing.*/
    public void pausePlayable() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("pausePlayable() is not supported.");
    }

    /** Stop the playing.*/
    public void stopPlayable() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("stopPlayable() is not supported.");
    }

    /** Step the play backward.*/
    public void stepBackward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("stepBackward() is not supported.");
    }

    /** Step the play forward.*/
    public void stepForward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("stepForward() is not supported.");
    }

    /** Fast forward the play.*/
    public void fastForward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("fastForward() is not supported.");
    }

    /** Fast backward the play.*/
    public void fastBackward() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("fastBackward() is not supported.");
    }

    /** Jump to the start of the playables.*/
    public void jumpToStart() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("jumpToStart() is not supported.");
    }

    /** Jump to the end of the playables.*/
    public void jumpToEnd() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("jumpToEnd() is not supported.");
    }

    /** Close the playable and release all resources.*/
    public void quit() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("quit() is not supported.");
    }
}
