package edu.renmefen.jlib.thread;

/** An interface to create a playable object.  A Playable allows objects to
    be played like a movie or tape.*/
public interface Playable {

    /** Play the playable forward.*/
    public void playForward() throws UnsupportedOperationException;

    /** Play the playable backward.*/
    public void playBackward() throws UnsupportedOperationException;

    /** Pause the playing.*/
    public void pausePlayable() throws UnsupportedOperationException;

    /** Stop the playing.*/
    public void stopPlayable() throws UnsupportedOperationException;

    /** Step the play backward.*/
    public void stepBackward() throws UnsupportedOperationException;

    /** Step the play forward.*/
    public void stepForward() throws UnsupportedOperationException;

    /** Fast forward the play.*/
    public void fastForward() throws UnsupportedOperationException;

    /** Fast backward the play.*/
    public void fastBackward() throws UnsupportedOperationException;

    /** Jump to the start of the playables.*/
    public void jumpToStart() throws UnsupportedOperationException;

    /** Jump to the end of the playables.*/
    public void jumpToEnd() throws UnsupportedOperationException;

    /** Close the playable and release all resources.*/
    public void quit() throws UnsupportedOperationException;

}
