/*
 * Declares how an FAQ held by a FaqProvider is rendered into some output.
 */
package edu.renmefen.jlib.ui.faq;

public interface FaqGenerator {
	public Object generateFaq(FaqProvider provider);
}
