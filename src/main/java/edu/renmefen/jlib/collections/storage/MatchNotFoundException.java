package edu.renmefen.jlib.collections.storage;

/**
  * A MatchNotFoundException is thrown when no match is found.
  */
public class MatchNotFoundException extends Exception
{
	/**
	  * Creates a new MatchNotFoundException with the given reason for failure.
	  *
	  * @param reason			The reason for failure.
	  */
	public MatchNotFoundException(String reason)
	{
		super(reason);
	}
}
