package edu.renmefen.jlib.collections.storage;

/**
  * A MismatchedIdentifiersException is thrown when identifiers do not match.
  */
public class MismatchedIdentifiersException extends RuntimeException
{
	/**
	  * Creates a new MismatchedIdentifiersException with the given reason for failure.
	  *
	  * @param reason			The reason for failure.
	  */
	public MismatchedIdentifiersException(String reason)
	{
		super(reason);
	}
}
